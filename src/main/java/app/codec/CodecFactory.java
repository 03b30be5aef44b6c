/*
 * Gathers many small interface implementations in one class whose behaviour is either fixed or
 * chosen by the int type field. The codec part lists device codecs through MediaCodecList and
 * builds an adapter by creating a codec by name, configuring it, starting it and wrapping it,
 * releasing the codec if any of that fails. A collection constructor turns type into a fresh empty
 * collection or map. Static and instance helpers read a repeat setting stored as JSON and choose
 * between the system VPN consent intent and an app settings intent. Every getCodeNN method returns
 * the number in its name, and reset, pause, stop and close do nothing.
 */
package app.codec;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.VpnService;

import audio.ListFactory;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter;
import com.google.android.exoplayer2.util.TraceUtil;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import events.EventCodes;

import format.LabelFormatter;
import format.ValueFormatter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import lifecycle.LifecycleListener;

import mapping.LongMapper;

import mediacodec.MediaCodecListCompat;

import org.json.JSONObject;

import permission.PermissionChecks;
import permission.PermissionUtils;
import permission.PermissionHandler;

import prefs.SettingsStore;

public class CodecFactory implements ValueFormatter, LabelFormatter, LongMapper, LifecycleListener, MediaCodecListCompat, MediaCodecAdapter.Factory, ListFactory, ObjectConstructor, PermissionHandler, EventCodes {
    /**
     * Selects what construct() builds: 12 to 19 pick specific collections, and any other value,
     * including the 6 set by the no-argument constructor, falls to the LinkedTreeMap branch.
     */
    public int type;
    @Override
    public final int getCode53() {
        return 53;
    }

