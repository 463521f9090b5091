/*
 * Uploads locally stored ride records, solo and team, to the server on background threads.
 * getInstance makes one process-wide instance; uploadAllRecords gathers pending records from both
 * delegates and sends each, while uploadRecord sends one. The uploadStatus map is the shared
 * guard: a record's tag is marked before sending so repeat calls skip it, and it is cleared only
 * when the server answers with a non-zero code, letting a later pass retry. Each send installs an
 * UploadResultHandler for that record as the data service's connection listener.
 */
package unnamed;

import android.content.Context;

import com.norbenex.client.R;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 骑行记录上传管理类。
 */
public class RecordUploader {
	/**
	 * Created lazily by getInstance; the first context passed is kept and later contexts are
	 * ignored.
	 */
	private static RecordUploader instance;
	private static final String TAG = RecordUploader.class.getSimpleName();
	private Context context;
	/**
	 * Set by UploadAllTask and cleared at the end of doUploadAll, so upload-all requests arriving
	 * meanwhile do nothing.
	 */
	private boolean uploading;
	/**
	 * Keys are record tags. Only key presence matters, meaning an upload was started and has not
	 * failed; the stored value is always false.
	 */
	private Map<Long, Boolean> uploadStatus;
	private RequestSender dataService;

	private RecordUploader(Context context) {
		uploading = false;
		this.context = context;
		uploadStatus = new HashMap<Long, Boolean>();
		dataService = new DataHelperImpl();
	}

	public static synchronized RecordUploader getInstance(Context context) {
		if (instance == null) {
			instance = new RecordUploader(context);
		}
		return instance;
	}

	/**
	 * Returns null until getInstance has run once.
	 */
	public static synchronized RecordUploader getExistingInstance() {
		return instance;
	}

	/**
	 * Returns false and records the tag when it is new, true when it is already present. Checking
	 * and adding in one synchronized call keeps two threads from both claiming the same tag.
	 */
	private synchronized boolean markUploading(Long tag) {
		boolean exist = true;
		if (!uploadStatus.containsKey(tag)) {
			uploadStatus.put(tag, false);
			exist = false;
		}
		return exist;
	}

	/**
	 * Called on a failed server reply so the record can be sent again.
	 */
	private synchronized void unmarkUploading(Long tag) {
		if (uploadStatus.containsKey(tag)) {
			uploadStatus.remove(tag);
		}
	}

	/**
	 * 上传所有骑行记录
	 */
	public void uploadAllRecords() {
		// Each call starts a new thread; if an upload-all run is in progress, the task returns
		// without work.
		new Thread(new UploadAllTask(), "uploadAllRecordThread-" + System.currentTimeMillis()).start();
	}

	/**
	 * 上传指定的骑行记录
	 * 
	 * @param info
	 *            骑行记录
	 */
	public void uploadRecord(UserExerciseInfo info) {
		// Runs on its own thread; the record is skipped if its tag is already marked.
		new Thread(new UploadRecordTask(info), "uploadRecordThread-" + System.currentTimeMillis()).start();
	}

	/**
	 * 批量上传骑行记录
	 * 
	 */
	private synchronized void doUploadAll() {
		Logger.info(TAG, "start upload All.....");
		List<UserExerciseInfo> records = loadPendingRecords();
		if (records != null && !records.isEmpty()) {
			for (UserExerciseInfo record : records) {
				uploadRecordInternal(record);
			}
		} else {
			Logger.info(TAG, "no  records...");
		}
		uploading = false;
	}

	private List<UserExerciseInfo> loadPendingRecords() {
		List<UserExerciseInfo> records = new ArrayList<UserExerciseInfo>();
		if (dataService != null) {
			// Falls back to -1 when the manager has no instance; the value goes unchanged to the
			// delegate along with 0.
			long exerciseTag = -1;
			if (CyclingManager.getInstance() != null) {
				exerciseTag = CyclingManager.getInstance().getExerciseTag();
			}
			long teamTag = -1;
			if (TeamManager.getInstance() != null) {
				teamTag = TeamManager.getInstance().getExerciseTag();
			}
			ArrayList<UserExerciseInfo> tempRecord = new ArrayList<UserExerciseInfo>();
			ArrayList<UserTeamExerciseInfo> teamRecord = new ArrayList<UserTeamExerciseInfo>();
			dataService.getExerciseInfoDelegate().updateExerciseList(tempRecord, 0, exerciseTag);
			dataService.getTeamExerciseDelegate().updateTeamExercises(teamRecord, 0, teamTag);
			// Solo records come first, then team records; both go through the same send path
			// because the team type is a UserExerciseInfo.
			records.addAll(tempRecord);
			records.addAll(teamRecord);
		}
		return records;
	}

