/*
 * Copies a Retrofit response body into a file under the app's files directory on a new thread, 8
 * KB at a time. onStart runs on the calling thread before the copy begins. Each chunk posts a
 * progress percentage to the main looper, and then either onFinish with the file or onFailure is
 * posted. The file is named after the given name.
 */
package com.selviro.lib.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Saves a downloaded body under the given name in the app's files directory, off the main thread;
 * the listener hears on the main thread.
 */
public final class DownloadUtil {

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(File file);

        void onFailure();
    }

    public static void saveNetworkFile(String name, Response response, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(ContextUtil.getAppContext().getFilesDir(), name);
        ResponseBody body = (ResponseBody) response.body();
        listener.onStart();
        new Thread(() -> {
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                // contentLength() is -1 when the size is unknown, and then progress stays 0. With
                // 1000 bytes in total, progress is 30 after 300 bytes.
                long total = body.contentLength(), done = 0;
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // One post per chunk, so the same percentage can be reported several times.
                    main.post(() -> listener.onProgress(progress));
                }
                main.post(() -> listener.onFinish(file));
            } catch (IOException e) {
                // An IOException while opening, reading or writing ends the copy with onFailure
                // instead of onFinish.
                main.post(listener::onFailure);
            }
        }).start();
    }
}
