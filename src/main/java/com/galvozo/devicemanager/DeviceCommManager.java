/*
 * sendRequest, reset and each timeout run on one HandlerThread, so the queue, the callback and
 * timeout maps, pendingRequest and the sequence counter are changed there. handleData passes raw
 * bytes to the FrameHandler's own worker instead. Nothing is sent until setCommDelegate has
 * supplied a device. In this class a request stays pending until its timeout or reset clears it,
 * and the timeout then sends the next queued request.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.utils.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Request/response channel to a device. Requests go out one at a time, split into frames (header
 * with the 4-bit sequence number, command, type 1, frame info, length, payload), each with a
 * timeout. Received bytes are merged into responses and notifications by FrameHandler and handled
 * on this manager's thread (MessageHandlerCallback type 0). Device-info items (command 39 responses
 * and command 40 notifications) are key, length, value triples; each registered key is parsed by
 * its PayloadHandler and handed to its callback on the main thread, the rest go to the settings
 * callback as one map.
 */
public class DeviceCommManager {
    private static final String TAG = "DeviceCommManager";
    /**
     * Written as the third byte of every outgoing frame.
     */
    private static final byte TYPE_REQUEST = 1;
    /**
     * Milliseconds a request may stay pending before its timeout runs.
     */
    private static final long TIMEOUT_MS = 3000;

    public interface NotificationCallback {
        void onReceiveNotification(Object notification);
    }

    public interface DeviceInfoCallback {
        void onReceiveInfo(Object info);
    }

    public interface RequestCallback {
        void onTimeout(Request request);

        void onResponse(Request request, Object result);
    }

    public interface DeviceResponseErrorHandler {
        void onError(int code);
    }

    public DeviceResponseErrorHandler responseErrorHandler;
    /**
     * At most one request is in flight; while this is non-null, processNextRequest sends nothing.
     */
    public Request pendingRequest;
    /**
     * Insertion-ordered. sendRequest puts each request with a null callback, and the timeout only
     * notifies when the entry is non-null.
     */
    public final LinkedHashMap<Request, RequestCallback> requestCallbacks = new LinkedHashMap<>();
    /**
     * Each pending request's timeout runnable, kept so reset can cancel it.
     */
    public final Map<Request, Runnable> timeoutTasks = new HashMap<>();
    public final Handler timeoutHandler;
    public final Map<Byte, Class<? extends PayloadHandler>> payloadHandlerClasses = new ConcurrentHashMap<>();
    /**
     * Per key, an array of the PayloadHandler class and its DeviceInfoCallback. A
     * ConcurrentHashMap, so register and unregister may run on a thread other than the parser's.
     */
    private final Map<Byte, Object[]> deviceInfoCallbacks = new ConcurrentHashMap<>();
    protected DeviceInfoCallback settingsCallback;
    private final ArrayDeque<Request> queue = new ArrayDeque<>();
    private final FrameHandler frameHandler;
    /**
     * Frame sequence counter that wraps from config.max back to config.start; only its low 4 bits
     * are written.
     */
    private final SequenceState sequence = new SequenceState();
    private volatile ABDevice commDelegate;
    /**
     * Largest single write. Five bytes go to the frame header, so the default of 20 leaves 15
     * payload bytes per frame.
     */
    private volatile int maxPacketSize = 20;

    public DeviceCommManager() {
        HandlerThread thread = new HandlerThread("THREAD_NAME_DEVICE_COMM");
        thread.start();
        // The same Handler serves request timeouts and, through MessageHandlerCallback type 0,
        // received messages; FrameHandler is given it so merged frames are handled on this thread.
        timeoutHandler = new Handler(thread.getLooper(), new MessageHandlerCallback(0, this));
        frameHandler = new FrameHandler(timeoutHandler);
    }

    /**
     * Setting a device does not itself send queued requests; the next sendRequest or timeout does.
     */
    public void setCommDelegate(ABDevice device) {
        commDelegate = device;
    }

    public void setResponseErrorHandler(DeviceResponseErrorHandler handler) {
        responseErrorHandler = handler;
    }

    public void setMaxPacketSize(int size) {
        maxPacketSize = size;
    }

    /**
     * A second registration for the same key replaces the first. The class must declare a
     * constructor taking byte[], or every item for this key is logged and dropped.
     */
    public void registerDeviceInfoCallback(byte key, Class<? extends PayloadHandler> handlerClass, DeviceInfoCallback callback) {
        deviceInfoCallbacks.put(key, new Object[] {handlerClass, callback});
    }

    public void unregisterDeviceInfoCallback(byte key) {
        deviceInfoCallbacks.remove(key);
    }

    /**
     * Returns at once. Posts keep call order, so chunks reach the merger in the order they
     * arrived.
     */
    public void handleData(byte[] data) {
        frameHandler.workerHandler.post(new DispatchTask(frameHandler, 4, data));
    }

    public void sendRequest(Request request) {
        // On the manager thread: the request is queued and sent straight away only if nothing is
        // pending.
        timeoutHandler.post(() -> {
            queue.add(request);
            requestCallbacks.put(request, null);
            processNextRequest();
        });
    }

