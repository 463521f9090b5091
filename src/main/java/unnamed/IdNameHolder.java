/*
 * Holds an integer id and a name, both fixed at construction and exposed through getters.
 */
package unnamed;

public class IdNameHolder {
    private int id;
    private String name;

    public IdNameHolder(int i, String s) {
        id = i;
        name = s;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
