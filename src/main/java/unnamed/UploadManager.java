package unnamed;

import com.norbenex.client.LeqiApplication;
import com.norbenex.client.R;
import com.norbenex.client.business.sync.metadata.EventSyncRecord;
import com.norbenex.client.metadata.RespMsg;
import com.norbenex.client.metadata.RqstMsg;
import com.norbenex.client.metadata.UserExerciseInfo;
import com.norbenex.client.metadata.UserTeamExerciseInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步内核: 上传所有未上传的骑行记录(个人和约骑), 全部有应答后发出 EventSyncRecord
 */
public class UploadManager {
	private static UploadManager instance;

	private int pending = 0;
	private boolean success = true;

	private UploadManager() {
	}

	public static synchronized UploadManager getInstance() {
		if (instance == null) {
			instance = new UploadManager();
		}
		return instance;
	}

	public void uploadRecords() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				doUpload();
			}
		}).start();
	}

	private synchronized void doUpload() {
		List<UserExerciseInfo> records = loadPendingRecords();
		success = true;
		pending = 0;
		String host = LeqiApplication.appContext.getResources().getString(R.string.server_url);
		for (UserExerciseInfo info : records) {
			RequestSender sender = new DataHelperImpl();
			sender.setConnectionListener(new RecordCallback(sender, info));
			RqstMsg request = new RqstMsg();
			request.setTag(DataHelperImpl.nextRequestId());
			request.setDstAddress(host);
			request.setRqstType(info instanceof UserTeamExerciseInfo ? "uploadTeamDriveRecord" : "uploadDriveRecord");
			info.setUploadType(0);
			if (sender.uploadExerciseInfo(request, info) == 0) {
				pending++;
			} else {
				success = false;
			}
		}
		if (pending == 0) {
			EventBus.getDefault().post(new EventSyncRecord(success));
		}
	}

	private List<UserExerciseInfo> loadPendingRecords() {
		RequestSender dataService = new DataHelperImpl();
		long exerciseTag = CyclingManager.getInstance() != null ? CyclingManager.getInstance().getExerciseTag() : -1;
		long teamTag = TeamManager.getInstance() != null ? TeamManager.getInstance().getExerciseTag() : -1;
		ArrayList<UserExerciseInfo> records = new ArrayList<UserExerciseInfo>();
		ArrayList<UserTeamExerciseInfo> teamRecords = new ArrayList<UserTeamExerciseInfo>();
		dataService.getExerciseInfoDelegate().updateExerciseList(records, 0, exerciseTag);
		dataService.getTeamExerciseDelegate().updateTeamExercises(teamRecords, 0, teamTag);
		List<UserExerciseInfo> all = new ArrayList<UserExerciseInfo>(records);
		all.addAll(teamRecords);
		return all;
	}

	private synchronized void onRecordAnswered(boolean ok) {
		if (!ok) {
			success = false;
		}
		pending--;
		if (pending <= 0) {
			EventBus.getDefault().post(new EventSyncRecord(success));
		}
	}

	class RecordCallback implements ResponseCallback {
		private final RequestSender sender;
		private final UserExerciseInfo info;

		RecordCallback(RequestSender sender, UserExerciseInfo info) {
			this.sender = sender;
			this.info = info;
		}

		@Override
		public int onResponse(RespMsg response) {
			boolean ok = response != null && response.getRespCode() == 0;
			if (ok) {
				if (info instanceof UserTeamExerciseInfo) {
					sender.getExerciseInfoDelegate().queryExerciseById(info.getTag());
				} else {
					sender.getExerciseInfoDelegate().countExercises(info.getTag());
				}
			}
			onRecordAnswered(ok);
			return 0;
		}
	}
}
