/*
 * Keeps decoded bitmaps in one process-wide memory cache and offers static helpers that decode
 * image files, with optional downsampling. The cache limit is 16777216 bytes (16 MiB).
 * BitmapLruCache counts each entry by its pixel byte count, so the least recently used bitmaps are
 * evicted once the total passes that limit. put never overwrites, so the first bitmap stored under
 * a key stays until it is evicted. The decode helpers return null, not an exception, for an empty
 * path, a missing file, a failed decode or an out-of-memory error.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 图片缓存管理器
 */
@SuppressLint("NewApi")
public class BitmapCache {
    
    private static BitmapCache instance;
    /**
     * Static, but it is assigned in the constructor, so it exists only after the first getInstance
     * call.
     */
    private static LruCache<String,Bitmap> cache; //SDK自带工具类进行缓存
    
    @SuppressLint("NewApi")
    private BitmapCache() {
        //初始化图片缓存，在这里规定我们缓存图片使用多少堆内存，以字节为单位
        cache = new BitmapLruCache(this, 16777216);
    }
    
    //单例模式获取对象
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }
    
    /**
     * 添加图片到缓存以备之后继续使用
     * @param key
     * @param bitmap
     */
    public void put(String key, Bitmap bitmap) {
        
        // Checking get(key) first keeps any existing entry and drops the new bitmap; that lookup
        // also marks the key as recently used.
        if (!TextUtils.isEmpty(key) && bitmap != null && get(key) == null) {
            cache.put(key, bitmap);
        }
    }
    
    /**
     * 根据key从缓存中获取图片
     * @param key
     * @return
     */
    public Bitmap get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return cache.get(key);
    }
    
    /**
     * 解码文件路径成Bitmap
     * @param filePath
     * @return
     */
    public static Bitmap decodeFile(String filePath) {
        
        Bitmap bm = null;
        if (TextUtils.isEmpty(filePath)) {
            return bm;
        }
        
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true; //允许系统在实在没有内存时释放这个Bitmap的内存
        
        bm = decodeFileWithOptions(filePath, options);
        
        return bm;
    }
    
    /**
     * 解码文件路径成Bitmap
     * @param filePath
     * @param options
     * @return
     */
    private static Bitmap decodeFileWithOptions(String filePath, BitmapFactory.Options options) {
        
        Bitmap bm = null;
        if (TextUtils.isEmpty(filePath) || options == null) {
            return bm;
        }
        
        File f = new File(filePath);
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
                // Gives null when the stream holds no decodable image; an OutOfMemoryError is
                // swallowed below and also leaves null.
                bm = BitmapFactory.decodeStream(fis, null, options);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                //DO NOTHING
            } finally {
                // Closes the stream whether decoding succeeded or failed.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            
        }
        
        return bm;
    }
    
    /**
     * 解码图片文件，并进行缩放
     * @param filePath
     * @param width
     * @param height
     * @return
     */
    public static Bitmap decodeScaled(String filePath, int width, int height) {
        
        //options对图片的压缩
        BitmapFactory.Options options = new BitmapFactory.Options();
        
        // options.inJustDecodeBounds = true 只读取图片尺寸信息，不需要还原为bitmap
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        // This pass returns no bitmap; it only fills outWidth and outHeight, which
        // calculateInSampleSize reads next.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize 计算压缩率
        options.inSampleSize = calculateInSampleSize(options, width, height);

        // Decode bitmap with inSampleSize set 解码还原图片
        options.inJustDecodeBounds = false;
        return decodeFileWithOptions(filePath, options);
    }
    
    //计算图片采样率，取宽高压缩比中较小的一个
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        
        int rawHeight = options.outHeight;
        int rawWidth = options.outWidth;
        
        // Images already within the request on both sides keep sample size 1. Example: a 2000x1000
        // image with a 500x500 request gives widthRatio 4 and heightRatio 2, and the smaller
        // value, 2, is chosen. That decodes to about 1000x500, so both sides stay at or above the
        // request. BitmapFactory rounds other values down to a power of two, so 3 acts as 2.
        if (rawHeight > reqHeight || rawWidth > reqWidth) {
            final int heightRatio = Math.round((float) rawHeight / (float) reqHeight);
            final int widthRatio = Math.round((float) rawWidth / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        
        return inSampleSize;
    }
    
}
