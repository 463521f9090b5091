package unnamed;

import com.norbenex.client.R;
import com.norbenex.client.business.settings.history.view.CyclingChartFragment;
import com.norbenex.client.metadata.UserExerciseInfo;

/**
 * 本地没有轨迹文件时, 下载服务端的轨迹文件, 下载后读取并画图
 */
public class GpxParseTask implements Runnable {
	final CyclingChartFragment fragment;
	final UserExerciseInfo info;
	final String head;

	public GpxParseTask(CyclingChartFragment fragment, UserExerciseInfo info, String head) {
		this.fragment = fragment;
		this.info = info;
		this.head = head;
	}

	@Override
	public void run() {
		final boolean ok = FileUtils.downloadFile(info.getGpxCompressFile(), head);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (ok) {
					CyclingChartFragment.loadTrack(fragment, head, info);
				} else {
					fragment.showToast(fragment.getString(R.string.download_gpx_failed));
					CyclingChartFragment.getElevationChart(fragment).showEmpty();
				}
			}
		});
	}
}
