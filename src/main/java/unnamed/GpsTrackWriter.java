package unnamed;

import com.norbenex.client.metadata.TrackPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录服务的轨迹文件写入：逐点写入 gpx 文件（目录 gpsFilePath，文件名为记录id），结束时收尾关闭。
 */
public class GpsTrackWriter {
	private final String logTag = "GpsTrackWriter";
	private TrackHeaderReader writer = null;
	private boolean opened = false;

	public GpsTrackWriter(String gpsFilePath, String recordId) {
		try {
			FileUtils.createDirectory(gpsFilePath);
			writer = new TrackHeaderReader();
			opened = writer.open(gpsFilePath + File.separator + recordId);
		} catch (Exception e) {
			Logger.error(logTag, "open track file failed: " + e.toString());
			opened = false;
		}
	}

	public int writePoint(TrackPoint point) {
		if (!opened || point == null) {
			return -1;
		}
		List<Object> list = new ArrayList<Object>(1);
		list.add(point);
		return writer.writePoints(list);
	}

	public boolean finish() {
		if (!opened) {
			return false;
		}
		opened = false;
		return writer.close();
	}
}
