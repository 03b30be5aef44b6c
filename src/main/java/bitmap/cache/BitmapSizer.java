package bitmap.cache;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import checks.ParamCheckKt;

public final class BitmapSizer extends LruCache {
    @Override
    public final int sizeOf(Object obj, Object obj2) {
        String str = (String) obj;
        Bitmap[] bitmapArr = (Bitmap[]) obj2;
        ParamCheckKt.checkNotNullParameter(str, "key");
        ParamCheckKt.checkNotNullParameter(bitmapArr, "value");
        // The entry's weight is the byte count of both bitmaps added together. So each value must
        // hold non-null bitmaps at index 0 and 1.
        int byteCount = bitmapArr[0].getByteCount();
        return bitmapArr[1].getByteCount() + byteCount;
    }

    protected BitmapSizer(int maxSize) {
        super(maxSize);
    }
}
