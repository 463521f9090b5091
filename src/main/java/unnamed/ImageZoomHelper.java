package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

/**
 * 分享图片的处理：读取拍摄方向，检查尺寸，缩放旋转后另存（在后台线程中进行，结果通过监听器返回）。
 */
public class ImageZoomHelper {

	/** 处理成功 */
	public static final int RESULT_OK = 0;
	/** 非法参数 */
	public static final int RESULT_INVALID = 100;
	/** 图片太小 */
	public static final int RESULT_TOO_SMALL = 101;
	/** 图片太窄 */
	public static final int RESULT_TOO_NARROW = 102;
	/** 图片太宽 */
	public static final int RESULT_TOO_WIDE = 103;

	private static final int MIN_SIZE = 100;
	private static final int MAX_RATIO = 3;

	private final Context context;
	private final ImageProcessor processor;

	public ImageZoomHelper(Context context) {
		this.context = context;
		this.processor = new ImageProcessor(context);
	}

	/** 图片的旋转角度 */
	public int getImageDegree(String path) {
		if (path == null) {
			return 0;
		}
		return processor.readRotation(path);
	}

	/**
	 * 检查图片尺寸后缩放、旋转，另存到 destPath
	 */
	public void zoomImage(final Uri source, final String destPath, final int degree,
			final OnZoomListener listener) {
		new Thread() {
			@Override
			public void run() {
				int code = zoom(source, destPath, degree);
				if (listener != null) {
					listener.onZoomProgress(code);
				}
			}
		}.start();
	}

	private int zoom(Uri source, String destPath, int degree) {
		if (source == null || destPath == null) {
			return RESULT_INVALID;
		}
		BitmapFactory.Options bounds = BitmapUtil.readBounds(source, context.getContentResolver());
		if (bounds == null || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			return RESULT_INVALID;
		}
		int width = bounds.outWidth;
		int height = bounds.outHeight;
		if (degree == 90 || degree == 270) {
			width = bounds.outHeight;
			height = bounds.outWidth;
		}
		if (width < MIN_SIZE || height < MIN_SIZE) {
			return RESULT_TOO_SMALL;
		}
		if (height > width * MAX_RATIO) {
			return RESULT_TOO_NARROW;
		}
		if (width > height * MAX_RATIO) {
			return RESULT_TOO_WIDE;
		}
		return processor.zoomPicture(source, destPath, degree) == 0 ? RESULT_OK : RESULT_INVALID;
	}

	/**
	 * 把相册中的图片缩放、按拍摄方向旋转后存入 dir，返回新文件的路径；处理失败时返回原路径
	 */
	public String processImage(String imagePath, String dir) {
		if (imagePath == null) {
			return null;
		}
		File source = new File(imagePath);
		String output = dir + File.separator + System.currentTimeMillis() + "_" + source.getName();
		int degree = getImageDegree(imagePath);
		if (processor.zoomPicture(Uri.fromFile(source), output, degree) == 0) {
			return output;
		}
		return imagePath;
	}

	/** 图片处理结果（RESULT_*） */
	public interface OnZoomListener {
		void onZoomProgress(int resultCode);
	}
}
