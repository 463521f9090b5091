/*
 * Plain holder for one selectable row of cycling data: the display name, value and unit as
 * strings, plus a checked flag that the list adapter toggles.
 */
package unnamed;

public class CyclingDataItem {

    private String name;

    private String value;

    private String unit;

    /**
     * Defaults to false, so new items appear unchecked.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean b) {
        this.checked = b;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
