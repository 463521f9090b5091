package unnamed;

/**
 * 活动的路书: 轨迹文件地址
 */
public class ExerciseRouteModel {

    private String gpxFileUrl;

    public String getGpxFileUrl() {
        return gpxFileUrl;
    }

    public void setGpxFileUrl(String gpxFileUrl) {
        this.gpxFileUrl = gpxFileUrl;
    }

}
