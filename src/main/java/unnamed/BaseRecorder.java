package unnamed;

import com.norbenex.client.map.common.SportStatic;
import com.norbenex.client.metadata.FilePathName;
import com.norbenex.client.metadata.TrackPoint;
import com.norbenex.client.metadata.UserExerciseInfo;

import java.io.File;
import java.util.Collections;
import java.util.Date;

/**
 * keeps one ride's record: its folder (path) with the track file path/tag.trackpoint (one JSON point a line; the readers
 * and the upload make the GPX file path/tag from it) and the latest sport data;
 * subclasses store the record (single or team ride).
 */
public abstract class BaseRecorder {
	protected long tag;
	protected String path;
	protected SportStatic sportStatic;
	private TrackPointFileWriter trackWriter;
	private boolean recording = false;

	public BaseRecorder(long tag) {
		this.tag = tag;
		if (FileUtils.getTrackInfoPath() != null) {
			this.path = FileUtils.getTrackInfoPath() + File.separator + tag;
		}
	}

	public void setSportStatic(SportStatic sportStatic) {
		this.sportStatic = sportStatic;
	}

	/** fills the record with the ride's end time and the latest sport data */
	protected void fillSportData(UserExerciseInfo info, Date endTime) {
		info.setEndTime(DateUtils.format(endTime, "yyyy-MM-dd HH:mm:ss"));
		info.setAvgSpeed(sportStatic.getAverageSpeed());
		info.setDistance(sportStatic.getRidingDistance());
		info.setMaxSpeed(sportStatic.getMaxSpeed());
		info.setMaxElevation(sportStatic.getMaxElevation());
		info.setDuration(sportStatic.getRidingTime());
		info.setTimeForMaxSpeed(sportStatic.getTimeForMaxSpeed());
		info.setDistanceForMaxSpeed(sportStatic.getDistanceForMaxSpeed());
		info.setSpeedForMaxElevation(sportStatic.getSpeedForMaxElevation());
		info.setUpgradeDistance(sportStatic.getUpRiddingDistance());
		info.setDowngradeDistance(sportStatic.getDownRiddingDistance());
		info.setEleForMaxSpeed(sportStatic.getEleForMaxSpeed());
		info.setTimeForMaxElevation(sportStatic.getTimeForMaxElevation());
	}

	public boolean isRecording() {
		return recording;
	}

	/**
	 * opens the track file and starts the record.
	 */
	public final void open(String startTime) {
		if (path != null) {
			trackWriter = new TrackPointFileWriter();
			trackWriter.open(path + File.separator + tag + ".trackpoint");
		}
		recording = true;
		startRecord(startTime);
	}

	public final void addTrackPoint(TrackPoint point) {
		if (trackWriter != null && point != null) {
			trackWriter.writePoints(Collections.singletonList(point));
		}
	}

	/**
	 * closes the track file; the record can still be saved.
	 */
	public final void close() {
		if (trackWriter != null) {
			trackWriter.close();
			trackWriter = null;
		}
	}

	/**
	 * drops the record and its folder.
	 */
	public final void discard() {
		close();
		discardRecord();
		FileUtils.deleteFile(path);
		recording = false;
	}

	public abstract void startRecord(String startTime);

	public abstract boolean finishRecord();

	public abstract boolean saveRecord(String title, String content, String path);

	public abstract void discardRecord();

	public abstract FilePathName getFilePathName();
}
