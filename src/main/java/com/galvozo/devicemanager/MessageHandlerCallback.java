/*
 * Routes Handler messages to a single target picked by a fixed type. For the device command
 * manager it consumes what DispatchTask's frame parsing posts: what 0 responses, what 1
 * notifications and what 2 error codes. A response finishes the pending request, lets the next one
 * be sent and cancels the matched request's timeout. It then hands the payload to a parser class
 * looked up by command, and the parsed result or the failure is posted to the main thread.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Message;

import events.EventFlagsBuilder;
import app.callback.DeliveryTask;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.Response;
import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.galvozo.utils.ThreadUtils;
import com.jieli.bluetooth.impl.BluetoothDiscovery;
import com.jieli.bluetooth.impl.BluetoothPair;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.bluetooth.tool.DeviceReconnectManagerModify;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.concurrent.Future;

import com.galvozo.devicemanager.models.ABDevice;
import events.ListenerSet;
import events.EventFlags;
import events.EventSink;
import events.PendingEntry;

/**
 * Handles messages according to type: 0 for a DeviceCommManager, 1 for a ListenerSet, 2 to
 * 5 passed to the named classes, and anything else for an ABDevice.
 */
public final class MessageHandlerCallback implements Handler.Callback {

    public final Object target;
    public final int type;

