/*
 * Collects device, OS, app and build details for crash reports and keeps them in one process-wide
 * instance that initInstance creates. The constructor reads the cheap facts once: package version,
 * brand, model, OS level, manifest meta-data overrides and the first-install flag. Most other
 * values are fetched lazily by getters that store the result in a public field and reuse it later.
 * Many getters turn a failure into a marker such as "fail" or "null", and that marker stays
 * cached, while a null or non-positive result is fetched again on the next call. Text getters join
 * entries as key|value pairs separated by newlines, and updateSdkInfos merges shared-preference
 * entries into the SDK info map that getSdkInfos reads.
 */
package app.device;

import app.crash.CrashUtil;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.util.SystemInfo;

import config.Config;
import logging.Logger;

/**
 * Get common info for crash report.
 */
public final class CrashReportInfo {
    /**
     * Set once by initInstance and read by getInstance; both lock on the class, so two threads
     * can't create two instances.
     */
    public static CrashReportInfo instance;
    public final Context context;
    public final String processName;
    public final String brand;
    public final String model;
    public final String osInfo;
    public String state = "unknown";
    public String identity = null;
    public String uuid = null;
    public String imei = null;
    public String macAddress = null;
    public String imsi = null;
    public String androidId = null;
    /**
     * Size fields use -1 for not yet known. Their getters fetch again whenever the value is zero
     * or negative, so a failed read is retried rather than cached.
     */
    public long romSize = -1;
    public long ramSize = -1;
    public long sdcardSize = -1;
    public String cpuAbi = null;
    public String boardPlatform = null;
    public String country = null;
    public String appVersion = null;
    public String packageName;
    public String appId = null;
    public String channel = null;
    /**
     * Boxed so that null can mean not yet computed, as distinct from a cached false.
     */
    public Boolean flagValue = null;
    public String romInfo = null;
    public String extra = "";
    public String extraInfo = null;
    public boolean enabled;
    /**
     * Trimmed, comma-split items of the manifest disable entry. It is null when that entry is
     * absent or empty, or when no meta-data was read.
     */
    public List disabledKeys = null;
    /**
     * Both maps are guarded by this instance's monitor. The getters hand out copies, and
     * updateSdkInfos writes sdkInfos under the same monitor.
     */
    public final HashMap customInfos = new HashMap();
    public final HashMap sdkInfos = new HashMap();

    public String status = "unknown";
    public long firstLaunchTime = 0L;
    public long lastLaunchTime = 0L;
    public long sessionStartTime = 0L;
    public long lastUpdateTime = 0L;

    public String appVersionName = null;
    public String versionCode = null;
    public String rdmUuid = null;
    public boolean firstInstall = false;

    /**
     * Gathers every key read from shared preferences across updateSdkInfos calls. Entries are
     * added or overwritten but never removed, and access goes through sdkLock.
     */
    public final HashMap sdkKeyValues = new HashMap();

    /**
     * Cached text results of the lazy getters below; null means not yet computed or, for some
     * getters, that the last attempt failed.
     */
    public String diskType = null;
    public String emulatorInfo = null;
    public String simStateInfo = null;
    public String certInfo = null;

    /**
     * Separate monitors let getUuid, getBoardPlatform and the SDK merge run without taking the
     * instance lock that the synchronized getters hold.
     */
    public final Object uuidLock = new Object();
    public final Object boardLock = new Object();
    public final Object sdkLock = new Object();

    /**
     * Wall-clock milliseconds at the moment this instance was built.
     */
    public final long createTime;

    /**
     * Returns null until initInstance has run.
     */
    public static synchronized CrashReportInfo getInstance() {
        return instance;
    }

    /**
     * Only the first call builds the instance. Later calls return it unchanged and ignore their
     * context argument.
     */
    public static synchronized CrashReportInfo initInstance(Context context) {
        if (instance == null) {
            instance = new CrashReportInfo(context);
        }
        return instance;
    }

