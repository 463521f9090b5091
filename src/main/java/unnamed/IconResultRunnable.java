package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.norbenex.client.club.view.fragment.ClubAddInfoFragment;

/**
 * 选好俱乐部图标后：记下图标文件的路径，提交时上传
 */
public class IconResultRunnable implements Runnable {

	final ClubAddInfoFragment fragment;
	final Intent data;

	public IconResultRunnable(ClubAddInfoFragment fragment, Intent data) {
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public void run() {
		Uri uri = data.getData();
		if (uri != null && uri.getPath() != null) {
			ClubAddInfoFragment.setClubId(fragment, uri.getPath());
		}
	}
}
