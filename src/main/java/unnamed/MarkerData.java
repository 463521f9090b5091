/*
 * Plain holder for a map marker's text label in a public mutable field.
 */
package unnamed;

public class MarkerData {

    public String label;

    /**
     * 地图mark信息
     */
    public MarkerData(){
    }
}
