/*
 * Packs many unrelated roles into one final class. Each constructor records a role code in type
 * and fills the untyped slots first and second. Each instance method then casts those slots to the
 * types it needs, so a method only works on an instance built for its role, and any other instance
 * throws ClassCastException. The roles are an HTTP POST uploader with retries and redirects, a
 * main-plus-backup file pair for replace-on-write, a cache of availability results keyed by
 * version, a lazy image loader, relays that forward OTA, OkHttp-to-Retrofit and permission
 * callbacks, and a Gson response-body converter. State moves between calls only through the two
 * slots; for example, post overwrites second with the headers of a successful response.
 */
package app.util;

import app.crash.CrashUploader;
import app.crash.UploadStats;
import app.device.callback.ActionCallback;
import app.device.callback.HandlerCallback;
import app.devicescreen.DeviceListFragment;
import app.media.extractor.MultiCallback;
import app.viewmodel.OtaViewModel;

import availability.AvailabilityChecker;
import availability.AvailabilityService;

import viewbinding.ActivityPresenter;

import bitmap.cache.BitmapDownloadTask;
import bitmap.cache.BitmapSizer;
import bitmap.cache.ImageCache;
import bitmap.cache.ImageLoader;

import checks.ParamChecks;

import client.ApiClient;

import common.FatalErrors;

import app.listeners.DeviceTypeClickListener;

import dialogs.ConfirmCallback;

import events.Event;
import events.EventCallback;
import events.EventListener;

import fileutil.BackupOutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import image.BitmapCallback;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.stream.JsonReader;

import logging.Logger;

import com.google.android.material.internal.ViewUtils;

import permission.PermissionRequest;

import range.Bound;

import registry.ListenerRegistry;

