/*
 * Measures each cache entry in bytes, so the LruCache capacity counts bitmap memory rather than
 * entries.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import checks.ParamChecks;

public final class BitmapSizer extends LruCache {
    @Override
    public final int sizeOf(Object key, Object value) {
        String url = (String) key;
        Bitmap[] bitmaps = (Bitmap[]) value;
        ParamChecks.checkNotNullParameter(url, "key");
        ParamChecks.checkNotNullParameter(bitmaps, "value");
        // Each value must hold at least two bitmaps, and only the first two are counted.
        int byteCount = bitmaps[0].getByteCount();
        return bitmaps[1].getByteCount() + byteCount;
    }

    protected BitmapSizer(int maxSize) {
        super(maxSize);
    }
}