    @Override
    public final int getCode23() {
        return 23;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final int getCode20() {
        return 20;
    }

    @Override
    public final int getCode10() {
        return 10;
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    /**
     * The index must lie between zero and getCodecCount() minus one, the range
     * MediaCodecList.getCodecInfoAt accepts.
     */
    @Override
    public final MediaCodecInfo getCodecInfo(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public final void close() {
    }

    /**
     * Pads only values below 10 with one leading zero, so 7 gives "07" while 12 and 123 are
     * appended unchanged.
     */
    @Override
    public String formatTwoDigits(int value) {
        StringBuilder sb = new StringBuilder();
        if (value < 10) {
            sb.append("0");
        }
        sb.append(value);
        return sb.toString();
    }

    /**
     * Returns false for every codec name and capability set.
     */
    @Override
    public final boolean supportsCodec(String name, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    // Only secure playback of AVC video is reported as supported.
    @Override
    public final boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType);
    }

    @Override
    public final MediaCodecAdapter createAdapter(MediaCodecAdapter.Configuration config) throws IOException {
        // Declared outside the try so the catch blocks can tell whether a codec exists; it stays
        // null when createCodec itself throws.
        MediaCodec codec = null;
        try {
            codec = createCodec(config);
            TraceUtil.beginSection("configureCodec");
            // Configuration has to come before start, since MediaCodec refuses to start a codec
            // that has not been configured.
            codec.configure(config.mediaFormat, config.surface, config.crypto, config.flags);
            TraceUtil.endSection();
            TraceUtil.beginSection("startCodec");
            codec.start();
            TraceUtil.endSection();
            // The wrapper takes the started codec; nothing here releases it after success.
            // The served ExoPlayer keeps SynchronousMediaCodecAdapter's constructor private: reached by reflection.
            Constructor<SynchronousMediaCodecAdapter> wrapper = SynchronousMediaCodecAdapter.class.getDeclaredConstructor(MediaCodec.class);
            wrapper.setAccessible(true);
            return wrapper.newInstance(codec);
        } catch (IOException | RuntimeException e) {
            // Release a half-initialised codec before passing the failure on.
            if (codec != null) {
                codec.release();
            }
            throw e;
        } catch (ReflectiveOperationException e) {
            codec.release();
            // Wrapping in an unchecked exception keeps IOException as the only checked failure the
            // method declares.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Creates the codec named in config.codecInfo inside a trace section labelled "createCodec:"
     * plus that name; createByCodecName throws IOException when the codec cannot be created, which
     * createAdapter then passes on.
     */
    public static MediaCodec createCodec(MediaCodecAdapter.Configuration config) throws IOException {
        String codecName = config.codecInfo.name;
        // The "createCodec:" prefix is exactly 12 characters, so this capacity holds the whole
        // label without the builder growing.
        StringBuilder sb = new StringBuilder(codecName.length() + 12);
        sb.append("createCodec:");
        sb.append(codecName);
        TraceUtil.beginSection(sb.toString());
        MediaCodec codec = MediaCodec.createByCodecName(codecName);
        TraceUtil.endSection();
        return codec;
    }

    @Override
    public final int getCode13() {
        return 13;
    }

    @Override
    public final int getCode19() {
        return 19;
    }

    @Override
    public final int getCode14() {
        return 14;
    }

    @Override
    public final int getCode52() {
        return 52;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getCode54() {
        return 54;
    }

    /**
     * Same padding rule as formatTwoDigits: 3 becomes "03" and 45 stays "45".
     */
    @Override
    public String toPaddedString(int number) {
        StringBuilder sb = new StringBuilder();
        if (number < 10) {
            sb.append("0");
        }

        sb.append(number);
        return sb.toString();
    }

    @Override
    public final int getCode25() {
        return 25;
    }

    @Override
    public final int getCode50() {
        return 50;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final int getCode16() {
        return 16;
    }

    @Override
    public final int getCode30() {
        return 30;
    }

    @Override
    public final int getCode18() {
        return 18;
    }

    @Override
    public final int getCode15() {
        return 15;
    }

    @Override
    public final int getCode37() {
        return 37;
    }

    @Override
    public final int getCode34() {
        return 34;
    }

    @Override
    public final int getCode36() {
        return 36;
    }

    @Override
    public final int getCode24() {
        return 24;
    }

    @Override
    public final int getCode21() {
        return 21;
    }

    @Override
    public final int getCode38() {
        return 38;
    }

    @Override
    public final int getCode33() {
        return 33;
    }

    @Override
    public final int getCode29() {
        return 29;
    }

    @Override
    public final int getCode35() {
        return 35;
    }

    // Values below 1000 are shifted up by 1000 before formatting.
    @Override
    public String formatIndexLabel(int index) {
        int offset;
        // For example 42 is shifted to 1042 while 1500 stays 1500; the result is joined onto an
        // empty prefix by concat.
        if (index < 1000) {
            offset = 1000;
        } else {
            offset = 0;
        }

        return strings.StringUtils.concat("", index + offset);
    }

    @Override
    public final int getCode11() {
        return 11;
    }

    @Override
    public final void stop() {
    }

    @Override
    public final int getCode28() {
        return 28;
    }

    @Override
    public final int getCode32() {
        return 32;
    }
    public static CodecFactory instance;
    @Override
    public final long identityLong(long value) {
        return value;
    }

    @Override
    public final int getCode12() {
        return 12;
    }

    @Override
    public final int getCode51() {
        return 51;
    }

    @Override
    public final int getCode39() {
        return 39;
    }

    @Override
    public final int getCode22() {
        return 22;
    }

    /**
     * For the VPN bind permission it returns the intent from VpnService.prepare, falling back to
     * the app settings intent when PermissionChecks.canResolve rejects that intent; any other
     * permission goes straight to the app settings intent.
     */
    public Intent prepareVpnIntent(Context context, String permission) {
        Intent intent;
        if (PermissionChecks.matches(permission, "android.permission.BIND_VPN_SERVICE")) {
            Intent prepared = VpnService.prepare(context);
            if (!PermissionChecks.canResolve(context, prepared)) {
                prepared = PermissionUtils.appSettingsIntent(context, null);
            }

            intent = prepared;
        } else {
            intent = PermissionUtils.appSettingsIntent(context, null);
        }

        return intent;
    }

    @Override
    public final int getCode27() {
        return 27;
    }

    @Override
    public final int getCode31() {
        return 31;
    }

    @Override
    public final int getCode17() {
        return 17;
    }

    @Override
    public final int getCode26() {
        return 26;
    }

    public static playback.RepeatConfig loadRepeatMode() {
        SettingsStore store = SettingsStore.INSTANCE;
        // The stored value is a JSON string, and null or empty means nothing has been saved.
        String repeatConfig = (String) SettingsStore.repeatConfigPref.getValue(store, SettingsStore.properties[1]);
        // Default returned when the setting is absent or unreadable: repeat mode 100 with looping
        // on.
        playback.RepeatConfig config = new playback.RepeatConfig(100, true);
        boolean empty;
        if (repeatConfig != null && repeatConfig.length() != 0) {
            empty = false;
        } else {
            empty = true;
        }

        if (!empty) {
            try {
                JSONObject json = new JSONObject(repeatConfig);
                // Both keys are required, because getInt and getBoolean throw when a key is
                // missing or has the wrong type, and the catch then returns the default;
                // {"repeatMode":2,"isLoop":false} gives RepeatConfig(2, false).
                config = new playback.RepeatConfig(json.getInt("repeatMode"), json.getBoolean("isLoop"));
            } catch (Exception e) {
                e.printStackTrace();
                return config;
            }

            return config;
        } else {
            return config;
        }
    }

    /**
     * Returns false only when the permission is the VPN bind permission and VpnService.prepare
     * still returns a consent intent, meaning the user has not yet approved the VPN; every other
     * case returns true.
     */
    public boolean canPrepareVpn(Context context, String permission) {
        boolean result;
        if (PermissionChecks.matches(permission, "android.permission.BIND_VPN_SERVICE") && VpnService.prepare(context) != null) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public final Object createList() {
        return new ArrayList();
    }

    // Creates the default collection that belongs to the type id.
    @Override
    public final Object construct() {
        // Each call returns a new empty instance, so type 15 gives a fresh ArrayList; the sorted
        // kinds (12, 16, 18) have no comparator and order their elements or keys naturally, so
        // these must be Comparable.
        switch(type){
            case 12:
                return new TreeSet();
            case 13:
                return new LinkedHashSet();
            case 14:
                return new ArrayDeque();
            case 15:
                return new ArrayList();
            case 16:
                return new ConcurrentSkipListMap();
            case 17:
                return new ConcurrentHashMap();
            case 18:
                return new TreeMap();
            case 19:
                return new LinkedHashMap();
            default:
                return new LinkedTreeMap(true);

        }
    }

    @Override
    public final int getCode55() {
        return 55;
    }

    public CodecFactory(int type) {
        this.type = type;
    }

    // The second argument is not used.
    public CodecFactory(int type, int ignored) {
        this.type = type;
    }
    /**
     * Type 6 matches no case in construct(), so this form always yields the LinkedTreeMap branch.
     */
    public CodecFactory() {
        this.type = 6;
    }
}
