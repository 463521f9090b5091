/*
 * Helpers for the photo flow. They create empty target files named with a millisecond timestamp,
 * and they launch the system crop activity, whose result returns under request code 3.
 * File-creation errors are only printed or logged, so callers still get a path or Uri back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class PhotoUtils {

  private static final String TAG = PhotoUtils.class.getSimpleName();

  public static Uri createPhotoUri() {
    // Names are unique per millisecond, so two calls within the same millisecond share one file.
    String timestamp = "user_icon_" + System.currentTimeMillis() + ".jpg";
    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + timestamp;
    // Any existing file at this path is removed first, so the file created below starts empty.
    FileUtils.deleteFile(fileName);
    File ioPath = new File(fileName);//指定文件  
    if (!ioPath.exists()) {
      try {
        ioPath.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return Uri.fromFile(ioPath);
  }

  public static void cropImage(Context context, Uri uri, Uri destUri) {

    // The context must be an Activity, because it is cast to one to start the crop.
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("scale", true);
    intent.putExtra("aspectX", 1);// 裁剪框比例  
    intent.putExtra("aspectY", 1);
    // outputX,outputY 是剪裁图片的宽高  
    int dstSize = Math.min(BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight());
    if (dstSize == 0) dstSize = 720;
    intent.putExtra("outputX", dstSize);
    intent.putExtra("outputY", dstSize);
    intent.putExtra("scaleUpIfNeeded", true);//去黑边
    intent.putExtra("noFaceDetection", true);//关闭面部识别
    Toast.makeText(context, "裁剪图片", Toast.LENGTH_SHORT).show();
    // With no destUri, the cropped image is written back over the source uri.
    if (destUri != null) {
      intent.putExtra("output", destUri);//储存地址  
    } else {
      intent.putExtra("output", uri);//输出地址  
    }
    ((Activity) context).startActivityForResult(intent, 3);
  }

  /** 按给定比例裁剪图片，结果在 onActivityResult 的请求码 3 中返回 */
  public static void cropImage(Activity activity, Uri uri, Uri destUri, int aspectX, int aspectY) {
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    intent.putExtra("scale", true);
    intent.putExtra("aspectX", aspectX);
    intent.putExtra("aspectY", aspectY);
    int dstSize = Math.min(BitmapUtils.getScreenWidth(), BitmapUtils.getScreenHeight());
    if (dstSize == 0) dstSize = 720;
    intent.putExtra("outputX", dstSize);
    // The height follows the ratio from the width, e.g. 4:3 on a width of 1080 gives 1080*3/4 =
    // 810; a non-positive aspectX falls back to a square.
    intent.putExtra("outputY", aspectX > 0 ? dstSize * aspectY / aspectX : dstSize);
    intent.putExtra("scaleUpIfNeeded", true);
    intent.putExtra("noFaceDetection", true);
    intent.putExtra("output", destUri != null ? destUri : uri);
    activity.startActivityForResult(intent, 3);
  }

  public static String createTempIconPath() {
    // Files go into an icon_temp folder under the SD card path, which is created first.
    String tempPath = FileUtils.getSdcardPath() + "/icon_temp";
    FileUtils.createDirectory(tempPath);
    String timestamp = "icon_" + System.currentTimeMillis() + ".jpg";
    String fileName = tempPath + "/" + timestamp;
    File ioPath = new File(fileName);//指定文件  
    if (!ioPath.exists()) {
      try {
        ioPath.createNewFile();
      } catch (IOException e) {
        Logger.debug(TAG, "输出错误:" + e.getMessage());
        e.printStackTrace();
      }
    }
    return fileName;
  }
}
