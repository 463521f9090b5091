/*
 * Measures entries by each bitmap's getByteCount, so the maxSize passed by BitmapCache is a byte
 * budget and least recently used bitmaps are evicted once stored pixel memory exceeds it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    
    final BitmapCache owner;
    
    BitmapLruCache(BitmapCache owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return getBitmapSize(key, bitmap);
    }

    protected int getBitmapSize(String k, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
