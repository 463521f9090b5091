/*
 * Static helpers for the Baidu map: marker colors, distance and time arithmetic, conversion
 * between GPS and Baidu coordinates, coordinate checks, and mapping a view distance to a level.
 * The methods are independent and hold no state, and both coordinate conversions rely on the SDK's
 * GPS-to-Baidu converter.
 */
package unnamed;

import android.graphics.Color;
import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.math.BigDecimal;

public class MapUtils {

    /**
     * The first three colors are partly transparent, with alpha 190 of 255; the gray is opaque.
     */
    public static final int colorRed = Color.argb(190, 245, 72, 72);
    public static final int colorGreen = Color.argb(190, 109, 194, 110);
    public static final int colorDarkGreen = Color.argb(190, 0, 139, 0);
    public static final int colorGray = Color.argb(255, 130,130, 130);

    /**
     * 最小值10
     */
    public static double clampToMinimum(double distance) {
        // Example: 3.5 becomes 10, while 12 passes through unchanged.
        return distance < 10 ? 10 : distance;
    }

    /**
     * 返回时间差，单位：秒
     *
     * @param endTime   毫秒
     * @param startTime 毫秒
     */
    public static long elapsedSeconds(long endTime, long startTime) {
        // Rounds to the nearest second, so 1500 ms gives 2 and 1499 ms gives 1; the result is
        // negative when endTime is before startTime.
        return Math.round((endTime - startTime) / 1000.0);
    }

    /**
     * Returns 0 when either location is null, which callers cannot tell apart from two identical
     * points.
     */
    public static float distanceBetween(Location startLocation, Location endLocation) {
        if (startLocation != null && endLocation != null)
            return startLocation.distanceTo(endLocation);
        return 0;
    }

    /**
     * 计算地球上任意两点(经纬度)距离
     *
     * @return 距离 m
     */
    public static float haversineDistance(double lantitude1,
                                double longitude1, double lantitude2, double longitude2) {
        double radLatitude1 = toRadians(lantitude1);
        double radLatitude2 = toRadians(lantitude2);
        double a = radLatitude1 - radLatitude2;
        double b = toRadians(longitude1) - toRadians(longitude2);
        // The haversine formula, giving the central angle in radians between the two points.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2.0)
                + Math.cos(radLatitude1) * Math.cos(radLatitude2)
                * Math.pow(Math.sin(b / 2), 2.0)));
        // 赤道半径
        s = s * 6378137.0;
        // Scales by 1.02 and rounds to four decimal places: a raw 1000 m becomes 10200000 after
        // scaling, rounds to itself, and divides back to 1020.0.
        s = Math.round(s * 10000 * 102 / 100) / 10000.0;// 修正系数102%
        return (float) s;
    }

    private static double toRadians(double degrees) {
        return (degrees * Math.PI / 180);
    }

    /**
     * 百度地图坐标 GPS转成百度坐标实现
     *
     * @return coord
     */
    public static LatLng convertFromGps(double latitude, double longitude) {

        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // 待转换坐标
        converter.coord(new LatLng(latitude, longitude));
        return converter.convert();
    }

    /**
     * 百度地图坐标转换原生经纬度坐标
     */
    public static LatLng toOriginalCoordinate(LatLng pt) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(pt);
        LatLng pt1 = converter.convert();
        // Approximates the inverse by assuming the offset at pt equals the offset the converter
        // adds to pt, so original ≈ 2·pt − convert(pt); for example, latitude 30.000 converting to
        // 30.003 gives 29.997.
        double x=pt.latitude * 2 - pt1.latitude;
        double y=pt.longitude *2-pt1.longitude;
        // Both values are rounded half-up to six decimal places before the result is built.
        BigDecimal bigDecimalx =  new BigDecimal(x).setScale(6,  BigDecimal.ROUND_HALF_UP);
        BigDecimal bigDecimaly=  new BigDecimal(y).setScale(6,  BigDecimal.ROUND_HALF_UP);
        LatLng orgLaLng=new LatLng(bigDecimalx.doubleValue(), bigDecimaly.doubleValue());
        return orgLaLng;
    }

    public static boolean isValidCoordinate(LatLng position) {
        // Accepts only positive values up to 180 on both axes, so zero, southern latitudes and
        // western longitudes are rejected.
        return position.latitude > 0 && position.latitude <= 180
                && position.longitude > 0 && position.longitude <= 180;
    }

    public static boolean isValidCoordinate(double latitude, double longitude) {
        return latitude > 0 && latitude <= 180 && longitude > 0 && longitude <= 180;
    }

    public static boolean areValidCoordinates(Double latitude, Double longitude) {
        // A null in either argument gives false; otherwise the values are unboxed and checked like
        // the double overload.
        if (latitude != null && longitude != null) {
            return isValidCoordinate(latitude, longitude);
        }
        return false;
    }

    /**
     * 视野距离转换成地图比例尺级别
     */
    public static int distanceToLevel(int mapScale) {
        // Each band includes its upper bound, so 2000 gives 1 and 2001 gives 2; anything up to
        // 1000 gives 0, and anything above 8000 gives 5.
        if(mapScale>1000 && mapScale<=2000) {
            return 1;
        }
        if(mapScale>2000 && mapScale<=4000) {
            return 2;
        }
        if(mapScale>4000 && mapScale<=6000) {
            return 3;
        }
        if(mapScale>6000 && mapScale<=8000) {
            return 4;
        }
        if(mapScale>8000) {
            return 5;
        }
        return 0;
    }
}
