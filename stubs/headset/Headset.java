// Stand-in for the real headset (a device; no headset or radio on this machine): the simulated
// headsets in range and their state. Which headsets are in range comes from the system property
// headset.nearby = NAME,EDRMAC,BLEMAC,PID[,VERSION[,LEFT,RIGHT,CASE]];...  Their state changes only
// through the commands the SDK stand-ins and the framed link hand to them.
package headset;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Headset {
    public static final String PROPERTY = "headset.nearby";
    /** Voice (noise) modes: 0 off, 1 noise cancelling, 2 transparency. */
    public static final int[] VOICE_MODES = {0, 1, 2};
    public static final int[] EQ_FREQS = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    /** Key numbers 1 left, 2 right; actions 1 click, 2 double, 3 triple, 4 long press. */
    private static final int[][] DEFAULT_KEYS = {{1, 1, 1}, {1, 2, 3}, {1, 3, 0}, {1, 4, 4}, {2, 1, 1}, {2, 2, 2}, {2, 3, 0}, {2, 4, 4}};
    /** Gains of the built-in EQ presets 0..5 (natural, bass, pop, rock, classical, jazz). */
    private static final byte[][] PRESETS = {
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {6, 5, 4, 2, 0, 0, 0, 0, 0, 0},
            {-1, 0, 2, 4, 5, 4, 2, 0, -1, -1},
            {5, 4, 2, 0, -1, -1, 1, 3, 4, 5},
            {4, 3, 2, 1, 0, 0, 1, 2, 3, 4},
            {3, 2, 1, 2, -1, -1, 0, 1, 2, 3}};
    /** Packet size it reports on the framed link. */
    private static final int MTU = 185;
    private static final byte[] INFO_KEYS = {-1, 1, 2, 3, 4, 5};
    private static final Map<String, Headset> known = new HashMap<>();

    public final String edrMac;
    public final String bleMac;
    public final int pid;
    private final String factoryName;
    private String name;
    private String version;
    private final int left;
    private final int right;
    private final int caseBattery;
    private int voiceMode;
    private int eqMode;
    private int[] eqFreqs;
    private byte[] eqGains;
    private final Map<Integer, Integer> keys = new TreeMap<>();
    private boolean advertising = true;
    private boolean linked;
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    private final ByteArrayOutputStream request = new ByteArrayOutputStream();
    private int txSeq;

    private Headset(String[] f) {
        factoryName = f[0];
        edrMac = f[1].toUpperCase();
        bleMac = f[2].toUpperCase();
        pid = Integer.parseInt(f[3]);
        version = f.length > 4 ? f[4] : "V1.0.0";
        left = f.length > 7 ? Integer.parseInt(f[5]) : 100;
        right = f.length > 7 ? Integer.parseInt(f[6]) : 100;
        caseBattery = f.length > 7 ? Integer.parseInt(f[7]) : 100;
        factoryReset();
    }

    /** The headsets the property puts in range now; each keeps its state for the whole run, in range or not. */
    public static synchronized List<Headset> nearby() {
        List<Headset> list = new ArrayList<>();
        for (String entry : System.getProperty(PROPERTY, "").split(";")) {
            String[] f = entry.trim().split(",");
            if (f.length < 4) continue;
            Headset h = known.get(f[1].toUpperCase());
            if (h == null) {
                h = new Headset(f);
                known.put(h.edrMac, h);
            }
            list.add(h);
        }
        return list;
    }

    /** The headset in range with this classic or BLE address, or null. */
    public static Headset find(String mac) {
        for (Headset h : nearby()) {
            if (h.edrMac.equalsIgnoreCase(mac) || h.bleMac.equalsIgnoreCase(mac)) return h;
        }
        return null;
    }

    // ---- what the headset shows (advertising, state reads) ----

    /** Manufacturer data it advertises while advertising is on: pid (2 bytes), classic MAC (6 bytes), classic link state. */
    public synchronized byte[] advertisement() {
        if (!advertising) return null;
        byte[] adv = new byte[9];
        adv[0] = (byte) (pid >> 8);
        adv[1] = (byte) pid;
        String[] parts = edrMac.split(":");
        for (int i = 0; i < 6; i++) adv[2 + i] = (byte) Integer.parseInt(parts[i], 16);
        adv[8] = (byte) (linked ? 1 : 0);
        return adv;
    }

    public synchronized String name() {
        return name;
    }

    public synchronized String version() {
        return version;
    }

    public int leftBattery() {
        return left;
    }

    public int rightBattery() {
        return right;
    }

    public int caseBattery() {
        return caseBattery;
    }

    public synchronized int voiceMode() {
        return voiceMode;
    }

    public synchronized int eqMode() {
        return eqMode;
    }

    public synchronized int[] eqFreqs() {
        return eqFreqs.clone();
    }

    public synchronized byte[] eqGains() {
        return eqGains.clone();
    }

    /** Key settings as {keyNum, action, function} rows. */
    public synchronized List<int[]> keySettings() {
        List<int[]> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : keys.entrySet()) {
            list.add(new int[] {e.getKey() >> 8, e.getKey() & 0xFF, e.getValue()});
        }
        return list;
    }

    // ---- commands ----

    public synchronized void link(boolean on) {
        linked = on;
        txSeq = 0;
    }

    public synchronized void setAdvertising(boolean on) {
        advertising = on;
    }

    public synchronized boolean rename(String newName) {
        if (newName == null || newName.isEmpty() || newName.getBytes().length > 32) return false;
        name = newName;
        return true;
    }

    public synchronized boolean setVoiceMode(int mode) {
        if (Arrays.stream(VOICE_MODES).noneMatch(m -> m == mode)) return false;
        voiceMode = mode;
        return true;
    }

    /** Modes 0..5 are the built-in presets (their own gains unless gains are given), 6 is custom; gains are whole dB in -12..12, one per band. */
    public synchronized boolean setEq(int mode, int[] freqs, byte[] gains) {
        if (mode < 0 || mode > 6 || (gains == null && mode == 6)) return false;
        byte[] values = gains == null ? PRESETS[mode].clone() : gains;
        if (values.length != EQ_FREQS.length) return false;
        for (byte g : values) if (g < -12 || g > 12) return false;
        eqMode = mode;
        eqFreqs = freqs == null ? EQ_FREQS.clone() : freqs.clone();
        eqGains = values.clone();
        return true;
    }

    public synchronized boolean setKey(int keyNum, int action, int function) {
        Integer key = (keyNum << 8) | action;
        if (!keys.containsKey(key)) return false;
        keys.put(key, function);
        return true;
    }

    /** A custom command; {0x00, 0xFF} is the factory reset. Returns the reply payload, or null if unknown. */
    public synchronized byte[] customCommand(byte[] data) {
        if (data != null && data.length == 2 && data[0] == 0 && data[1] == (byte) 0xFF) {
            factoryReset();
            return new byte[] {0};
        }
        return null;
    }

    /** Firmware upgrade: the image arrives in blocks; it starts with its version text ending in a newline. */
    public synchronized void receiveFirmware(byte[] block) {
        firmware.write(block, 0, block.length);
    }

    /** Installs the received image and returns its size; a version header it carries becomes the version. */
    public synchronized int finishFirmware() {
        String image = new String(firmware.toByteArray(), 0, Math.min(firmware.size(), 32), StandardCharsets.ISO_8859_1);
        int size = firmware.size();
        firmware.reset();
        int end = image.indexOf('\n');
        if (end > 0) version = image.substring(0, end).trim();
        return size;
    }

    // ---- the framed link of the app's own device module (BLE data and auth characteristics) ----

    /** Answer to an authentication challenge: the first 16 bytes of SHA-256(challenge, BLE address). */
    public byte[] answerAuth(byte[] challenge) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(challenge);
            digest.update(bleMac.getBytes(StandardCharsets.US_ASCII));
            return Arrays.copyOf(digest.digest(), 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes the frames written to its data characteristic (header, command, type, frame info,
     * length, payload) and returns the frames it notifies back: the response to a complete request,
     * then a command 40 notification for a changed setting.
     */
    public synchronized List<byte[]> receiveFrames(byte[] data) {
        List<byte[]> out = new ArrayList<>();
        int i = 0;
        while (i + 5 <= data.length) {
            int cmd = data[i + 1];
            int index = data[i + 3] & 0xF;
            int total = ((data[i + 3] >> 4) & 0xF) + 1;
            int length = data[i + 4] & 0xFF;
            if (index == 0) request.reset();
            request.write(data, i + 5, Math.min(length, data.length - i - 5));
            i += 5 + length;
            if (index == total - 1) handleRequest((byte) cmd, request.toByteArray(), out);
        }
        return out;
    }

    private void handleRequest(byte cmd, byte[] payload, List<byte[]> out) {
        switch (cmd) {
            case 39:
                frame(cmd, 2, infoItems(payload.length == 0 ? INFO_KEYS : payload), out);
                break;
            case 32: {
                boolean accepted = payload.length > 0 && setEq(payload[0], null, Arrays.copyOfRange(payload, 1, payload.length));
                frame(cmd, 2, new byte[] {(byte) (accepted ? 0 : 1)}, out);
                if (accepted) frame((byte) 40, 3, infoItems(new byte[] {3}), out);
                break;
            }
            default:
                frame(cmd, 2, new byte[] {(byte) 0xFF}, out);
                break;
        }
    }

    private byte[] infoItems(byte[] keys) {
        ByteArrayOutputStream items = new ByteArrayOutputStream();
        for (byte key : keys) {
            byte[] value;
            switch (key) {
                case -1:
                    value = new byte[] {(byte) (MTU >> 8), (byte) MTU};
                    break;
                case 1:
                    value = new byte[] {(byte) left, (byte) right, (byte) caseBattery, 0};
                    break;
                case 2:
                    value = new byte[] {(byte) voiceMode};
                    break;
                case 3:
                    value = new byte[eqGains.length + 1];
                    value[0] = (byte) eqMode;
                    System.arraycopy(eqGains, 0, value, 1, eqGains.length);
                    break;
                case 4:
                    value = name.getBytes(StandardCharsets.UTF_8);
                    break;
                case 5:
                    value = version.getBytes(StandardCharsets.UTF_8);
                    break;
                default:
                    continue;
            }
            items.write(key);
            items.write(value.length);
            items.write(value, 0, value.length);
        }
        return items.toByteArray();
    }

    private void frame(byte cmd, int type, byte[] payload, List<byte[]> out) {
        int chunk = MTU - 5;
        int total = Math.max(1, (payload.length + chunk - 1) / chunk);
        for (int i = 0; i < total; i++) {
            int from = i * chunk;
            int length = Math.min(chunk, payload.length - from);
            byte[] f = new byte[length + 5];
            f[0] = (byte) (txSeq & 0xF);
            txSeq = (txSeq + 1) & 0xF;
            f[1] = cmd;
            f[2] = (byte) type;
            f[3] = (byte) (((total - 1) << 4) | i);
            f[4] = (byte) length;
            System.arraycopy(payload, from, f, 5, length);
            out.add(f);
        }
    }


    private void factoryReset() {
        name = factoryName;
        voiceMode = 0;
        eqMode = 0;
        eqFreqs = EQ_FREQS.clone();
        eqGains = PRESETS[0].clone();
        keys.clear();
        for (int[] k : DEFAULT_KEYS) keys.put((k[0] << 8) | k[1], k[2]);
        advertising = true;
    }
}