	private void uploadRecordInternal(UserExerciseInfo info) {
		if (info == null) {
			Logger.debug(TAG, "upload UserExerciseInfo is null......");
			return;
		}
		// Proceeds only when the tag was not already marked; otherwise the call returns silently.
		if (!markUploading(info.getTag())) {
			Logger.info(TAG, "upload:" + info.getTag());
			if (dataService == null) {
				dataService = new DataHelperImpl();
			}
			String url = context.getResources().getString(R.string.server_url);
			// The listener is set on the shared data service before each send, so the handler in
			// place belongs to the latest record sent.
			this.dataService.setConnectionListener(new UploadResultHandler(info));
			RqstMsg rqstMsg = new RqstMsg();
			rqstMsg.setTag(DataHelperImpl.nextRequestId());
			rqstMsg.setDstAddress(url);
			HashMap<String, Object> rqstContent = new HashMap<String, Object>();
			String requestType = "uploadDriveRecord";
			// Team records switch the request type and add team id, team name and the record tag
			// as teamMemberId.
			if(info instanceof  UserTeamExerciseInfo){
				UserTeamExerciseInfo teamInfo = (UserTeamExerciseInfo) info;
			    rqstContent.put("teamId", teamInfo.getTeamId());
			    rqstContent.put("teamName", teamInfo.getTeamName());
			    rqstContent.put("teamMemberId", info.getTag());
			    requestType = "uploadTeamDriveRecord";
			}
			rqstMsg.setRqstType(requestType);
			// Example: a solo record gives request type uploadDriveRecord with uploadType 0, tag,
			// distance, duration, avgSpeed, startTime and endTime, turned into the message data by
			// toServiceString.
			rqstContent.put("uploadType", 0);
			rqstContent.put("tag", info.getTag());
			rqstContent.put("distance", info.getDistance());
			rqstContent.put("duration", info.getDuration());
			rqstContent.put("avgSpeed", info.getAvgSpeed());
			rqstContent.put("startTime", info.getStartTime());
			rqstContent.put("endTime", info.getEndTime());
			String jsonString = rqstMsg.toServiceString(rqstContent);
			rqstMsg.setData(jsonString);
			dataService.send(rqstMsg);
		}
	}

	/**
	 * Checks and sets uploading without taking a lock, then runs the batch.
	 */
	class UploadAllTask implements Runnable {

		@Override
		public void run() {
			if (!uploading) {
				uploading = true;
				doUploadAll();
			}
		}

	}

	class UploadRecordTask implements Runnable {

		private UserExerciseInfo info;

		public UploadRecordTask(UserExerciseInfo info) {
			this.info = info;
		}

		@Override
		public void run() {
			uploadRecordInternal(info);
		}
	}

	/**
	 * Handles the reply for one record: code 0 keeps the tag marked and queries the exercise
	 * delegate by tag, and any other code unmarks it for a retry. Exceptions are printed, and 0 is
	 * always returned.
	 */
	class UploadResultHandler implements ResponseCallback {

		private UserExerciseInfo info;

		public UploadResultHandler(UserExerciseInfo info) {
			this.info = info;
		}

		@Override
		public int onResponse(RespMsg respMsg) {
			int result = 0;
			try {
				Logger.info(TAG, "auto upload result code:" + respMsg.getRespCode() + ",data:" + respMsg.getStrData());
				// The tag stays in uploadStatus, so this record is not sent again by this
				// instance.
				if (respMsg.getRespCode() == 0) {

					int changedRows = 0;
					if(info instanceof UserTeamExerciseInfo ){
						 changedRows = dataService.getExerciseInfoDelegate().queryExerciseById(info.getTag());
						Logger.info(TAG, "update team status:" + changedRows);
					}
					else{
						 changedRows = dataService.getExerciseInfoDelegate().countExercises(info.getTag());
						Logger.info(TAG, "update  status:" + changedRows);
					}

				} else {
					// The only place a tag is removed.
					unmarkUploading(info.getTag());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

}
