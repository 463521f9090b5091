package unnamed;

import android.graphics.Bitmap;

/**
 * 图片下载回调。
 *
 */
public interface ImageLoadCallback {
	/**
	 * 加载完成事件触发.
	 * @param  bitmap   加载的图片对象
	 */
	public void onLoaded(Bitmap bitmap);
	
	/**
	 * 为找到资源时，执行此方法。
	 */
	public void onEmpty();
}
