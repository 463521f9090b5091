/*
 * Holds a single text value and exposes it read-only through getText.
 */
package unnamed;

public class TextHolder {
    private String text;

    public String getText() {
        return text;
    }
}
