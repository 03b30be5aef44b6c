package image;

import android.graphics.Bitmap;

/** Result of an image load. */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onBitmapFailed();
}
