package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileOutputStream;

/**
 * 发布路书前的图片处理：读取拍摄方向，缩放、旋转后另存为jpg。
 */
public class ImageProcessor {

	private static final int MAX_WIDTH = 720;
	private final Context context;

	public ImageProcessor(Context context) {
		this.context = context;
	}

	/**
	 * 读取图片的旋转角度
	 * @param path 图片路径
	 * @return 0, 90, 180 或 270
	 */
	public int readRotation(String path) {
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 缩放图片并按角度旋转后保存
	 * @return 0 成功，-1 失败
	 */
	public int zoomPicture(Uri uri, String destPath, int degree) {
		Bitmap bitmap = BitmapUtil.loadScaledBitmap(uri, context.getContentResolver(), MAX_WIDTH);
		if (bitmap == null) {
			return -1;
		}
		if (degree != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			if (rotated != bitmap) {
				bitmap.recycle();
				bitmap = rotated;
			}
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(destPath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			if (out != null) {
				try { out.close(); } catch (Exception e) { }
			}
			bitmap.recycle();
		}
	}
}
