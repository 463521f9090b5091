package unnamed;

import com.norbenex.client.business.cyclowatch.model.CycloWatchExeciseInfo;

import java.util.List;

/**
 * 码表记录同步的进展(EventBus)：type 1-同步中(progress 百分比)，0-完成，-1-失败
 */
public class SyncEvent {

	public int type;

	public int progress;

	/** 完成时存下的记录数 */
	public int count;

	/** 码表里有已被其他账号绑定时骑的记录 */
	public boolean hasBoundCycling;

	/** 码表里尚未结束的记录 */
	public List<CycloWatchExeciseInfo> unfinishedRecords;

	public SyncEvent(int type, int progress) {
		this.type = type;
		this.progress = progress;
	}
}