    /**
     * Argument order is type then target, the reverse of DispatchTask's constructor.
     */
    public MessageHandlerCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (type) {
            case 1: {
                ListenerSet deviceManagerHolder = (ListenerSet) target;
                switch (message.what) {
                    case 1:
                        deviceManagerHolder.dispatchEvent(message.arg1, (EventSink) message.obj);
                        deviceManagerHolder.flush();
                        deviceManagerHolder.release();
                        return true;
                    case 0:
                        Iterator it = deviceManagerHolder.entries.iterator();
                        while (it.hasNext()) {
                            PendingEntry pendingEntry = (PendingEntry) it.next();
                            // Released entries and entries with nothing new to deliver are
                            // skipped.
                            if (!pendingEntry.released && pendingEntry.needsFlush) {
                                EventFlags flags = pendingEntry.flagsBuilder.build();
                                // The builder is swapped and the flag cleared before the listener
                                // runs, so the flags handed over are detached from the entry's
                                // state.
                                pendingEntry.flagsBuilder = new EventFlagsBuilder(3);
                                pendingEntry.needsFlush = false;
                                Object listener = pendingEntry.listener;
                                deviceManagerHolder.onIterationFinished.invoke(listener, flags);
                            }
                            // If another what 0 message is already queued the loop stops early.
                            // That message walks all entries again and delivers whatever is left.
                            if (deviceManagerHolder.handlerWrapper.handler.hasMessages(0)) {
                                break;
                            }
                        }
                        return true;
                    default:
                        return true;
                }
            }
            case 0: {
                DeviceCommManager deviceCommManager = (DeviceCommManager) target;
                switch (message.what) {
                    case 2:
                        // Codes come from frame parsing: 0 sequence mismatch, 1 short header, 2
                        // short payload, 3 bad first index, 4 message mismatch, 5 index gap.
                        // Without a handler the error is simply consumed.
                        DeviceCommManager.DeviceResponseErrorHandler errorHandler = deviceCommManager.responseErrorHandler;
                        if (errorHandler != null) {
                            errorHandler.onError(message.arg1);
                        }
                        return true;
                    case 1:
                        Notification notification = (Notification) message.obj;
                        final byte[] payload;
                        byte command = notification.getCommand();
                        payload = notification.getPayload();

                        if (command == 40) {
                            deviceCommManager.processNotificationData(payload);
                        } else {
                            deviceCommManager.processNotification(command, payload);
                        }
                        return true;

                    case 0:
                        Response commandResponse = (Response) message.obj;
                        // The pending request is cleared and the next one started before the
                        // callback lookup, so the queue advances even when no waiting request
                        // matches.
                        deviceCommManager.pendingRequest = null;
                        deviceCommManager.processNextRequest();

                        final byte cmd = commandResponse.getCommand();

                        LinkedHashMap commandCallbackMap = deviceCommManager.requestCallbacks;
                        // Matching is by command byte only, and findFirst takes the first matching
                        // entry in the map's iteration order.
                        Optional<Request> waitingRequest = commandCallbackMap.entrySet().stream().filter(new CommandMatchPredicate(commandResponse)).findFirst().map(new EntryKeyFunction());

                        final Request request = waitingRequest.orElse(null);
                        if (request != null) {
                            // Removing and cancelling the timeout task keeps onTimeout from firing
                            // for a request that got its response.
                            final Runnable cancelTimeoutTask = deviceCommManager.timeoutTasks.remove(request);
                            if (cancelTimeoutTask != null) {
                                deviceCommManager.timeoutHandler.removeCallbacks(cancelTimeoutTask);
                            }
                        }

                        final byte[] responsePayload = commandResponse.getPayload();

                        // Command 39 carries device info
                        if (cmd == 39) {
                            // For device info, the waiting callback entry is removed without being
                            // invoked, and the payload goes to processDeviceInfoData instead.
                            if (request != null) {
                                commandCallbackMap.remove(request);
                            }
                            deviceCommManager.processDeviceInfoData(responsePayload);
                        }
                        else {
                            if (request != null) {
                                // Removing the callback here means a request is answered at most
                                // once.
                                final DeviceCommManager.RequestCallback callback = (DeviceCommManager.RequestCallback) commandCallbackMap.remove(request);
                                if (callback != null) {
                                    // Without a parser class for this command the callback has
                                    // already been removed, so it is never invoked and no timeout
                                    // will fire either.
                                    Class<PayloadHandler> payloadHandler = (Class<PayloadHandler>) deviceCommManager.payloadHandlerClasses.get(cmd);
                                    if (payloadHandler != null) {
                                        try {
                                            // The parser class needs a constructor taking the
                                            // payload byte array; if it is missing or throws, the
                                            // outer catch reports a timeout.
                                            PayloadHandler payloadParser = payloadHandler.getDeclaredConstructor(new Class[]{byte[].class}).newInstance(responsePayload);
                                            Future result = ThreadUtils.postOnBackgroundThread(payloadParser);
                                            try {
                                                // get blocks this handler's thread until the
                                                // background parse finishes, so later messages wait
                                                // behind it.
                                                Object cmdData = result.get();
                                                // Delivery goes to the main thread. When construction
                                                // or parsing throws, the request is reported as timed
                                                // out instead, since its timeout was cancelled above.
                                                ThreadUtils.postOnMainThread(new DeliveryTask(callback, request, cmdData, 3));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ThreadUtils.postOnMainThread(new DispatchTask(callback, 3, request));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            ThreadUtils.postOnMainThread(new DispatchTask(callback, 3, request));
                                        }
                                    }
                                }
                            }
                        }

                        return true;

                    default:
                        // Returning false lets the Handler's own handleMessage see unknown what
                        // values.
                        return false;
                }
            }
            case 5: {
                return DeviceReconnectManagerModify.a((DeviceReconnectManagerModify) this.target, message);
            }
            case 3: {
                return BluetoothPair.a((BluetoothPair) this.target, message);
            }
            case 2: {
                return BluetoothDiscovery.b((BluetoothDiscovery) this.target, message);
            }
            case 4: {
                return DeviceReConnectManager.b((DeviceReConnectManager) this.target, message);
            }
            default:
                ABDevice abDevice = (ABDevice) this.target;
                switch (message.what) {
                    // arg1 carries the connection state: 0 reports a disconnect, 2 a connection
                    // with the device, and any other value is ignored.
                    case 1:
                        int arg1 = message.arg1;
                        if (arg1 != 0) {
                            if (arg1 == 2 && abDevice.connectionStateCallback != null) {
                                abDevice.connectionStateCallback.onConnected(abDevice.device);
                            }
                        } else if (abDevice.connectionStateCallback != null) {
                            abDevice.connectionStateCallback.onDisconnected();
                        }
                        return true;

                    case 2:
                        final byte[] data = (byte[]) message.obj;
                        // Received data reaches the delegate only after authentication. Before
                        // that, an auth result of false is reported instead, if a callback is set.
                        if (abDevice.isAuthenticated()) {
                            if (abDevice.dataDelegate != null) {
                                abDevice.dataDelegate.onReceiveData(data);
                            }
                        } else if (abDevice.connectionStateCallback != null) {
                            abDevice.connectionStateCallback.onReceiveAuthResult(abDevice, false);
                        }

                        return true;

                    case 3:
                        // Outgoing data reaches onWriteData only when authenticated with a
                        // delegate set; otherwise it is dropped. Either way this case falls
                        // through to return true.
                        if (abDevice.isAuthenticated() && abDevice.dataDelegate != null) {
                            final byte[] dataToSend = (byte[]) message.obj;
                            abDevice.dataDelegate.onWriteData(dataToSend);
                        }
                    default:
                        return true;
                }
        }
    }
}
