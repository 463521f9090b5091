/*
 * Class with no fields or methods; DataHelperImpl holds three instances of it.
 */
package unnamed;

public class EmptyDelegate {
}