    /** Drops queued and waiting requests and restarts frame numbering. */
    public void reset() {
        timeoutHandler.post(() -> {
            queue.clear();
            requestCallbacks.clear();
            // Cancelling the timeouts keeps a stale runnable from clearing a later pending
            // request. Dropped requests get no onTimeout.
            for (Runnable task : timeoutTasks.values()) timeoutHandler.removeCallbacks(task);
            timeoutTasks.clear();
            pendingRequest = null;
            sequence.seq = (byte) sequence.config.start;
        });
        // The merger runs on its own worker, so its reset is posted separately and is not ordered
        // against the block above.
        frameHandler.workerHandler.post(() -> {
            frameHandler.seqNumber = 0;
            frameHandler.merger.reset();
        });
    }

    /**
     * Reads and writes the shared queue state without locks, so it has to run on the manager
     * thread.
     */
    public void processNextRequest() {
        ABDevice device = commDelegate;
        if (pendingRequest != null || queue.isEmpty() || device == null) return;
        Request request = queue.poll();
        pendingRequest = request;
        byte[] payload = request.getPayload();
        // Payload room per frame: at least 1, and at most 255 because the length field is one
        // byte.
        int chunk = Math.max(1, Math.min(255, maxPacketSize - 5));
        // Ceiling division with at least one frame, so an empty payload still sends a header-only
        // frame. With maxPacketSize 20 and 40 bytes, chunk is 15 and total is 3, and the frames
        // carry 15, 15 and 10 bytes.
        int total = Math.max(1, (payload.length + chunk - 1) / chunk);
        for (int i = 0; i < total; i++) {
            int from = i * chunk;
            int length = Math.min(chunk, payload.length - from);
            ByteArrayOutputStream frame = new ByteArrayOutputStream(length + 5);
            // The counter advances per frame, not per request, so a three-frame request uses three
            // consecutive numbers.
            frame.write(sequence.seq & 0xF);
            sequence.seq = (byte) (sequence.seq == sequence.config.max ? sequence.config.start : sequence.seq + 1);
            frame.write(request.getCommand());
            frame.write(TYPE_REQUEST);
            // Frame info packs the last frame index in the high nibble and this frame's index in
            // the low nibble: frame 1 of 3 gives 0x21.
            frame.write(((total - 1) << 4) | i);
            frame.write(length);
            frame.write(payload, from, length);
            device.write(frame.toByteArray());
        }
        // Unless reset cancels it, this clears the request's bookkeeping and posts onTimeout to
        // the main thread when a callback is present. It then frees the slot and sends the next
        // request.
        Runnable timeout = () -> {
            timeoutTasks.remove(request);
            RequestCallback callback = requestCallbacks.remove(request);
            if (callback != null) ThreadUtils.postOnMainThread(new DispatchTask(callback, 3, request));
            pendingRequest = null;
            processNextRequest();
        };
        timeoutTasks.put(request, timeout);
        timeoutHandler.postDelayed(timeout, TIMEOUT_MS);
    }

    public void processNotificationData(byte[] payload) {
        processDeviceInfoData(payload);
    }

    public void processNotification(byte command, byte[] payload) {
        Log.w(TAG, "Unhandled notification " + command + ", " + payload.length + " bytes");
    }

    /**
     * Items this walk finds unregistered are collected in order into one map for the settings
     * callback.
     */
    public void processDeviceInfoData(byte[] payload) {
        Map<Byte, byte[]> settings = new LinkedHashMap<>();
        int i = 0;
        // Needs a key and a length byte per item. For the bytes 05 02 AA BB 07 03 01, key 5 gets
        // AA BB; key 7 claims 3 bytes with only 1 left, so the walk stops and keeps key 5.
        while (i + 2 <= payload.length) {
            byte key = payload[i];
            // Read unsigned, so a length byte of 0xFF means 255.
            int length = payload[i + 1] & 0xFF;
            if (i + 2 + length > payload.length) break;
            byte[] value = new byte[length];
            System.arraycopy(payload, i + 2, value, 0, length);
            i += 2 + length;
            Object[] entry = deviceInfoCallbacks.get(key);
            if (entry == null) {
                settings.put(key, value);
                continue;
            }
            try {
                // A fresh handler is built for each item. get blocks this thread until the
                // background parse finishes, so items are handled one at a time in payload order.
                // The result then goes to the registered callback on the main thread.
                PayloadHandler handler = ((Class<? extends PayloadHandler>) entry[0]).getDeclaredConstructor(byte[].class).newInstance((Object) value);
                Object info = ThreadUtils.postOnBackgroundThread(handler).get();
                ThreadUtils.postOnMainThread(new DispatchTask(entry[1], 2, info));
            } catch (Exception e) {
                Log.w(TAG, "Device info " + key + " not parsed", e);
            }
        }
        // Read once into a local so the null check and the use see the same callback. Only a
        // non-empty map of leftovers is delivered.
        DeviceInfoCallback callback = settingsCallback;
        if (!settings.isEmpty() && callback != null) {
            ThreadUtils.postOnMainThread(new DispatchTask(callback, 2, settings));
        }
    }
}
