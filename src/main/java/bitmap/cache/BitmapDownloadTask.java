/*
 * Fetches the URL on AsyncTask's background thread and decodes it. It stores an 800x480 copy and a
 * 128x128 scaled copy in the BitmapSizer under the URL. onPostExecute then runs on the main thread
 * and passes only the large copy to the callback, or reports failure.
 */
package bitmap.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import image.BitmapCallback;

import java.io.InputStream;
import java.net.URL;

/** Downloads an image, keeps it (800x480) with its icon (128x128) in the cache, then calls back. */
public final class BitmapDownloadTask extends AsyncTask<Void, Void, Bitmap[]> {
    private final String url;
    private final BitmapCallback callback;
    private final BitmapSizer cache;

    public BitmapDownloadTask(String url, BitmapCallback callback, BitmapSizer cache) {
        this.url = url;
        this.callback = callback;
        this.cache = cache;
    }

    @Override
    protected Bitmap[] doInBackground(Void... voids) {
        // Any malformed-URL, IO or decode exception is treated like an undecodable stream and
        // yields null, so the callback still hears of the failure.
        try (InputStream stream = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap == null) {
                return null;
            }
            // Neither size keeps the source's aspect ratio: a 1000x1000 image is stretched to
            // 800x480 and squeezed to 128x128. The cache is filled here, before the result reaches
            // the main thread.
            Bitmap[] bitmaps = {Bitmap.createScaledBitmap(bitmap, 800, 480, true), Bitmap.createScaledBitmap(bitmap, 128, 128, true)};
            cache.put(url, bitmaps);
            return bitmaps;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap[] bitmaps) {
        // A null result means no image was cached, and onBitmapFailed is the only call made.
        if (bitmaps == null) {
            callback.onBitmapFailed();
        } else {
            callback.onBitmapLoaded(bitmaps[0]);
        }
    }
}