import session.SessionController;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import app.devicescreen.AddDeviceClickListener;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.seke.ui.DeviceTypeActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Multi-purpose helper; the meaning of {@link #first} and {@link #second} depends on {@link #type}.
 */
public final class GeneralHelper implements EventCallback, OnApplyWindowInsetsListener, ObjectConstructor, CrashUploader, ActivityPresenter, ConfirmCallback, IUpgradeCallback, Callback, retrofit2.Converter {
    public static GeneralHelper instance;
    /**
     * Fixed at construction. Only onConfirm and toString branch on it; every other method assumes
     * the slots already hold what it casts them to.
     */
    public final int type;
    /**
     * Both slots are plain Objects. A wrong pairing of constructor and method shows up only as a
     * ClassCastException or NullPointerException at call time.
     */
    public Object first;
    public Object second;

    /**
     * Builds the type 7 pair that getAvailability reads: an empty SparseIntArray used as its
     * result cache in first, and the singleton service used as the checker in second.
     */
    public GeneralHelper() {
        AvailabilityService service = AvailabilityService.INSTANCE;
        type = 7;
        first = new SparseIntArray();
        second = service;
    }

    /**
     * Keeps only the first value of each header name and skips names whose value list is empty.
     * Returns null, not an empty map, when the connection reports no headers at all.
     */
    public static HashMap parseHeaders(HttpURLConnection connection) {
        HashMap map = new HashMap<>();
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        if (headerFields != null && headerFields.size() != 0) {
            for (String name : headerFields.keySet()) {
                List values = headerFields.get(name);
                if (values.size() > 0) {
                    map.put(name, values.get(0));
                }
            }
            return map;
        }
        return null;
    }

    /**
     * Reads the whole response into memory in 1024-byte chunks. Any failure returns null instead
     * of a partial body, including getInputStream throwing for an error status. The stream is
     * closed on both paths.
     */
    public static byte[] readBody(HttpURLConnection connection) {
        BufferedInputStream stream = null;
        byte[] body;
        try {
            stream = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = stream.read(buffer);
                // read returns -1 at end of stream; the buffer is never empty, so a result of 0
                // cannot end the loop early.
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
            body = output.toByteArray();
        } catch (Throwable e) {
            try {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
            return null;
        }
        try {
            stream.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return body;
    }

    /** Writes the low 32 bits of {@code value} in big-endian order. */
    public static void writeUInt32(DataOutputStream stream, long value) throws IOException {
        // Each shift is masked to one byte, so bits above 32 are dropped; for example 258 is
        // written as the bytes 00 00 01 02.
        stream.writeByte((int) (value >>> 24) & 0xff);
        stream.writeByte((int) (value >>> 16) & 0xff);
        stream.writeByte((int) (value >>> 8) & 0xff);
        stream.writeByte((int) value & 0xff);
    }

    @Override
    public final Object construct() {
        try {
            return UnsafeAllocator.INSTANCE.newInstance((Class) first);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + (Class) first
                    + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e);
        }
    }

    @Override
    public final void onEvent(Event event) {
        ((ListenerRegistry) second).listeners.remove((EventListener) first);
    }

    @Override
    public final View getRoot() {
        return (ConstraintLayout) first;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ((ViewUtils.OnApplyWindowInsetsListener) first).onApplyWindowInsets(view, insets, new ViewUtils.RelativePadding((ViewUtils.RelativePadding) second));
    }

    /**
     * Posts {@code body} to {@code url}, retrying once when the request fails.
     * Returns the response body on HTTP 200, otherwise null.
     */
    public final byte[] post(String url, byte[] body, UploadStats stats, HashMap headers) {
        if (url == null) {
            Logger.log(3, "rqdp{  no destUrl!}");
            return null;
        }
        // Added to uploadedBytes on every attempt that finds a network, so a retried upload is
        // counted again.
        long size = body.length;
        Logger.log(1, "req %s sz:%d (pid=%d | tid=%d)", url, size, android.os.Process.myPid(), android.os.Process.myTid());
        int attempt = 0;
        int redirectCount = 0;
        boolean redirected = false;
        String currentUrl = url;
        while (true) {
            // Trace: a first failure sets attempt to 1. The next pass computes nextAttempt 2,
            // sleeps, and tries again, and a second failure reaches the limit. A redirect resets
            // nextAttempt to 0, so the Location request neither sleeps nor uses up a try.
            int nextAttempt = attempt + 1;
            // At most two attempts run, and a redirect's Location is requested; a second redirect
            // returns null here.
            if (attempt >= 2 || redirectCount >= 2) {
                return null;
            }
            if (redirected) {
                redirected = false;
            } else if (nextAttempt > 1) {
                Logger.log(1, "try time " + nextAttempt);
                // Blocks the calling thread for 10000 to 19999 ms, because nextInt(10000) yields 0
                // to 9999.
                SystemClock.sleep(new Random(System.currentTimeMillis()).nextInt(10000) + 10000L);
            }
            String networkType = SystemInfo.getNetworkType((Context) first);
            // A missing network uses up an attempt without opening any connection.
            if (networkType == null) {
                Logger.log(2, "req but network not avail,so drop!");
                attempt = nextAttempt;
                continue;
            }
            stats.uploadedBytes += size;
            HttpURLConnection connection;
            if (currentUrl == null) {
                Logger.log(3, "destUrl is null.");
                connection = null;
            } else {
                try {
                    URL target = new URL(currentUrl);
                    // Network types containing "wap" go through the HTTP proxy named in the system
                    // properties. If the port property is absent, parseInt throws, and the catch
                    // below turns that into a failed attempt.
                    if (networkType.toLowerCase(Locale.US).contains("wap")) {
                        String proxyHost = System.getProperty("http.proxyHost");
                        String proxyPort = System.getProperty("http.proxyPort");
                        InetSocketAddress address = new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort));
                        connection = (HttpURLConnection) target.openConnection(new Proxy(Proxy.Type.HTTP, address));
                    } else {
                        connection = (HttpURLConnection) target.openConnection();
                    }
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setRequestMethod("POST");
                    connection.setUseCaches(false);
                    // Automatic redirects are off so the loop sees 3xx codes itself and can cap
                    // them with redirectCount.
                    connection.setInstanceFollowRedirects(false);
                } catch (Throwable e) {
                    if (!Logger.logError(e)) {
                        e.printStackTrace();
                    }
                    connection = null;
                }
                if (connection == null) {
                    Logger.log(3, "Failed to get HttpURLConnection object.");
                    connection = null;
                } else {
                    try {
                        connection.setRequestProperty("wup_version", "3.0");
                        // Every caller header value is URL-encoded as UTF-8, so a space is sent as
                        // "+".
                        if (headers.size() > 0) {
                            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                                connection.setRequestProperty((String) entry.getKey(),
                                        URLEncoder.encode((String) entry.getValue(), "utf-8"));
                            }
                        }
                        connection.setRequestProperty("A37", URLEncoder.encode(networkType, "utf-8"));
                        connection.setRequestProperty("A38", URLEncoder.encode(SystemInfo.getNetworkType((Context) first), "utf-8"));
                        connection.connect();
                        connection.getOutputStream().write(body);
                    } catch (Throwable e) {
                        if (!Logger.logError(e)) {
                            e.printStackTrace();
                        }
                        Logger.log(3, "Failed to upload crash, please check your network.");
                        // Disconnecting and nulling the connection sends this failure through the
                        // shared null branch below, which counts it as a used attempt.
                        connection.disconnect();
                        connection = null;
                    }
                }
            }
            if (connection == null) {
                Logger.log(1, "Failed to execute post.");
                stats.downloadedBytes += 0L;
                attempt = nextAttempt;
                continue;
            }
            long received = 0L;
            try {
                int responseCode = connection.getResponseCode();
                if (responseCode == 200) {
                    // A 200 returns at once even when readBody fails; in that case the result is
                    // null, zero bytes are counted, and no retry happens.
                    second = parseHeaders(connection);
                    byte[] response = readBody(connection);
                    if (response != null) {
                        received = response.length;
                    }
                    stats.downloadedBytes += received;
                    return response;
                }
                // Only 301, 302, 303 and 307 are followed. Any other status, including 308, falls
                // through and is treated as a failed attempt.
                if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307) {
                    String location = connection.getHeaderField("Location");
                    if (location == null) {
                        Logger.log(3, "rqdp{  redirect code:}" + responseCode + "rqdp{   Location is null! return}");
                        return null;
                    }
                    redirectCount++;
                    Logger.log(1, "redirect code: %d ,to:%s", responseCode, location);
                    nextAttempt = 0;
                    redirected = true;
                    currentUrl = location;
                }
                Logger.log(2, "response code " + responseCode);
                // getContentLength returns -1 when the length is unknown, in which case 0 is added
                // to downloadedBytes.
                long contentLength = connection.getContentLength();
                if (contentLength >= 0L) {
                    received = contentLength;
                }
                stats.downloadedBytes += received;
            } catch (IOException e) {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
            } finally {
                try {
                    connection.disconnect();
                } catch (Throwable e) {
                    if (!Logger.logError(e)) {
                        e.printStackTrace();
                    }
                }
            }
            attempt = nextAttempt;
        }
    }

    /**
     * Appends "name=value" to the list in first, with the builder sized exactly. String.valueOf
     * turns a null value into "null". These entries are what the type 6 toString prints.
     */
    public final void add(Object value, String name) {
        List values = (List) first;
        String text = String.valueOf(value);
        int length = text.length();
        values.add(new StringBuilder(name.length() + 1 + length).append(name).append("=").append(text).toString());
    }

    public final boolean exists() {
        // True when either the main file or its ".bak" companion exists, the pair built by the
        // File constructor.
        return ((File) first).exists() || ((File) second).exists();
    }

    /**
     * Refills the list in second from the map values in first and shuffles it only when the list
     * is empty. Until then every call returns the same list in the same order. The list itself is
     * returned, so a caller removing items drains it toward the next reshuffle.
     */
    public final List shuffledValues() {
        if (((List) second).isEmpty()) {
            if (!((List) second).isEmpty()) {
                ((List) second).clear();
            }
            ((List) second).addAll(getValues());
            Collections.shuffle((List) second);
        }
        return (List) second;
    }

    /**
     * Copies the map values in the LinkedHashMap's insertion order into a new list, so later
     * changes to the list leave the map alone.
     */
    public final ArrayList getValues() {
        ArrayList list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) first).entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * Creates the cache in first lazily. Does nothing, and never calls back, when second holds no
     * Context or the url is empty. A cache hit calls back synchronously with the first cached
     * bitmap. A miss starts a download task on the shared thread pool, which is handed the same
     * cache.
     */
    public final void loadImage(String url, BitmapCallback callback) {
        ParamChecks.checkNotNullParameter(url, "url");
        if (first == null) {
            first = new ImageCache();
        }
        if ((Context) second != null) {
            ImageLoader loader = (ImageLoader) first;
            if (loader != null) {
                ImageCache imageCache = (ImageCache) loader;
                if (url.length() != 0) {
                    BitmapSizer bitmapCache = imageCache.cache;
                    Bitmap[] bitmaps = (Bitmap[]) bitmapCache.get(url);
                    if (bitmaps != null) {
                        callback.onBitmapLoaded(bitmaps[0]);
                    } else {
                        new BitmapDownloadTask(url, callback, bitmapCache).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                }
            }
        }
    }

    public final FileInputStream openRead() throws FileNotFoundException {
        // A surviving backup is taken as the good copy: it replaces the main file before the main
        // file is opened. FileNotFoundException results when neither file exists.
        if (((File) second).exists()) {
            ((File) first).delete();
            ((File) second).renameTo((File) first);
        }
        return new FileInputStream((File) first);
    }

    public final BackupOutputStream startWrite() throws IOException {
        // Before writing, the current file becomes the backup. If a backup already exists it is
        // kept and the main file is deleted instead. A failed rename is only logged and the write
        // still goes ahead.
        if (((File) first).exists()) {
            if (!((File) second).exists()) {
                if (!((File) first).renameTo((File) second)) {
                    String path = String.valueOf((File) first);
                    String backupPath = String.valueOf((File) second);
                    // 37 is the combined length of the literal texts "Couldn't rename file " (21)
                    // and " to backup file " (16), so the builder never grows.
                    int capacity = path.length() + 37;
                    int totalCapacity = backupPath.length() + capacity;
                    Log.w("AtomicFile",
                            new StringBuilder(totalCapacity).append("Couldn't rename file ").append(path).append(" to backup file ")
                            .append(backupPath).toString());
                }
            } else {
                ((File) first).delete();
            }
        }
        BackupOutputStream stream;
        try {
            File file = (File) first;
            stream = new BackupOutputStream(file);
        } catch (FileNotFoundException e) {
            // Retries once after creating missing parent directories. mkdirs returns false when
            // the directories already exist, and then the first error is rethrown as an
            // IOException. 16 is the length of "Couldn't create ".
            File parentFile = ((File) first).getParentFile();
            if (parentFile == null || !parentFile.mkdirs()) {
                String path = String.valueOf((File) first);
                int capacity = path.length() + 16;
                String message = new StringBuilder(capacity).append("Couldn't create ").append(path).toString();
                throw new IOException(message, e);
            }
            try {
                File file = (File) first;
                stream = new BackupOutputStream(file);
            } catch (FileNotFoundException retryError) {
                String path = String.valueOf((File) first);
                int capacity = path.length() + 16;
                String message = new StringBuilder(capacity).append("Couldn't create ").append(path).toString();
                throw new IOException(message, retryError);
            }
        }
        return stream;
    }

    public final void cancel() {
        ((SessionController) ((session.SessionHolder) second).controller).getClass();
        throw null;
    }

    @Override
    public final void onCancel() {}

    @Override
    public final void onCancelOTA() {
        ((IUpgradeCallback) first).onCancelOTA();
        ((OtaViewModel) second).upgrading = false;
    }

    @Override
    public final void onConfirm() {
        // Each case asks for the permissions in first and hands the result to its own callback.
        switch (type) {
            // Types 19 to 21 take the activity from the DeviceTypeClickListener in second. Any
            // other type expects an AddDeviceClickListener whose target is a DeviceListFragment.
            // The callback codes differ from the type; type 21, for example, passes 20.
            case 19:
                {
                    DeviceTypeActivity activity = ((DeviceTypeClickListener) second).activity;
                    PermissionRequest request = new PermissionRequest(activity);
                    request.permissions((String[]) first);
                    request.request(new ActionCallback(19, this));
                    return;
                }
            case 20:
                {
                    DeviceTypeActivity activity = ((DeviceTypeClickListener) second).activity;
                    PermissionRequest request = new PermissionRequest(activity);
                    request.permissions((String[]) first);
                    request.request(new MultiCallback(18, this));
                    return;
                }
            case 21:
                {
                    DeviceTypeActivity activity = ((DeviceTypeClickListener) second).activity;
                    PermissionRequest request = new PermissionRequest(activity);
                    request.permissions((String[]) first);
                    request.request(new ActionCallback(20, this));
                    return;
                }
            default:
                {
                    Context context = ((DeviceListFragment) ((AddDeviceClickListener) second).target).getContext();
                    PermissionRequest request = new PermissionRequest(context);
                    request.permissions((String[]) first);
                    request.request(new MultiCallback(25, this));
                    return;
                }
        }
    }

    @Override
    public final void onError(BaseError error) {
        ((IUpgradeCallback) first).onError(error);
        ((OtaViewModel) second).upgrading = false;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        try {
            ((retrofit2.Callback) first).onFailure((retrofit2.Call) second, e);
        } catch (Throwable callbackError) {
            FatalErrors.throwIfFatal(callbackError);
            callbackError.printStackTrace();
        }
    }

    @Override
    public final void onNeedReconnect(String address, boolean needReconnect) {
        ((IUpgradeCallback) first).onNeedReconnect(address, needReconnect);
    }

    @Override
    public final void onProgress(int type, float progress) {
        ((IUpgradeCallback) first).onProgress(type, progress);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        retrofit2.Response parsed;
        try {
            // A parse failure goes to onFailure and onResponse is then not called. An exception
            // thrown by onResponse is printed, not rerouted to onFailure.
            // Retrofit keeps its call's parseResponse package-private: the raw response is wrapped
            // as it stands, a success for a 2xx code and an error otherwise.
            parsed = response.isSuccessful() ? retrofit2.Response.success(response.body(), response) : retrofit2.Response.error(response.body(), response);
        } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            try {
                ((retrofit2.Callback) first).onFailure((retrofit2.Call) second, e);
            } catch (Throwable callbackError) {
                FatalErrors.throwIfFatal(callbackError);
                callbackError.printStackTrace();
            }
            return;
        }
        try {
            ((retrofit2.Callback) first).onResponse((retrofit2.Call) second, parsed);
        } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onStartOTA() {
        ((IUpgradeCallback) first).onStartOTA();
        ((OtaViewModel) second).upgrading = true;
    }

    @Override
    public final void onStopOTA() {
        ((IUpgradeCallback) first).onStopOTA();
        ((OtaViewModel) second).upgrading = false;
    }

    public final int getAvailability(Context context, ApiClient client) {
        // Both arguments are checked before any cache access. Availability is cached per minimum
        // version, and -1 from SparseIntArray.get marks a miss.
        Logger.checkNotNull(context);
        Logger.checkNotNull(client);
        int minVersion = client.getMinApkVersion();
        int result = ((SparseIntArray) first).get(minVersion, -1);
        if (result == -1) {
            result = 0;
            int i = 0;
            while (true) {
                if (i >= ((SparseIntArray) first).size()) {
                    result = -1;
                    break;
                }
                int key = ((SparseIntArray) first).keyAt(i);
                // A higher required version is already known to be available
                if (key > minVersion && ((SparseIntArray) first).get(key) == 0) {
                    break;
                }
                i++;
            }
            if (result == -1) {
                result = ((AvailabilityChecker) second).checkAvailability(context, minVersion);
            }
            ((SparseIntArray) first).put(minVersion, result);
            return result;
        }
        return result;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 6:
                {
                    // Type 6 output is the simple class name of second followed by the add
                    // entries; for example add(3, "id") gives "Target{id=3}" when second is a
                    // Target. The capacity of 100 is only a starting size.
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(second.getClass().getSimpleName());
                    builder.append('{');
                    int size = ((List) first).size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) ((List) first).get(i));
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        com.google.gson.Gson gson = (com.google.gson.Gson) first;
        // The body keeps one reader, so the charset is chosen once per body: the Content-Type
        // charset, or UTF-8 when the type or its charset is absent.
        JsonReader jsonReader = gson.newJsonReader(body.charStream());
        Object result;
        try {
            result = ((com.google.gson.TypeAdapter) second).read(jsonReader);
            if (jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            body.close();
        }
        return result;
    }

    /**
     * Leaves both slots null; the second argument is ignored.
     */
    public GeneralHelper(int type, int unused) {
        this.type = type;
    }

    /**
     * Type 5 stores the session holder that cancel reads in second and the dialog in first.
     */
    public GeneralHelper(session.SessionHolder session, AlertDialog dialog) {
        type = 5;
        second = session;
        first = dialog;
    }

    /**
     * Type 8 keeps the options in second and reads their tile provider into first once, at
     * construction.
     */
    public GeneralHelper(TileOverlayOptions options) {
        type = 8;
        second = options;
        first = options.getTileProvider();
    }

    /**
     * Same effect as the constructor below it, but with second as the first parameter; the
     * argument order decides which slot each value goes into.
     */
    public GeneralHelper(Object second, int type, Object first) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    public GeneralHelper(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Type 6 builder for add and toString. The target must not be null, because toString takes its
     * class name.
     */
    public GeneralHelper(Object target) {
        type = 6;
        Logger.checkNotNull(target);
        second = target;
        first = new ArrayList<>();
    }

    /**
     * Type 17 puts the Context in first, where post reads it. Every other type puts it in second,
     * where loadImage expects it.
     */
    public GeneralHelper(Context context, int type) {
        this.type = type;
        if (type != 17) {
            second = context;
            return;
        }
        second = null;
        first = context;
    }

    /**
     * Type 14 builds the map and list pair that getValues and shuffledValues use. Any other type
     * gets a 512-byte in-memory buffer in first with a DataOutputStream over it in second, so
     * bytes written through second can be read back from first.
     */
    public GeneralHelper(int type) {
        this.type = type;
        if (type != 14) {
            first = new ByteArrayOutputStream(512);
            second = new DataOutputStream((ByteArrayOutputStream) first);
            return;
        }
        first = new LinkedHashMap<>();
        second = new ArrayList<>();
    }

    public GeneralHelper(File file) {
        type = 1;
        first = file;
        // The backup path is the main path plus ".bak"; for example "data/x.json" pairs with
        // "data/x.json.bak".
        second = new File(String.valueOf(file.getPath()).concat(".bak"));
    }

    public GeneralHelper(Handler handler, HandlerCallback callback) {
        type = 2;
        first = handler;
        second = callback;
    }

    public GeneralHelper(Bound lower, Bound upper) {
        type = 9;
        // Equal bounds are accepted, so a single-point range is valid; only a lower value above
        // the upper one is rejected.
        if (!(lower.value <= upper.value)) {
            throw new IllegalArgumentException();
        }
        first = lower;
        second = upper;
    }
}
