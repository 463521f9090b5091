/*
 * Singleton entry point for sharing through a ShareContent dialog. Callers set a context with
 * withContext and then call a share method. fillShare and shareWithUrls set a fixed title, site
 * and links, the text and an image path, attach a per-platform callback and show the dialog with
 * the stored context. shareText and shareSavedPic first write an asset image to share_pic.jpg and
 * share that file.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.norbenex.client.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 第三方帮助类. <br>
 * 第三方统一入口。
 *
 */
public class ShareHelper {

	/** 分享图片地址 */
	public static String sharePicPath;

	/** 上下文 */
	private Context context;

	/** 分享处理类 */
	private static ShareHelper instance;


	/**
	 * 获取单例
	 * @return
	 */
	public static ShareHelper getInstance() {

		if (null == instance) {
			instance = new ShareHelper();
		}

		return instance;
	}

	/**
	 * 分享一张本地图片和文字
	 */
	public static void share(Activity activity, String imagePath, String text) {
		getInstance().withContext(activity).shareDefault(imagePath, text);
	}

	/**
	 * 设置上下文
	 * @param context
	 * @return
	 */
	public ShareHelper withContext(Context context) {

		// Stores the context on this object but returns the singleton, which is this same object
		// when reached through getInstance().
		this.context = context;

		return getInstance();
	}

	/**
	 * 保存分享图片后分享推荐内容
	 *
	 * @param title
	 */
	public void shareText(String title) {
		saveSharePic();
		ShareContent share = new ShareContent();
		// Without a context, the recommendation text stays unset and fillShare still passes the
		// null context to show.
		if (context != null) {
			share.setRecommendText(context.getString(R.string.recommend_to));
		}
		// sharePicPath is null here if saving failed, so the share goes out with a null image
		// path.
		fillShare(share, sharePicPath, title);
	}

	/**
	 * 分享
	 * @param urls
	 * @param title
	 */
	public void shareDefault(String urls,String title){
		ShareContent share = new ShareContent();
		// The first argument is used as the image path.
		fillShare(share, urls, title);
	}

	/**
	 * 保存分享图片分享<br>
	 *
	 * @param title
	 * @param urls
	 */
	public void shareSavedPic(String title ,String urls) {

		// 更新当前分享图片
		saveSharePic();

		shareWithUrls(sharePicPath, title, urls);
	}

	/**
	 * 填充分享内容<br>
	 * 
	 * @param content
	 * @param logoPath
	 * @param title
	 */
	private void fillShare(ShareContent content, String logoPath, String title) {

		content.init();
		content.setTitle("快来使用乐骑吧");
		content.setTitleUrl("http://www.share-app.example");
		content.setText(title);
		content.setImagePath(logoPath);
		content.setUrl("http://www.share-app.example");
		content.setSite("乐骑");
		content.setSiteUrl("http://www.share-app.example");
		// ShareTitleHandler adjusts the WeChat Moments and Sina Weibo parameters using the same
		// title.
		content.setCustomizeCallback(new ShareTitleHandler(this, title));
		content.show(context);
	}


	/**
	 * 显示文字+图片+url的分享样式.
	 *
	 * @param urls
	 * @param title
	 * @param url
	 */
	public void shareWithUrls(String urls, String title, String url) {

		ShareContent content = new ShareContent();

		content.init();
		content.setTitle("快来使用乐骑吧");
		content.setTitleUrl("http://www.share-app.example");
		content.setText(title);
		content.setImagePath(urls);
		// Unlike fillShare, the given url becomes the link and the site URL; only the title link
		// stays fixed.
		content.setUrl(url);
		content.setSite("乐骑");
		content.setSiteUrl(url);
		content.setCustomizeCallback(new ShareAllPlatformsHandler(this, title, url));
		content.show(context);
	}

	/**
	 * 全屏截图分享
	 * @param act
	 * @param content  文字内容
	 */
	public void shareScreenshot(Activity act,String content) {
		//进行屏幕的截图
		Bitmap screenShotBitmap = BitmapUtils.captureScreen(act, 0);
		// Uses the stored context, so withContext must have been called first. The capture is
		// written as screen_shot.jpeg under the app files directory.
		String cahcePath = context.getFilesDir().getAbsolutePath() + "/screen_shot";
		//再保存到本地
		FileUtils.saveBitmap(cahcePath, "screen_shot.jpeg", screenShotBitmap);
		//分享出去
		String cachedPath = cahcePath + File.separatorChar + "screen_shot.jpeg";
		ShareHelper.getInstance().shareDefault(cachedPath, content);
	}

	/**
	 * 保存图片<br>
	 */

	private void saveSharePic() {

		try {
			String state = Environment.getExternalStorageState();
			File fileDir = null;
			// External storage is used only when it is mounted and its root exists; otherwise the
			// internal files directory holds the image.
			if (Environment.MEDIA_MOUNTED.equals(state) && Environment.getExternalStorageDirectory().exists()) {
				fileDir = Environment.getExternalStorageDirectory();
				sharePicPath = fileDir.getAbsolutePath() + "/share_pic.jpg";
			} else {
				fileDir = context.getFilesDir();
				sharePicPath = fileDir.getAbsolutePath() + "/share_pic.jpg";
			}

			File tempFile = new File(sharePicPath);
			if(tempFile.exists()){
				tempFile.deleteOnExit();
			}
			
			tempFile.createNewFile();
			Bitmap shareBm = BitmapUtil.loadAssetBitmap(context,"imgs/start_bg.jpg");
			FileOutputStream fos = new FileOutputStream(tempFile);
			// The start_bg.jpg asset is re-encoded as JPEG at quality 70 on every call,
			// overwriting the file's contents.
			shareBm.compress(Bitmap.CompressFormat.JPEG, 70, fos);
			fos.flush();
			fos.close();
		} catch (Throwable e) {
			e.printStackTrace();
			// Any failure, including a null bitmap or context, clears the path.
			sharePicPath = null;
		}
	}
}
