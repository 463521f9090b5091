/*
 * Loads bitmaps by URL on a background task. It checks the shared in-memory bitmapCache first,
 * then a disk file under cacheDirPath named by the URL's MD5, downloading into that file when it
 * is absent. The file is decoded, scaled when both requested sizes are positive, and stored in
 * bitmapCache under the URL; onPostExecute then hands the result to the callback on the UI thread.
 * BitmapLoadTask is an inner class, so it is created from an ImageLoader2 instance, and the first
 * task created fills the static cache reference.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader2 {

  /**
   * Computed once at class load from the external storage directory and getAppName, giving paths
   * like <external>/<app name>/cache/.
   */
  public static final String appDirPath = Environment.getExternalStorageDirectory()
      .getAbsolutePath() + "/" + FileUtils.getAppName();
  public static final String cacheDirPath = ImageLoader2.appDirPath
      + "/cache/";
  public static final String favoriteCacheDirPath = ImageLoader2.appDirPath
      + "/cache/favorite/";
  private static BitmapCache bitmapCache;

  /**
   * Creates the cache folder if needed and returns it plus the MD5 hex of the URL, so each
   * distinct URL string maps to one file; an empty URL gives null.
   */
  public static String getCacheFilePath(String urlStr) {

    if (TextUtils.isEmpty(urlStr)) {
      return null;
    }

    String fileName = FileUtils.md5String(urlStr);
    String path = ImageLoader2.cacheDirPath;

    File dir = new File(path);
    if (!dir.exists()) {
      dir.mkdirs();

    }
    return path + fileName;
  }

  public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {
    private ImageLoadCallback callback = null;
    private int requestWidth = 0;
    private int requestHeight = 0;
    /**
     * Set by loadBitmap on the worker thread and read in onPostExecute, which AsyncTask runs only
     * after doInBackground has returned.
     */
    private boolean emptyUrl = false;

    /** If WxHs equals 0 which mean show the original image instead. */
    public BitmapLoadTask(ImageLoadCallback loadCallback) {
      this.callback = loadCallback;
      if (ImageLoader2.bitmapCache == null) {
        ImageLoader2.bitmapCache = BitmapCache.getInstance();
      }
    }

    /**
     * The one-argument constructor leaves both sizes at 0 and so decodes at full size; this one
     * sets a target size.
     */
    public BitmapLoadTask(ImageLoadCallback loadCallback, int wxhs, int hxhs) {
      if (ImageLoader2.bitmapCache == null) {
        ImageLoader2.bitmapCache = BitmapCache.getInstance();
      }

      this.setParams(loadCallback, wxhs, hxhs);
    }

    public void setParams(ImageLoadCallback loadCallback, int wxhs, int hxhs) {
      this.callback = loadCallback;
      this.requestWidth = wxhs;
      this.requestHeight = hxhs;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
      return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
      // With an empty URL the callback gets onEmpty and then onLoaded(null).
      if (this.emptyUrl && this.callback != null) {
        this.callback.onEmpty();
      }
      notifyCallback(result);
    }

    protected Bitmap loadBitmap(String... params) {
      String url = params[0];

      Bitmap bitmap = null;

      if (TextUtils.isEmpty(url)) {
        bitmap = null;
        this.emptyUrl = true;
      } else {

        // A cache hit is returned as is, without rescaling to the requested size.
        bitmap = ImageLoader2.bitmapCache.get(url);
        if (bitmap == null) { // not found in the cache
          bitmap = this.loadScaledBitmap(url, this.requestWidth,
              this.requestHeight);
        }

      }

      return bitmap;

    }

    protected void notifyCallback(Bitmap bitmap) {
      if (this.callback != null) {
        this.callback.onLoaded(bitmap);
      }
    }

    private Bitmap loadScaledBitmap(String urlStr, int wxhs, int hxhs) {
      Bitmap bitmap = null;

      if (TextUtils.isEmpty(urlStr)) {
        return bitmap;
      }

      File imageCacheFile = new File(ImageLoader2.getCacheFilePath(urlStr));
      // Only a missing file triggers a download, so a file left by an earlier load is reused.
      if (!imageCacheFile.exists()) {// not found in the local cache.
        this.downloadToFile(urlStr);
      }

      if (urlStr != null) {
        // Both dimensions must be positive to scale; e.g. (200, 0) decodes the full image.
        if (wxhs > 0 && hxhs > 0) {
          bitmap = BitmapCache.decodeScaled(imageCacheFile.getPath(), wxhs,
              hxhs);
        } else {
          bitmap = BitmapCache.decodeFile(imageCacheFile.getPath());
        }

        if (bitmap != null) {
          ImageLoader2.bitmapCache.put(urlStr, bitmap);
        }

      }

      return bitmap;

    }

    private void downloadToFile(String urlstr) {
      if (TextUtils.isEmpty(urlstr)) {
        return;
      }

      String state = Environment.getExternalStorageState();
      if (state.equals(Environment.MEDIA_MOUNTED)) {

      }
      InputStream input = null;
      OutputStream output = null;
      File result = null;

      HttpURLConnection conn = null;

      try {
        URL url = new URL(urlstr);
        conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        // Allows 5 s to connect and 15 s for each read.
        conn.setReadTimeout(15000);

        input = new BufferedInputStream(conn.getInputStream());
        result = new File(ImageLoader2.getCacheFilePath(urlstr));
        output = new BufferedOutputStream(new FileOutputStream(result));

        byte[] buffer = new byte[1024];
        int size = 0;
        while ((size = input.read(buffer)) != -1) {
          output.write(buffer, 0, size);
          output.flush();

        }

      } catch (Exception e) {
        e.printStackTrace();
        // On any failure the partly written file is deleted, so a later load downloads again
        // instead of decoding a truncated image.
        if (result != null) {
          result.delete();
          result = null;
        }

      } finally {
        try {
          if (input != null) {
            input.close();
          }
          if (output != null) {
            output.close();
          }

          if (conn != null) {
            conn.disconnect();
          }

        } catch (IOException e) {
          e.printStackTrace();
        }
      }

      // Stores a full-size decode under the URL; loadScaledBitmap then decodes the file again and
      // puts its own result under the same key afterwards.
      if (result != null) {
        Bitmap bitmap = BitmapCache.decodeFile(result.getPath());
        if (bitmap != null) {
          ImageLoader2.bitmapCache.put(urlstr, bitmap);
        }
      }

    }
  }

  /**
   * Returns the display width in pixels from the resource display metrics, or 0 when ctx is null.
   */
  public static int getScreenWidth(Context ctx) {
    int width = 0;
    if (ctx != null) {
      DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
      if (dm != null) {
        width = dm.widthPixels;
      }
    }
    return width;
  }

}
