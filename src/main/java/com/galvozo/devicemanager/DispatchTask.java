/*
 * Runs one deferred action chosen by type. The actions are deleting a block record, handing a
 * notification, device info or request timeout to a callback, or, by default, parsing received
 * bytes into frames. The frame path walks the buffer frame by frame, checks the rolling 4-bit
 * sequence kept on the FrameHandler, and merges multi-frame payloads in its MergeBuffer. Finished
 * messages are posted as what 1 for notifications or what 0 for responses. Problems are posted as
 * what 2 with an error code in arg1.
 */
package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import util.StringBuilders;

import com.galvozo.devicemanager.cmd.Notification;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.Response;
import com.galvozo.utils.ParserUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Locale;

public final class DispatchTask implements Runnable {

    /**
     * Selects the action in run; target and arg are cast to whatever that action expects, so a
     * mismatched pair throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object arg;

    public DispatchTask(Object target, int type, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ABBlockDb blockDb = (ABBlockDb) target;
                String recordKey = (String) arg;
                blockDb.blockRecordDao().deleteBlockRecord(recordKey);
            }
            break;

            case 1: {
                DeviceCommManager.NotificationCallback notificationCallback = (DeviceCommManager.NotificationCallback) target;
                notificationCallback.onReceiveNotification(arg);
            }
            break;

            case 2: {
                DeviceCommManager.DeviceInfoCallback deviceInfoCallback = (DeviceCommManager.DeviceInfoCallback) target;
                deviceInfoCallback.onReceiveInfo(arg);
            }
            break;

            case 3: {
                DeviceCommManager.RequestCallback requestCallback = (DeviceCommManager.RequestCallback) target;
                Request request = (Request) arg;
                requestCallback.onTimeout(request);
            }
            break;

            // Any type other than 0 to 3 treats arg as received bytes, and one buffer may hold
            // several frames back to back.
            default: {
                FrameHandler frameHandler = (FrameHandler) target;
                final byte[] frame = (byte[]) arg;
                ByteBuffer wrap = ByteBuffer.wrap(frame);
                // Frame layout: header, command, command type, frame info, payload length, payload
                do {
                    Handler handler = frameHandler.handler;
                    // Five bytes are the fixed part of a frame: header byte, command, command
                    // type, frame info and payload length. Anything shorter stops parsing of the
                    // whole buffer with error code 1.
                    if (wrap.remaining() < 5) {
                        Log.w("h", "The length of received data is too short, " + wrap.remaining());
                        Message msg = handler.obtainMessage(2);
                        msg.arg1 = 1;
                        handler.sendMessage(msg);
                        return;
                    }
                    byte header = wrap.get();
                    // The low nibble of the header byte is the frame sequence number, 0 to 15.
                    int seq = (byte) (header & 0xf);
                    ParserUtils.getBitValue(header, 7);
                    // A sequence mismatch is reported as error 0, but the frame is still
                    // processed.
                    if (seq != frameHandler.seqNumber) {
                        Log.w("h", "Frame seq mismatch: Expected " + (int) frameHandler.seqNumber + " but got " + seq);
                        Message msg = handler.obtainMessage(2);
                        msg.arg1 = 0;
                        handler.sendMessage(msg);
                    }
                    // The expected number resyncs to one past the received value, not the expected
                    // one, wrapping at 16: receiving 15 makes the next expected 0.
                    seq++;
                    frameHandler.seqNumber = (byte) (seq & 0xf);
                    byte cmd = wrap.get();
                    byte cmdType = wrap.get();
                    byte frameInfo = wrap.get();
                    // Low nibble: index of this frame, high nibble: frame count minus one
                    byte frameSeq = (byte) (frameInfo & 0xf);
                    // For example, frameInfo 0x21 gives frame index 1 of 3 frames, and 0x00 is a
                    // single frame with index 0.
                    byte total = (byte) ((frameInfo >> 4 & 0xf) + 1);
                    // Masked so the length byte reads as 0 to 255 rather than a negative byte.
                    int dataLen = wrap.get() & 0xff;
                    // A short payload ends parsing of this buffer with error 2, and the remaining
                    // bytes are dropped.
                    if (wrap.remaining() < dataLen) {
                        Log.w("h",
                                StringBuilders.newBuilder("The length of payload mismatch: Expected ", dataLen, " but got ")
                                        .append(wrap.remaining()).toString());
                        Message msg = handler.obtainMessage(2);
                        msg.arg1 = 2;
                        handler.sendMessage(msg);
                        return;
                    }
                    byte[] data = new byte[dataLen];
                    wrap.get(data);
                    MergeBuffer mergeBuffer = frameHandler.merger;
                    Integer expectedTotal = mergeBuffer.expectedTotal;
                    // FrameHandler builds its merger with the same handler it keeps itself, so
                    // every report goes to one queue.
                    Handler resultHandler = mergeBuffer.handler;
                    // A null expectedTotal means no message is being merged, so this frame must
                    // start one.
                    if (expectedTotal == null) {
                        // A first frame with a nonzero index is skipped with error 3. Continue
                        // moves on to the next frame in the buffer, since this frame's bytes are
                        // already consumed.
                        if (frameSeq != 0) {
                            Log.w("i", "Wrong seq number: Expected 0, but got " + (int) frameSeq);
                            Message msgWrongSeq = resultHandler.obtainMessage(2);
                            msgWrongSeq.arg1 = 3;
                            resultHandler.sendMessage(msgWrongSeq);
                            continue;
                        }
                        // Records the message identity that every later frame of it must repeat.
                        mergeBuffer.expectedTotal = (int) total;
                        mergeBuffer.command = cmd;
                        mergeBuffer.cmdType = cmdType;
                        mergeBuffer.expectedFrame = 0;
                    } else {
                        // A frame whose command, type or total differs from the message in
                        // progress abandons both with error 4. The partial data is cleared, and
                        // this frame is dropped rather than used to start a new message.
                        if (mergeBuffer.command != cmd || mergeBuffer.cmdType != cmdType || expectedTotal.intValue() != total) {
                            Locale locale = Locale.getDefault();
                            Object[] objArr = new Object[6];
                            objArr[0] = mergeBuffer.command;
                            objArr[1] = mergeBuffer.cmdType;
                            objArr[2] = mergeBuffer.expectedTotal;
                            objArr[3] = cmd;
                            objArr[4] = cmdType;
                            objArr[5] = (int) total;
                            Log.w("i", "Merge response packet error (cmd, cmdType, total): " + String.format(locale, "Expected (%d, %d, %d), but got (%d, %d, %d)", objArr));
                            Message msgMergeResponse = resultHandler.obtainMessage(2);
                            msgMergeResponse.arg1 = 4;
                            resultHandler.sendMessage(msgMergeResponse);
                            mergeBuffer.reset();
                            continue;
                        }
                        // Frames must arrive in index order; a gap or a repeat abandons the
                        // message with error 5.
                        if (mergeBuffer.expectedFrame != frameSeq) {
                            Log.w("i", "Frame seq mismatch: Expected " + mergeBuffer.expectedFrame + " but got parameter " + (int) frameSeq);
                            Message msgFrameSeq = resultHandler.obtainMessage(2);
                            msgFrameSeq.arg1 = 5;
                            resultHandler.sendMessage(msgFrameSeq);
                            mergeBuffer.reset();
                            continue;
                        }
                    }
                    ByteArrayOutputStream buffer = mergeBuffer.buffer;
                    buffer.write(data, 0, dataLen);
                    // The last index is total minus one, so with total 3 the message completes on
                    // frame 2.
                    if (frameSeq == mergeBuffer.expectedTotal.intValue() - 1) {
                        // Type 3 yields a Notification and type 2 a Response; a message of any
                        // other type completes but is discarded.
                        if (cmdType == 3) {
                            Notification notification = new Notification(cmd, buffer.toByteArray());
                            Message obtainMessage = resultHandler.obtainMessage(1);
                            obtainMessage.obj = notification;
                            resultHandler.sendMessage(obtainMessage);
                        } else if (cmdType == 2) {
                            Response commandResponse = new Response(cmd, buffer.toByteArray());
                            Message obtainMessage2 = resultHandler.obtainMessage(0);
                            obtainMessage2.obj = commandResponse;
                            resultHandler.sendMessage(obtainMessage2);
                        }
                        // Cleared after completion, so the next frame must start a new message at
                        // index 0.
                        mergeBuffer.reset();
                    } else {
                        mergeBuffer.expectedFrame++;
                    }
                } while (wrap.remaining() != 0);
            }
            break;
        }
    }
}