    /**
     * Each platform read has its own try block, so one failure leaves a marker value in that field
     * and the rest of the constructor still runs.
     */
    public CrashReportInfo(Context context) {
        this.createTime = System.currentTimeMillis();

        // The application context is kept when there is one, so the long-lived instance doesn't
        // hold a shorter-lived context such as an activity. A null context is stored as given.
        if ((context == null) || ((context.getApplicationContext() == null))) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }

        PackageInfo packageInfo = null;
        try {
            String packageName = AppUtil.getPackageName(context);
            PackageManager packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Throwable e) {
            // The stack trace is also printed only when Logger.logError returns false; the same
            // pattern repeats throughout the class.
            if (!Logger.logError(e)) {
                e.printStackTrace();
            }
        }

        if (packageInfo != null) {
            try {
                // Both fields start equal. A manifest version override further down replaces only
                // appVersion, so appVersionName keeps the package's own version name.
                this.appVersion = (this.appVersionName = packageInfo.versionName);
            } catch (Throwable e) {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
                this.appVersion = (this.appVersionName = "fail");
            }
            try {
                this.versionCode = Integer.toString(packageInfo.versionCode);
            } catch (Throwable e) {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
                this.versionCode = "fail";
            }
        }

        this.packageName = AppUtil.getPackageName(context);
        String process;
        try {
            // The current process id is mapped to a name; a failure leaves processName null.
            process = AppUtil.getProcessName(android.os.Process.myPid());
        } catch (Throwable e) {
            e.printStackTrace();
            process = null;
        }
        this.processName = process;
        String deviceBrand;
        try {
            deviceBrand = Build.BRAND;
        } catch (Throwable e) {
            if (!Logger.logError(e)) {
                e.printStackTrace();
            }
            deviceBrand = "fail";
        }
        this.brand = deviceBrand;
        String deviceModel;
        try {
            deviceModel = Build.MODEL;
        } catch (Throwable e) {
            if (!Logger.logError(e)) {
                e.printStackTrace();
            }
            deviceModel = "fail";
        }
        this.model = deviceModel;

        int sdk;
        try {
            sdk = Build.VERSION.SDK_INT;
        } catch (Throwable e) {
            if (!Logger.logError(e)) {
                e.printStackTrace();
            }
            sdk = -1;
        }
        String release;
        try {
            release = Build.VERSION.RELEASE;
        } catch (Throwable e) {
            if (!Logger.logError(e)) {
                e.printStackTrace();
            }
            release = "fail";
        }
        // Example: release "9" at level 28 gives "Android 9,level 28". A failed read puts "fail"
        // or -1 in that slot instead.
        this.osInfo = ("Android " + release + ",level " + sdk);

        HashMap manifestValues = null;
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // Without GET_META_DATA metaData is null and no overrides are read.
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo.metaData != null) {
                    // Only the six keys below are copied, each turned into a string. Keys not
                    // present are left out of the map, which the override step relies on.
                    manifestValues = new HashMap();
                    Object value = appInfo.metaData.get("BUGLY_DISABLE");
                    if (value != null) {
                        manifestValues.put("BUGLY_DISABLE", value.toString());
                    }
                    value = appInfo.metaData.get("BUGLY_APPID");
                    if (value != null) {
                        manifestValues.put("BUGLY_APPID", value.toString());
                    }
                    value = appInfo.metaData.get("BUGLY_APP_CHANNEL");
                    if (value != null) {
                        manifestValues.put("BUGLY_APP_CHANNEL", value.toString());
                    }
                    value = appInfo.metaData.get("BUGLY_APP_VERSION");
                    if (value != null) {
                        manifestValues.put("BUGLY_APP_VERSION", value.toString());
                    }
                    value = appInfo.metaData.get("BUGLY_ENABLE_DEBUG");
                    if (value != null) {
                        manifestValues.put("BUGLY_ENABLE_DEBUG", value.toString());
                    }
                    value = appInfo.metaData.get("com.tencent.rdm.uuid");
                    if (value != null) {
                        manifestValues.put("com.tencent.rdm.uuid", value.toString());
                    }
                }
            } catch (Throwable e) {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
            }
        }

        // manifestValues is still null when there was no metaData or the read threw; all overrides
        // are then skipped.
        if (manifestValues != null) {
            try {
                // Example: the value "a, b ,c" is split on commas and trimmed into [a, b, c]. An
                // empty value yields null.
                Object value = (String) manifestValues.get("BUGLY_DISABLE");
                if ((value != null) && (((String) value).length() != 0)) {
                    String[] items = ((String) value).split(",");
                    for (int i = 0; i < items.length; i++) {
                        items[i] = items[i].trim();
                    }
                    // Arrays.asList wraps the trimmed array, so the resulting list has a fixed
                    // size.
                    value = Arrays.asList(items);
                } else {
                    value = null;
                }
                this.disabledKeys = ((List) value);
            } catch (Throwable e) {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
            }

            try {
                // Each override applies only when its key was present. Absent keys keep the values
                // taken from the package info, or null for the app id and channel.
                String value = (String) manifestValues.get("BUGLY_APPID");
                if (value != null) {
                    this.appId = value;
                }
                value = (String) manifestValues.get("BUGLY_APP_VERSION");
                if (value != null) {
                    this.appVersion = value;
                }
                value = (String) manifestValues.get("BUGLY_APP_CHANNEL");
                if (value != null) {
                    this.channel = value;
                }
                value = (String) manifestValues.get("BUGLY_ENABLE_DEBUG");

                if (value != null) {
                    // the result is evaluated but not stored
                    value.toLowerCase().equals("true");
                }
                value = (String) manifestValues.get("com.tencent.rdm.uuid");
                if (value != null) {
                    this.rdmUuid = value;
                }
            } catch (Throwable e) {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // A missing database file is read as a first install. Once that file exists, later
            // instances report false.
            File databaseFile = context.getDatabasePath("bugly_db_");
            if (!databaseFile.exists()) {
                this.firstInstall = true;
                Logger.log(1, "App is first time to be installed on the device.");
            }
        } catch (Throwable e) {
            if (Config.debug) {
                e.printStackTrace();
            }
        }

        Logger.log(1, "com info create end");
    }

    /**
     * Returns null rather than an empty map when nothing is stored, so callers must check for
     * null. Otherwise it returns a copy, so later changes don't show up in a report already being
     * built.
     */
    public final synchronized HashMap getCustomInfos() {
        if (this.customInfos.size() <= 0) {
            return null;
        }
        return new HashMap(this.customInfos);
    }

    /**
     * Same contract as getCustomInfos: null when empty, else a copy made under the instance
     * monitor that updateSdkInfos also writes under.
     */
    public final synchronized HashMap getSdkInfos() {
        if (this.sdkInfos.size() <= 0) {
            return null;
        }
        return new HashMap(this.sdkInfos);
    }

    /**
     * Gives the boot moment in epoch seconds by subtracting the first field of the uptime file,
     * seconds since boot, from the current time. Example: uptime "3600.50 7000.00" at 10,000 s
     * gives 6399.5, truncated to 6399. It returns 0 when the file can't be read.
     */
    public static long getBootTime() {
        BufferedReader reader = null;
        float seconds = 0;
        try {
            reader = new BufferedReader(new FileReader("/proc/uptime"));
            String line = reader.readLine();
            if (line != null) {
                long nowSeconds = System.currentTimeMillis() / 1000L;
                seconds = Float.parseFloat(line.split(" ")[0]);
                seconds = nowSeconds - seconds;
            }
        } catch (Throwable e) {
            Logger.logError(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }
        return (long) seconds;
    }

    /**
     * Reads three power-supply files and joins them as key|value lines, for example
     * "ac_online|1\nusb_online|0\nbattery_capacity|85". A missing file leaves its line empty, but
     * the separators stay, so each value keeps its line position.
     */
    public static String getPowerInfo() {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            if (new File("/sys/class/power_supply/ac/online").exists()) {
                reader = new BufferedReader(new FileReader("/sys/class/power_supply/ac/online"));
                String line = reader.readLine();
                if (line != null) {
                    builder.append("ac_online");
                    builder.append("|");
                    builder.append(line);
                }
                reader.close();
                // Setting the reader to null after closing keeps the finally block from closing it
                // a second time.
                reader = null;
            }
            builder.append("\n");
            if (new File("/sys/class/power_supply/usb/online").exists()) {
                reader = new BufferedReader(new FileReader("/sys/class/power_supply/usb/online"));
                String line = reader.readLine();
                if (line != null) {
                    builder.append("usb_online");
                    builder.append("|");
                    builder.append(line);
                }
                reader.close();
                reader = null;
            }
            builder.append("\n");
            if (new File("/sys/class/power_supply/battery/capacity").exists()) {
                reader = new BufferedReader(new FileReader("/sys/class/power_supply/battery/capacity"));
                String line = reader.readLine();
                if (line != null) {
                    builder.append("battery_capacity");
                    builder.append("|");
                    builder.append(line);
                }
                reader.close();
                reader = null;
            }
        } catch (Throwable e) {
            Logger.logError(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }

        return builder.toString();
    }

    /**
     * Builds ro.secure and ro.debuggable lines, then the tracer pid from the process status file,
     * e.g. "ro.secure|1\nro.debuggable|0\ntracer_pid|0". Nothing is cached on this instance, so
     * the status file is read on every call.
     */
    public final String getSecurityInfo() {
        StringBuilder builder = new StringBuilder();
        String tracerPid;
        // The two properties are kept in static fields of SystemInfo, so any reader of those
        // fields shares them. A null result is fetched again on the next call.
        if (SystemInfo.roSecure == null) {
            SystemInfo.roSecure = CrashUtil.getSystemProperty(this.context, "ro.secure");
        }
        if (SystemInfo.roSecure != null) {
            builder.append("ro.secure");
            builder.append("|");
            builder.append(SystemInfo.roSecure);
            builder.append("\n");
        }

        if (SystemInfo.roDebuggable == null) {
            SystemInfo.roDebuggable = CrashUtil.getSystemProperty(this.context, "ro.debuggable");
        }
        if (SystemInfo.roDebuggable != null) {
            builder.append("ro.debuggable");
            builder.append("|");
            builder.append(SystemInfo.roDebuggable);
            builder.append("\n");
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    // The prefix "TracerPid:" is ten characters long, so substring(10) keeps only
                    // the value. For example, "TracerPid:\t0" becomes "0" after trim. Only the
                    // first matching line is used.
                    tracerPid = line.substring(10).trim();
                    builder.append("tracer_pid");
                    builder.append("|");
                    builder.append(tracerPid);
                    break;
                }
            }
        } catch (Throwable e) {
            Logger.logError(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }

        return builder.toString();
    }

    /**
     * The separator between the two entries is always written. With only the first property set,
     * the result is "gsm.sim.state|READY\n"; with neither, it is "\n". Since the result is never
     * null, it isn't rebuilt once stored.
     */
    public final String getSimState() {
        if (this.simStateInfo == null) {
            StringBuilder builder = new StringBuilder();
            Context context = this.context;
            String value = CrashUtil.getSystemProperty(context, "gsm.sim.state");
            if (value != null) {
                builder.append("gsm.sim.state");
                builder.append("|");
                builder.append(value);
            }
            builder.append("\n");
            value = CrashUtil.getSystemProperty(context, "gsm.sim.state2");
            if (value != null) {
                builder.append("gsm.sim.state2");
                builder.append("|");
                builder.append(value);
            }
            this.simStateInfo = builder.toString();
        }
        return this.simStateInfo;
    }

    /**
     * Each property found is appended as key|value, with a newline after each of the first two.
     * When none is set, the cached result is an empty string, which is not rebuilt.
     */
    public final String getEmulatorInfo() {
        if (this.emulatorInfo == null) {
            StringBuilder builder = new StringBuilder();
            Context context = this.context;

            String value = CrashUtil.getSystemProperty(context, "ro.genymotion.version");
            if (value != null) {
                builder.append("ro.genymotion.version");
                builder.append("|");
                builder.append(value);
                builder.append("\n");
            }

            value = CrashUtil.getSystemProperty(context, "androVM.vbox_dpi");
            if (value != null) {
                builder.append("androVM.vbox_dpi");
                builder.append("|");
                builder.append(value);
                builder.append("\n");
            }

            value = CrashUtil.getSystemProperty(context, "qemu.sf.fake_camera");
            if (value != null) {
                builder.append("qemu.sf.fake_camera");
                builder.append("|");
                builder.append(value);
            }
            this.emulatorInfo = builder.toString();
        }
        return this.emulatorInfo;
    }

    /**
     * Builds "type,name,cid" from the first MMC block device. Missing files leave empty slots, so
     * a device with only type "MMC" gives "MMC,,".
     */
    public final String getDiskType() {
        if (this.diskType == null) {
            // stays null when reading fails, so a later call tries again
            String result = null;
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = null;
            try {
                if (new File("/sys/block/mmcblk0/device/type").exists()) {
                    reader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/type"));
                    String line = reader.readLine();
                    if (line != null) {
                        builder.append(line);
                    }
                    reader.close();
                    reader = null;
                }

                builder.append(",");
                if (new File("/sys/block/mmcblk0/device/name").exists()) {
                    reader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/name"));
                    String line = reader.readLine();
                    if (line != null) {
                        builder.append(line);
                    }
                    reader.close();
                    reader = null;
                }

                builder.append(",");
                if (new File("/sys/block/mmcblk0/device/cid").exists()) {
                    reader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/cid"));
                    String line = reader.readLine();
                    if (line != null) {
                        builder.append(line);
                    }
                    reader.close();
                    reader = null;
                }
                result = builder.toString();
            } catch (Throwable e) {
                Logger.logError(e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Logger.logError(e);
                    }
                }
            }
            this.diskType = result;
        }
        return this.diskType;
    }

    /**
     * Describes the app's first signing certificate as key|value lines: Issuer, SerialNumber,
     * NotBefore, NotAfter, SHA1 and MD5, with no newline after the last. A null package name, an
     * unknown package or missing signatures caches null, so the next call tries again.
     */
    public final String getCertInfo() {
        if (this.certInfo == null) {
            String info = null;
            Context context = this.context;
            CertificateFactory factory;
            String packageName = AppUtil.getPackageName(context);
            if (packageName != null) {
                try {
                    // Without GET_SIGNATURES signatures is null. Only the first signature is used.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    if (packageInfo != null) {
                        if ((packageInfo.signatures != null) && (packageInfo.signatures.length != 0)) {
                            byte[] bytes = packageInfo.signatures[0].toByteArray();

                            StringBuilder builder = new StringBuilder();
                            if ((bytes != null) && (bytes.length > 0)) {
                                try {
                                    // The raw bytes of the first signature are parsed as an X.509
                                    // certificate.
                                    factory = CertificateFactory.getInstance("X.509");
                                    if (factory != null) {
                                        X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(bytes));
                                        if (certificate != null) {
                                            builder.append("Issuer");
                                            builder.append("|");
                                            Principal issuer = certificate.getIssuerDN();
                                            if (issuer != null) {
                                                builder.append(issuer.toString());
                                            } else {
                                                builder.append("unknown");
                                            }
                                            builder.append("\n");

                                            builder.append("SerialNumber");
                                            builder.append("|");
                                            // The serial number is written in base 16, so a serial
                                            // of 255 appears as "ff".
                                            BigInteger serialNumber = certificate.getSerialNumber();
                                            if (issuer != null) {
                                                builder.append(serialNumber.toString(16));
                                            } else {
                                                builder.append("unknown");
                                            }
                                            builder.append("\n");

                                            builder.append("NotBefore");
                                            builder.append("|");
                                            Date date = certificate.getNotBefore();
                                            if (issuer != null) {
                                                builder.append(date.toString());
                                            } else {
                                                builder.append("unknown");
                                            }
                                            builder.append("\n");

                                            builder.append("NotAfter");
                                            builder.append("|");
                                            date = certificate.getNotAfter();
                                            if (issuer != null) {
                                                builder.append(date.toString());
                                            } else {
                                                builder.append("unknown");
                                            }
                                            builder.append("\n");

                                            builder.append("SHA1");
                                            builder.append("|");
                                            // Both digests run over the certificate's encoded form
                                            // from getEncoded, and CrashUtil.toHexString turns the
                                            // bytes into text. An empty result is written as
                                            // "unknown".
                                            MessageDigest digest = MessageDigest.getInstance("SHA1");
                                            bytes = digest.digest(certificate.getEncoded());
                                            String hex = CrashUtil.toHexString(bytes);
                                            if ((hex != null) && (hex.length() > 0)) {
                                                builder.append(hex);
                                            } else {
                                                builder.append("unknown");
                                            }
                                            builder.append("\n");

                                            builder.append("MD5");
                                            builder.append("|");
                                            digest = MessageDigest.getInstance("MD5");
                                            bytes = digest.digest(certificate.getEncoded());
                                            hex = CrashUtil.toHexString(bytes);
                                            if ((hex != null) && (hex.length() > 0)) {
                                                builder.append(hex);
                                            } else {
                                                builder.append("unknown");
                                            }
                                        } else {
                                            // no certificate: leave the info unset
                                            return null;
                                        }
                                    } else {
                                        // no factory: leave the info unset
                                        return null;
                                    }
                                } catch (CertificateException e) {
                                    // A parsing or digest failure keeps whatever lines were
                                    // already built. The text is then used as is, or becomes
                                    // "unknown" if nothing was written.
                                    if (!Logger.logError(e)) {
                                        e.printStackTrace();
                                    }
                                } catch (Throwable e) {
                                    if (!Logger.logError(e)) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // An empty builder means the bytes were empty or parsing failed before
                            // the first line. It is stored as "unknown", which stops later
                            // retries.
                            if (builder.length() != 0) {
                                info = builder.toString();
                            } else {
                                info = "unknown";
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            this.certInfo = info;
        }
        return this.certInfo;
    }

    /**
     * Makes one random UUID per instance. The second null check inside the lock stops two threads
     * that both saw null from storing different values.
     */
    public final String getUuid() {
        if (this.uuid == null) {
            synchronized (this.uuidLock) {
                if (this.uuid == null) {
                    this.uuid = UUID.randomUUID().toString();
                }
            }
        }
        return this.uuid;
    }

    public final synchronized void refresh() {
    }

    /**
     * Joins IMEI, IMSI and Android ID with "|". A null part prints as "null", e.g. "abc|null|def".
     * The joined value is cached for the life of the instance, so later changes to its parts
     * aren't picked up.
     */
    public final synchronized String getIdentity() {
        if (this.identity != null) {
            return this.identity;
        }
        String identity = getImei() + "|" + getImsi() + "|" + getAndroidId();
        this.identity = identity;
        return this.identity;
    }

    /**
     * Without the phone-state permission, the text "null" is cached, so the check isn't repeated.
     * With the permission, a null context, a null id or an exception leaves the field null, and
     * the lookup runs again on the next call. A found id is lower-cased.
     */
    public final synchronized String getImei() {
        if (this.imei == null) {
            String imei = null;
            Context context = this.context;
            if (!AppUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                Logger.log(2, "no READ_PHONE_STATE permission to get IMEI");
                imei = "null";
            } else if (context != null) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imei = telephonyManager.getDeviceId();
                    if (imei != null) {
                        imei = imei.toLowerCase();
                    }
                } catch (Throwable e) {
                    Log.i("CrashReport", "failed to get IMEI");
                }
            }
            this.imei = imei;
        }
        return this.imei;
    }

    /**
     * Starts from "fail", which is kept when there is no context or the lookup throws. That marker
     * is cached, so unlike getImei a failure is not retried. A null address is cached as the text
     * "null".
     */
    public final synchronized String getMacAddress() {
        if (this.macAddress == null) {
            String address = "fail";
            if (this.context != null) {
                try {
                    WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
                    address = wifiManager.getConnectionInfo().getMacAddress();
                    if (address == null) {
                        address = "null";
                    } else {
                        address = address.toLowerCase();
                    }
                } catch (Throwable e) {
                    if (!Logger.logError(e)) {
                        e.printStackTrace();
                    }
                }
            }
            this.macAddress = address;
        }
        return this.macAddress;
    }

    /**
     * Follows the same rules as getImei, reading the subscriber id instead of the device id.
     */
    public final synchronized String getImsi() {
        if (this.imsi == null) {
            String imsi = null;
            Context context = this.context;
            if (!AppUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                Logger.log(2, "no READ_PHONE_STATE permission to get IMSI");
                imsi = "null";
            } else if (context != null) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    imsi = telephonyManager.getSubscriberId();
                    if (imsi != null) {
                        imsi = imsi.toLowerCase();
                    }
                } catch (Throwable e) {
                    Log.i("CrashReport", "failed to get IMSI");
                }
            }
            this.imsi = imsi;
        }
        return this.imsi;
    }

    /**
     * Uses the same marker scheme as getMacAddress: "fail" when there is no context or an
     * exception, "null" for a missing value, otherwise the lower-cased id. All three are cached.
     */
    public final synchronized String getAndroidId() {
        if (this.androidId == null) {
            String androidId = "fail";
            if (this.context != null) {
                try {
                    androidId = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (androidId == null) {
                        androidId = "null";
                    } else {
                        androidId = androidId.toLowerCase();
                    }
                } catch (Throwable e) {
                    if (!Logger.logError(e)) {
                        Log.i("CrashReport", "failed to get Android ID");
                    }
                }
            }
            this.androidId = androidId;
        }
        return this.androidId;
    }

    /**
     * Total size of the data partition in bytes (block size times block count), not free space.
     * blockSize is a long, so the product cannot overflow an int: 4096 × 15,000,000 gives
     * 61,440,000,000. A failure stores -1, which is retried on the next call.
     */
    public final synchronized long getRomSize() {
        if (this.romSize <= 0L) {
            Long size = null;
            try {
                File dataDir = Environment.getDataDirectory();
                StatFs statFs = new StatFs(dataDir.getPath());
                long blockSize = statFs.getBlockSize();
                long totalSize = statFs.getBlockCount() * blockSize;
                size = Long.valueOf(totalSize);
            } catch (Throwable e) {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
            }
            if (size != null) {
                this.romSize = size;
            } else {
                this.romSize = -1;
            }
        }
        return this.romSize;
    }

    /**
     * SystemInfo.getTotalRam is called again for as long as the stored value is zero or negative.
     */
    public final synchronized long getRamSize() {
        if (this.ramSize <= 0L) {
            this.ramSize = SystemInfo.getTotalRam();
        }
        return this.ramSize;
    }

    /**
     * Total external storage size. It is 0 when storage isn't mounted and -2 when the read throws;
     * none of these is positive, so each call checks again. The int count is widened before
     * multiplying, so 1,000,000 blocks of 4096 give 4,096,000,000 rather than wrapping.
     */
    public final synchronized long getSdcardSize() {
        if (this.sdcardSize <= 0) {
            long size = 0L;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    File dir = Environment.getExternalStorageDirectory();
                    StatFs statFs = new StatFs(dir.getPath());
                    int blockSize = statFs.getBlockSize();
                    int blockCount = statFs.getBlockCount();
                    size = (long) blockCount * blockSize;
                } catch (Throwable e) {
                    if (!Logger.logError(e)) {
                        e.printStackTrace();
                    }
                    size = -2L;
                }
            }
            this.sdcardSize = size;
        }
        return this.sdcardSize;
    }

    /**
     * Uses SystemInfo.getCpuAbi, falling back to the os.arch system property when that returns
     * null. An exception caches "fail", and a null os.arch would be stored as "null" by the
     * concatenation.
     */
    public final synchronized String getCpuAbi() {
        if (this.cpuAbi == null) {
            String abi = "";
            try {
                String arch = SystemInfo.getCpuAbi();

                if (arch != null) {
                    abi = abi + arch;
                } else {
                    abi = abi + System.getProperty("os.arch");
                }
            } catch (Throwable e) {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
                abi = "fail";
            }
            this.cpuAbi = abi;
        }
        return this.cpuAbi;
    }

    /**
     * Double-checked on boardLock. A null property result leaves the field null, so later calls
     * read the property again.
     */
    public final String getBoardPlatform() {
        if (this.boardPlatform == null) {
            synchronized (this.boardLock) {
                if (this.boardPlatform == null) {
                    this.boardPlatform = CrashUtil.getSystemProperty(this.context, "ro.board.platform");
                }
            }
        }
        return this.boardPlatform;
    }

    /**
     * Merges every entry of a private shared-preferences file into sdkKeyValues, then renders the
     * whole map into sdkInfos under "SDK_INFO". Values pass through toString, so prefs {a=1,
     * b=true} give "[a,1] [b,true] " in the map's iteration order.
     */
    public final void updateSdkInfos() {
        try {
            Context context = this.context;

            SharedPreferences prefs = context.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE);
            Map all = prefs.getAll();
            if (!all.isEmpty()) {
                synchronized (this.sdkLock) {
                    Iterator iterator = all.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = ((Map.Entry) iterator.next());
                        try {
                            this.sdkKeyValues.put(entry.getKey(), entry.getValue().toString());
                        } catch (Throwable e) {
                            Logger.logError(e);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logError(e);
        }

        // This rendering step runs even when reading the preferences failed, using whatever
        // earlier calls merged.
        if (!this.sdkKeyValues.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            Object entries = this.sdkKeyValues.entrySet();
            // Read under the same lock as the merge above, so a concurrent update can't change the
            // map mid-loop.
            synchronized (this.sdkLock) {
                for (Map.Entry entry : (Set<Map.Entry>) entries) {
                    builder.append("[");
                    builder.append((String) entry.getKey());
                    builder.append(",");
                    builder.append((String) entry.getValue());
                    builder.append("] ");
                }
            }
            String info = builder.toString();

            // The write to sdkInfos takes the instance monitor, the same one getSdkInfos copies
            // under.
            synchronized (this) {
                boolean isError = (info == null) || (info.trim().length() <= 0);
                if (isError) {
                    Logger.log(2, "server key&value should not be empty %s %s", new StringBuilder().append("SDK_INFO").toString(), "" + info);
                } else {
                    this.sdkInfos.put("SDK_INFO", info);
                }
            }
        }
    }

    /**
     * Not synchronized: concurrent first calls may each read the locale, and the field keeps
     * whichever write came last. An empty country code is cached as is.
     */
    public final String getCountry() {
        if (this.country == null) {
            String country;
            try {
                country = Locale.getDefault().getCountry();
            } catch (Throwable e) {
                if (!Logger.logError(e)) {
                    e.printStackTrace();
                }
                country = "fail";
            }
            this.country = country;
        }
        return this.country;
    }

    /**
     * The result of SystemInfo.isRooted is cached once it is non-null; a null result is fetched
     * again on the next call.
     */
    public final synchronized Boolean getFlag() {
        if (this.flagValue == null) {
            this.flagValue = SystemInfo.isRooted(this.context);
        }
        return this.flagValue;
    }

    /**
     * Concatenating with "" turns a null name into the text "null", so the field is always set
     * after the first call and never recomputed.
     */
    public final synchronized String getRomInfo() {
        if (this.romInfo == null) {
            String label = SystemInfo.getRomName(this.context);
            this.romInfo = ("" + label);
            Logger.log(0, "rom:%s", this.romInfo);
        }
        return this.romInfo;
    }
}
