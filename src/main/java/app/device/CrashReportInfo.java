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

import com.bumptech.glide.c_2;

import config.Config;
import logging.Logger;

/**
 * Get common info for crash report.
 */
public final class CrashReportInfo {
    /**
     * Process-wide instance, set once by initInstance. getInstance returns null until then, so any
     * caller that runs before initialization must handle null.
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
     * -1 means not read yet or failed. The size getters read again whenever the stored value is
     * zero or below.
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
    public Boolean flagValue = null;
    public String romInfo = null;
    public String extra = "";
    public String extraInfo = null;
    public boolean enabled;
    public List disabledKeys = null;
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

    public final HashMap sdkKeyValues = new HashMap();

    public String diskType = null;
    public String emulatorInfo = null;
    public String simStateInfo = null;
    public String certInfo = null;

    /**
     * Separate locks let the uuid, boardPlatform and sdkKeyValues updates proceed without waiting
     * on the synchronized getters, which lock the whole object.
     */
    public final Object uuidLock = new Object();
    public final Object boardLock = new Object();
    public final Object sdkLock = new Object();

    public final long createTime;

    /**
     * Uses the same class monitor as initInstance, so a caller sees the instance once initInstance
     * has returned.
     */
    public static synchronized CrashReportInfo getInstance() {
        return instance;
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized CrashReportInfo initInstance(Context context) {
        if (instance == null) {
            instance = new CrashReportInfo(context);
        }
        return instance;
    }

    /**
     * Collects the values that are cheap or fixed for the life of the process. Each lookup has its
     * own catch, so one failure only leaves that field at its fallback ("fail", -1 or null) and
     * the remaining fields still load.
     */
    public CrashReportInfo(Context context) {
        this.createTime = System.currentTimeMillis();

        // The application context is preferred so this long-lived singleton does not hold on to an
        // activity or service. A null context is stored as is, and the later lookups that
        // dereference it fall into their catch blocks.
        if ((context == null) || ((context.getApplicationContext() == null))) {
            this.context = context;
        } else {
            this.context = context.getApplicationContext();
        }

        PackageInfo localPackageInfo = null;
        try {
            String str = AppUtil.getPackageName(context);
            PackageManager localPackageManager = context.getPackageManager();
            localPackageInfo = localPackageManager.getPackageInfo(str, 0);
        } catch (Throwable localThrowable6) {
            if (!Logger.logError(localThrowable6)) {
                localThrowable6.printStackTrace();
            }
        }

        // appVersion and appVersionName start out equal. Only appVersion can later be replaced by
        // the manifest value, so appVersionName always keeps the package's own versionName.
        if (localPackageInfo != null) {
            try {
                this.appVersion = (this.appVersionName = localPackageInfo.versionName);
            } catch (Throwable localThrowable3) {
                if (!Logger.logError(localThrowable3)) {
                    localThrowable3.printStackTrace();
                }
                this.appVersion = (this.appVersionName = "fail");
            }
            try {
                // Stored as a string so that "fail" can mark a failed read.
                this.versionCode = Integer.toString(localPackageInfo.versionCode);
            } catch (Throwable localThrowable4) {
                if (!Logger.logError(localThrowable4)) {
                    localThrowable4.printStackTrace();
                }
                this.versionCode = "fail";
            }
        }

        this.packageName = AppUtil.getPackageName(context);
        String process;
        try {
            process = AppUtil.getProcessName(android.os.Process.myPid());
        } catch (Throwable e) {
            e.printStackTrace();
            process = null;
        }
        // processName is final, so it is assigned once after the try; it is null if the lookup
        // threw.
        this.processName = process;
        String deviceBrand;
        try {
            deviceBrand = Build.BRAND;
        } catch (Throwable localThrowable2) {
            if (!Logger.logError(localThrowable2)) {
                localThrowable2.printStackTrace();
            }
            deviceBrand = "fail";
        }
        this.brand = deviceBrand;
        String deviceModel;
        try {
            deviceModel = Build.MODEL;
        } catch (Throwable localThrowable1) {
            if (!Logger.logError(localThrowable1)) {
                localThrowable1.printStackTrace();
            }
            deviceModel = "fail";
        }
        this.model = deviceModel;

        int sdk;
        try {
            sdk = Build.VERSION.SDK_INT;
        } catch (Throwable localThrowable5) {
            if (!Logger.logError(localThrowable5)) {
                localThrowable5.printStackTrace();
            }
            sdk = -1;
        }
        String release;
        try {
            release = Build.VERSION.RELEASE;
        } catch (Throwable localThrowable6) {
            if (!Logger.logError(localThrowable6)) {
                localThrowable6.printStackTrace();
            }
            release = "fail";
        }
        // -1 and "fail" mark failed reads, e.g. "Android 10,level 29" normally or "Android
        // fail,level -1" when both reads fail.
        this.osInfo = ("Android " + release + ",level " + sdk);

        HashMap localHashMap = null;
        if (context != null) {
            try {
                PackageManager localPackageManager = context.getPackageManager();
                // Without GET_META_DATA metaData is null and no overrides are read.
                ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Only keys that are present are copied, as strings, so an absent key and absent
                // metaData are handled the same way below.
                if (localApplicationInfo.metaData != null) {
                    localHashMap = new HashMap();
                    Object localObject = localApplicationInfo.metaData.get("BUGLY_DISABLE");
                    if (localObject != null) {
                        localHashMap.put("BUGLY_DISABLE", localObject.toString());
                    }
                    localObject = localApplicationInfo.metaData.get("BUGLY_APPID");
                    if (localObject != null) {
                        localHashMap.put("BUGLY_APPID", localObject.toString());
                    }
                    localObject = localApplicationInfo.metaData.get("BUGLY_APP_CHANNEL");
                    if (localObject != null) {
                        localHashMap.put("BUGLY_APP_CHANNEL", localObject.toString());
                    }
                    localObject = localApplicationInfo.metaData.get("BUGLY_APP_VERSION");
                    if (localObject != null) {
                        localHashMap.put("BUGLY_APP_VERSION", localObject.toString());
                    }
                    localObject = localApplicationInfo.metaData.get("BUGLY_ENABLE_DEBUG");
                    if (localObject != null) {
                        localHashMap.put("BUGLY_ENABLE_DEBUG", localObject.toString());
                    }
                    localObject = localApplicationInfo.metaData.get("com.tencent.rdm.uuid");
                    if (localObject != null) {
                        localHashMap.put("com.tencent.rdm.uuid", localObject.toString());
                    }
                }
            } catch (Throwable localThrowable17) {
                if (!Logger.logError(localThrowable17)) {
                    localThrowable17.printStackTrace();
                }
            }
        }

        // localHashMap is still null when there was no metaData or the read threw; all overrides
        // are then skipped.
        if (localHashMap != null) {
            try {
                Object localObject = (String) localHashMap.get("BUGLY_DISABLE");
                // A comma-separated list with each item trimmed: " a, b ,c" gives [a, b, c]. split
                // drops trailing empty items, so "a,b," gives [a, b]. An empty value gives null,
                // not an empty list. The list from Arrays.asList has a fixed size.
                if ((localObject != null) && (((String) localObject).length() != 0)) {
                    String[] arrayOfString = ((String) localObject).split(",");
                    for (int i = 0; i < arrayOfString.length; i++) {
                        arrayOfString[i] = arrayOfString[i].trim();
                    }
                    localObject = Arrays.asList(arrayOfString);
                } else {
                    localObject = null;
                }
                this.disabledKeys = ((List) localObject);
            } catch (Throwable localThrowable8) {
                if (!Logger.logError(localThrowable8)) {
                    localThrowable8.printStackTrace();
                }
            }

            // Manifest values override the package values only when present. appVersion may change
            // here, while appVersionName keeps the package value.
            try {
                Object localObject = (String) localHashMap.get("BUGLY_APPID");
                if (localObject != null) {
                    this.appId = ((String) localObject);
                }
                localObject = (String) localHashMap.get("BUGLY_APP_VERSION");
                if (localObject != null) {
                    this.appVersion = ((String) localObject);
                }
                localObject = (String) localHashMap.get("BUGLY_APP_CHANNEL");
                if (localObject != null) {
                    this.channel = ((String) localObject);
                }
                localObject = (String) localHashMap.get("BUGLY_ENABLE_DEBUG");

                if (localObject != null) {
                    // the result is evaluated but not stored
                    ((String) localObject).toLowerCase().equals("true");
                }
                localObject = (String) localHashMap.get("com.tencent.rdm.uuid");
                if (localObject != null) {
                    this.rdmUuid = ((String) localObject);
                }
            } catch (Throwable localThrowable12) {
                if (!Logger.logError(localThrowable12)) {
                    localThrowable12.printStackTrace();
                }
            }
        }

        // firstInstall is true whenever this database file does not exist at construction time.
        // Failures here are printed only in debug builds and are not passed to Logger.
        try {
            String str1 = "bugly_db_";

            File localObject = context.getDatabasePath(str1);
            if (!((File) localObject).exists()) {
                this.firstInstall = true;
                Logger.log(1, "App is first time to be installed on the device.");
            }
        } catch (Throwable localThrowable15) {
            if (Config.debug) {
                localThrowable15.printStackTrace();
            }
        }

        Logger.log(1, "com info create end");
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock. Returns null rather than
     * an empty map when nothing is stored.
     */
    public final synchronized HashMap getCustomInfos() {
        if (this.customInfos.size() <= 0) {
            return null;
        }
        return new HashMap(this.customInfos);
    }

    /**
     * Same rules as getCustomInfos: a copy, or null when empty.
     */
    public final synchronized HashMap getSdkInfos() {
        if (this.sdkInfos.size() <= 0) {
            return null;
        }
        return new HashMap(this.sdkInfos);
    }

    /**
     * Returns the current time in seconds minus the first field of /proc/uptime, i.e. the boot
     * time as Unix seconds, cast to a long. Returns 0 when the file is missing, empty or cannot be
     * parsed.
     */
    public static long getBootTime() {
        BufferedReader localBufferedReader = null;
        float f = 0;
        boolean bool;
        try {
            localBufferedReader = new BufferedReader(new FileReader("/proc/uptime"));
            String str = localBufferedReader.readLine();
            if (str != null) {
                bool = true;
            } else {
                bool = false;
            }
            if (bool) {
                long l = System.currentTimeMillis() / 1000L;
                f = Float.parseFloat(str.split(" ")[0]);
                f = (float) l - f;
            }
        } catch (Throwable localThrowable3) {
            Logger.logError(localThrowable3);
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException localIOException8) {
                    Logger.logError(localIOException8);
                }
            }
        }
        return (long) f;
    }

    /**
     * Builds three positional lines, "ac_online|v", "usb_online|v" and "battery_capacity|v",
     * joined by "\n". A missing file leaves its line empty but keeps the separator, e.g.
     * "\nusb_online|1\nbattery_capacity|85". On an exception the text built so far is returned.
     */
    public static String getPowerInfo() {
        BufferedReader localBufferedReader = null;
        StringBuilder localStringBuilder = new StringBuilder();
        try {
            if (new File("/sys/class/power_supply/ac/online").exists()) {
                localBufferedReader = new BufferedReader(new FileReader("/sys/class/power_supply/ac/online"));
                String str = localBufferedReader.readLine();
                if (str != null) {
                    localStringBuilder.append("ac_online");
                    localStringBuilder.append("|");
                    localStringBuilder.append(str);
                }
                // The reader is nulled after each close so the finally block only closes a reader
                // left open by an exception.
                localBufferedReader.close();
                localBufferedReader = null;
            }
            localStringBuilder.append("\n");
            if (new File("/sys/class/power_supply/usb/online").exists()) {
                localBufferedReader = new BufferedReader(new FileReader("/sys/class/power_supply/usb/online"));
                String str = localBufferedReader.readLine();
                if (str != null) {
                    localStringBuilder.append("usb_online");
                    localStringBuilder.append("|");
                    localStringBuilder.append(str);
                }
                localBufferedReader.close();
                localBufferedReader = null;
            }
            localStringBuilder.append("\n");
            if (new File("/sys/class/power_supply/battery/capacity").exists()) {
                localBufferedReader = new BufferedReader(new FileReader("/sys/class/power_supply/battery/capacity"));
                String str = localBufferedReader.readLine();
                if (str != null) {
                    localStringBuilder.append("battery_capacity");
                    localStringBuilder.append("|");
                    localStringBuilder.append(str);
                }
                localBufferedReader.close();
                localBufferedReader = null;
            }
        } catch (Throwable localThrowable10) {
            Logger.logError(localThrowable10);
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException localIOException15) {
                    Logger.logError(localIOException15);
                }
            }
        }

        return localStringBuilder.toString();
    }

    /**
     * Output is "ro.secure|v\n", "ro.debuggable|v\n" and then "tracer_pid|v" with no trailing
     * newline. Entries whose values are missing are left out.
     */
    public final String getSecurityInfo() {
        StringBuilder localStringBuilder = new StringBuilder();
        Object localObject;
        // A null property read is tried again on the next call; a non-null one is reused.
        if (c_2.k == null) {
            c_2.k = CrashUtil.getSystemProperty(this.context, "ro.secure");
        }
        if (c_2.k != null) {
            localStringBuilder.append("ro.secure");
            localStringBuilder.append("|");
            localStringBuilder.append(c_2.k);
            localStringBuilder.append("\n");
        }

        if (c_2.l == null) {
            c_2.l = CrashUtil.getSystemProperty(this.context, "ro.debuggable");
        }
        if (c_2.l != null) {
            localStringBuilder.append("ro.debuggable");
            localStringBuilder.append("|");
            localStringBuilder.append(c_2.l);
            localStringBuilder.append("\n");
        }

        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new FileReader("/proc/self/status"));
            String str;
            while ((str = localBufferedReader.readLine()) != null) {
                if (str.startsWith("TracerPid:")) {
                    // 10 is the length of "TracerPid:", so "TracerPid:\t0" yields "0". Reading
                    // stops at the first match.
                    localObject = str.substring(10).trim();
                    localStringBuilder.append("tracer_pid");
                    localStringBuilder.append("|");
                    localStringBuilder.append((String) localObject);
                    break;
                }
            }
        } catch (Throwable localThrowable8) {
            Logger.logError(localThrowable8);
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException localIOException13) {
                    Logger.logError(localIOException13);
                }
            }
        }

        return localStringBuilder.toString();
    }

    /**
     * Cached after the first call even when both properties are missing (the result is then just
     * "\n"), so it is never read again. Not synchronized: two first calls may each build it, and
     * the last write wins.
     */
    public final String getSimState() {
        if (this.simStateInfo == null) {
            StringBuilder localStringBuilder = new StringBuilder();
            Context localContext = this.context;
            String str = CrashUtil.getSystemProperty(localContext, "gsm.sim.state");
            if (str != null) {
                localStringBuilder.append("gsm.sim.state");
                localStringBuilder.append("|");
                localStringBuilder.append(str);
            }
            localStringBuilder.append("\n");
            str = CrashUtil.getSystemProperty(localContext, "gsm.sim.state2");
            if (str != null) {
                localStringBuilder.append("gsm.sim.state2");
                localStringBuilder.append("|");
                localStringBuilder.append(str);
            }
            this.simStateInfo = localStringBuilder.toString();
        }
        return this.simStateInfo;
    }

    /**
     * Each present entry ends in "\n" except the last property's. The result is the empty string
     * when none are set, and that value is cached too.
     */
    public final String getEmulatorInfo() {
        if (this.emulatorInfo == null) {
            StringBuilder localStringBuilder = new StringBuilder();
            Context localContext = this.context;

            String str = CrashUtil.getSystemProperty(localContext, "ro.genymotion.version");
            if (str != null) {
                localStringBuilder.append("ro.genymotion.version");
                localStringBuilder.append("|");
                localStringBuilder.append(str);
                localStringBuilder.append("\n");
            }

            str = CrashUtil.getSystemProperty(localContext, "androVM.vbox_dpi");
            if (str != null) {
                localStringBuilder.append("androVM.vbox_dpi");
                localStringBuilder.append("|");
                localStringBuilder.append(str);
                localStringBuilder.append("\n");
            }

            str = CrashUtil.getSystemProperty(localContext, "qemu.sf.fake_camera");
            if (str != null) {
                localStringBuilder.append("qemu.sf.fake_camera");
                localStringBuilder.append("|");
                localStringBuilder.append(str);
            }
            this.emulatorInfo = localStringBuilder.toString();
        }
        return this.emulatorInfo;
    }

    /**
     * Three comma-separated positional fields: type, name, cid. A missing file leaves its field
     * empty, e.g. type "MMC" with no name or cid gives "MMC,,", and no files at all give ",,".
     */
    public final String getDiskType() {
        if (this.diskType == null) {
            // stays null when reading fails, so a later call tries again
            String result = null;
            StringBuilder localStringBuilder = new StringBuilder();
            BufferedReader localBufferedReader = null;
            try {
                if (new File("/sys/block/mmcblk0/device/type").exists()) {
                    localBufferedReader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/type"));
                    String str = localBufferedReader.readLine();
                    if (str != null) {
                        localStringBuilder.append(str);
                    }
                    localBufferedReader.close();
                    localBufferedReader = null;
                }

                localStringBuilder.append(",");
                if (new File("/sys/block/mmcblk0/device/name").exists()) {
                    localBufferedReader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/name"));
                    String str = localBufferedReader.readLine();
                    if (str != null) {
                        localStringBuilder.append(str);
                    }
                    localBufferedReader.close();
                    localBufferedReader = null;
                }

                localStringBuilder.append(",");
                if (new File("/sys/block/mmcblk0/device/cid").exists()) {
                    localBufferedReader = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/cid"));
                    String str = localBufferedReader.readLine();
                    if (str != null) {
                        localStringBuilder.append(str);
                    }
                    localBufferedReader.close();
                    localBufferedReader = null;
                }
                result = localStringBuilder.toString();
            } catch (Throwable localThrowable5) {
                Logger.logError(localThrowable5);
            } finally {
                if (localBufferedReader != null) {
                    try {
                        localBufferedReader.close();
                    } catch (IOException localIOException20) {
                        Logger.logError(localIOException20);
                    }
                }
            }
            this.diskType = result;
        }
        return this.diskType;
    }

    /**
     * Describes the first signing certificate as "key|value" lines: Issuer, SerialNumber,
     * NotBefore, NotAfter, SHA1, MD5. The last line has no trailing newline.
     */
    public final String getCertInfo() {
        if (this.certInfo == null) {
            String str1 = null;
            Context localContext = this.context;
            Object localObject;
            String str2 = AppUtil.getPackageName(localContext);
            if (str2 != null) {
                try {
                    // Without GET_SIGNATURES signatures is null. Only the first signature is used.
                    PackageInfo localPackageInfo = localContext.getPackageManager().getPackageInfo(str2, PackageManager.GET_SIGNATURES);
                    if (localPackageInfo != null) {
                        if ((localPackageInfo.signatures != null) && (localPackageInfo.signatures.length != 0)) {
                            byte[] arrayOfByte = localPackageInfo.signatures[0].toByteArray();

                            StringBuilder localStringBuilder = new StringBuilder();
                            if ((arrayOfByte != null) && (arrayOfByte.length > 0)) {
                                try {
                                    localObject = CertificateFactory.getInstance("X.509");
                                    if (localObject != null) {
                                        X509Certificate localX509Certificate = (X509Certificate) ((CertificateFactory) localObject).generateCertificate(new ByteArrayInputStream(arrayOfByte));
                                        if (localX509Certificate != null) {
                                            localStringBuilder.append("Issuer");
                                            localStringBuilder.append("|");
                                            Principal localPrincipal = localX509Certificate.getIssuerDN();
                                            if (localPrincipal != null) {
                                                localStringBuilder.append(localPrincipal.toString());
                                            } else {
                                                localStringBuilder.append("unknown");
                                            }
                                            localStringBuilder.append("\n");

                                            localStringBuilder.append("SerialNumber");
                                            localStringBuilder.append("|");
                                            BigInteger localBigInteger = localX509Certificate.getSerialNumber();
                                            if (localPrincipal != null) {
                                                localStringBuilder.append(localBigInteger.toString(16));
                                            } else {
                                                localStringBuilder.append("unknown");
                                            }
                                            localStringBuilder.append("\n");

                                            localStringBuilder.append("NotBefore");
                                            localStringBuilder.append("|");
                                            Date localDate = localX509Certificate.getNotBefore();
                                            if (localPrincipal != null) {
                                                localStringBuilder.append(localDate.toString());
                                            } else {
                                                localStringBuilder.append("unknown");
                                            }
                                            localStringBuilder.append("\n");

                                            localStringBuilder.append("NotAfter");
                                            localStringBuilder.append("|");
                                            localDate = localX509Certificate.getNotAfter();
                                            if (localPrincipal != null) {
                                                localStringBuilder.append(localDate.toString());
                                            } else {
                                                localStringBuilder.append("unknown");
                                            }
                                            localStringBuilder.append("\n");

                                            localStringBuilder.append("SHA1");
                                            localStringBuilder.append("|");
                                            MessageDigest localMessageDigest = MessageDigest.getInstance("SHA1");
                                            arrayOfByte = localMessageDigest.digest(localX509Certificate.getEncoded());
                                            String str = CrashUtil.toHexString(arrayOfByte);
                                            if ((str != null) && (str.length() > 0)) {
                                                localStringBuilder.append(str);
                                            } else {
                                                localStringBuilder.append("unknown");
                                            }
                                            localStringBuilder.append("\n");

                                            localStringBuilder.append("MD5");
                                            localStringBuilder.append("|");
                                            localMessageDigest = MessageDigest.getInstance("MD5");
                                            arrayOfByte = localMessageDigest.digest(localX509Certificate.getEncoded());
                                            str = CrashUtil.toHexString(arrayOfByte);
                                            if ((str != null) && (str.length() > 0)) {
                                                localStringBuilder.append(str);
                                            } else {
                                                localStringBuilder.append("unknown");
                                            }
                                        } else {
                                            // no certificate: leave the info unset
                                            return null;
                                        }
                                    } else {
                                        // no factory: leave the info unset
                                        return null;
                                    }
                                } catch (CertificateException localCertificateException) {
                                    if (!Logger.logError(localCertificateException)) {
                                        localCertificateException.printStackTrace();
                                    }
                                } catch (Throwable localThrowable3) {
                                    if (!Logger.logError(localThrowable3)) {
                                        localThrowable3.printStackTrace();
                                    }
                                }
                            }
                            // If parsing threw before anything was appended, "unknown" is cached.
                            // If it threw partway through, the lines built so far are cached.
                            if (localStringBuilder.length() != 0) {
                                str1 = localStringBuilder.toString();
                            } else {
                                str1 = "unknown";
                            }
                        }
                    }
                } catch (android.content.pm.PackageManager.NameNotFoundException localNameNotFoundException) {
                }
            }
            // A null result (no package name, package not found, no signatures) is stored as null,
            // so the next call tries again.
            this.certInfo = str1;
        }
        return this.certInfo;
    }

    /**
     * A random value per instance, made with double-checked locking on uuidLock. Nothing here
     * persists it, so each new instance gets a new value.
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
     * Format "imei|imsi|androidId". Without READ_PHONE_STATE the first two are the literal "null",
     * giving "null|null|<android id>". A Java null part also prints as "null", so both cases look
     * the same. The first result is cached for good.
     */
    public final synchronized String getIdentity() {
        if (this.identity != null) {
            return this.identity;
        }
        String str = getImei() + "|" + getImsi() + "|" + getAndroidId();
        this.identity = str;
        return this.identity;
    }

    /**
     * Without the permission the string "null" is cached. A throwing call or a null device id
     * leaves imei null, so the lookup runs again on the next call. Values are lower-cased.
     */
    public final synchronized String getImei() {
        if (this.imei == null) {
            String str = null;
            Context localContext = this.context;
            if (!AppUtil.hasPermission(localContext, Manifest.permission.READ_PHONE_STATE)) {
                Logger.log(2, "no READ_PHONE_STATE permission to get IMEI");
                str = "null";
            } else if (localContext != null) {
                try {
                    TelephonyManager localTelephonyManager = (TelephonyManager) localContext.getSystemService(Context.TELEPHONY_SERVICE);
                    str = localTelephonyManager.getDeviceId();
                    if (str != null) {
                        str = str.toLowerCase();
                    }
                } catch (Throwable localThrowable) {
                    Log.i("CrashReport", "failed to get IMEI");
                }
            }
            this.imei = str;
        }
        return this.imei;
    }

    /**
     * "fail" (null context or an exception) and "null" (no address) are both cached, so the lookup
     * never runs again after the first call.
     */
    public final synchronized String getMacAddress() {
        if (this.macAddress == null) {
            String str = "fail";
            if (this.context != null) {
                try {
                    WifiManager localWifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
                    str = localWifiManager.getConnectionInfo().getMacAddress();
                    if (str == null) {
                        str = "null";
                    } else {
                        str = str.toLowerCase();
                    }
                } catch (Throwable localThrowable) {
                    if (!Logger.logError(localThrowable)) {
                        localThrowable.printStackTrace();
                    }
                }
            }
            this.macAddress = str;
        }
        return this.macAddress;
    }

    /**
     * Same rules as getImei: "null" without the permission, and a Java null (retried) on failure.
     */
    public final synchronized String getImsi() {
        if (this.imsi == null) {
            String str = null;
            Context localContext = this.context;
            if (!AppUtil.hasPermission(localContext, Manifest.permission.READ_PHONE_STATE)) {
                Logger.log(2, "no READ_PHONE_STATE permission to get IMSI");
                str = "null";
            } else if (localContext != null) {
                try {
                    TelephonyManager localTelephonyManager = (TelephonyManager) localContext.getSystemService(Context.TELEPHONY_SERVICE);
                    str = localTelephonyManager.getSubscriberId();
                    if (str != null) {
                        str = str.toLowerCase();
                    }
                } catch (Throwable localThrowable) {
                    Log.i("CrashReport", "failed to get IMSI");
                }
            }
            this.imsi = str;
        }
        return this.imsi;
    }

    /**
     * "fail" on an exception and "null" when the setting is absent are both cached. Log.i is used
     * only when Logger.logError returns false.
     */
    public final synchronized String getAndroidId() {
        if (this.androidId == null) {
            String str = "fail";
            if (this.context != null) {
                try {
                    str = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    if (str == null) {
                        str = "null";
                    } else {
                        str = str.toLowerCase();
                    }
                } catch (Throwable localThrowable) {
                    if (!Logger.logError(localThrowable)) {
                        Log.i("CrashReport", "failed to get Android ID");
                    }
                }
            }
            this.androidId = str;
        }
        return this.androidId;
    }

    /**
     * Total size of the data partition in bytes (block size times block count), not free space. l1
     * is a long, so the product cannot overflow an int: 4096 × 15,000,000 gives 61,440,000,000. A
     * failure stores -1, which is retried on the next call.
     */
    public final synchronized long getRomSize() {
        if (this.romSize <= 0L) {
            Object localObject1 = null;
            try {
                File localFile = Environment.getDataDirectory();
                StatFs localStatFs = new StatFs(localFile.getPath());
                long l1 = localStatFs.getBlockSize();
                long l2 = localStatFs.getBlockCount() * l1;
                localObject1 = Long.valueOf(l2);
            } catch (Throwable localThrowable) {
                if (!Logger.logError(localThrowable)) {
                    localThrowable.printStackTrace();
                }
            }
            if (localObject1 != null) {
                this.romSize = ((Long) localObject1);
            } else {
                this.romSize = -1;
            }
        }
        return this.romSize;
    }

    public final synchronized long getRamSize() {
        if (this.ramSize <= 0L) {
            this.ramSize = c_2.p();
        }
        return this.ramSize;
    }

    /**
     * 0 when external storage is not mounted, -2 when reading fails. Both are at most zero, so
     * they are retried on the next call.
     */
    public final synchronized long getSdcardSize() {
        if (this.sdcardSize <= 0) {
            long l = 0L;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    File localFile = Environment.getExternalStorageDirectory();
                    StatFs localStatFs = new StatFs(localFile.getPath());
                    int i = localStatFs.getBlockSize();
                    int j = localStatFs.getBlockCount();
                    // Widened to long before multiplying: 4096 × 1,000,000 gives 4,096,000,000,
                    // which is above the int maximum of 2,147,483,647.
                    l = (long) j * i;
                } catch (Throwable localThrowable) {
                    if (!Logger.logError(localThrowable)) {
                        localThrowable.printStackTrace();
                    }
                    l = -2L;
                }
            }
            this.sdcardSize = l;
        }
        return this.sdcardSize;
    }

    /**
     * Falls back to the os.arch system property when the first lookup returns null. "fail" is
     * cached on an exception.
     */
    public final synchronized String getCpuAbi() {
        if (this.cpuAbi == null) {
            String str = "";
            try {
                String arch = c_2.E();

                if (arch != null) {
                    str = str + arch;
                } else {
                    str = str + System.getProperty("os.arch");
                }
            } catch (Throwable localThrowable) {
                if (!Logger.logError(localThrowable)) {
                    localThrowable.printStackTrace();
                }
                str = "fail";
            }
            this.cpuAbi = str;
        }
        return this.cpuAbi;
    }

    /**
     * Double-checked on boardLock. A null property value stays null, so it is read again on the
     * next call.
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
     * Merges every entry of the named SharedPreferences file (mode 0, private) into sdkKeyValues.
     * Entries are only added or overwritten, never removed. A null value throws inside the
     * per-entry try, so that key is skipped.
     */
    public final void updateSdkInfos() {
        try {
            Context localContext = this.context;

            SharedPreferences localSharedPreferences = localContext.getSharedPreferences("BuglySdkInfos", Context.MODE_PRIVATE);
            Object localObject1 = localSharedPreferences.getAll();
            if (!((Map) localObject1).isEmpty()) {
                synchronized (this.sdkLock) {
                    Iterator localIterator = ((Map) localObject1).entrySet().iterator();
                    while (localIterator.hasNext()) {
                        Map.Entry localEntry = ((Map.Entry) localIterator.next());
                        try {
                            this.sdkKeyValues.put(localEntry.getKey(), localEntry.getValue().toString());
                        } catch (Throwable localThrowable6) {
                            Logger.logError(localThrowable6);
                        }
                    }
                }
            }
        } catch (Throwable localThrowable4) {
            Logger.logError(localThrowable4);
        }

        // Formats each pair as "[key,value] ", e.g. a=1 and b=2 give "[a,1] [b,2] " in HashMap
        // order with a trailing space. The result is stored under "SDK_INFO".
        if (!this.sdkKeyValues.isEmpty()) {
            StringBuilder localStringBuilder = new StringBuilder();
            Object localObject1 = this.sdkKeyValues.entrySet();
            // Read under the same lock as the merge above, so a concurrent update can't change the
            // map mid-loop.
            synchronized (this.sdkLock) {
                for (Map.Entry localEntry : (Set<Map.Entry>) localObject1) {
                    localStringBuilder.append("[");
                    localStringBuilder.append((String) localEntry.getKey());
                    localStringBuilder.append(",");
                    localStringBuilder.append((String) localEntry.getValue());
                    localStringBuilder.append("] ");
                }
            }
            String info = localStringBuilder.toString();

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
     * Locale country may be the empty string; that value is cached like any other. "fail" is
     * cached on an exception.
     */
    public final String getCountry() {
        if (this.country == null) {
            String str;
            try {
                str = Locale.getDefault().getCountry();
            } catch (Throwable localThrowable) {
                if (!Logger.logError(localThrowable)) {
                    localThrowable.printStackTrace();
                }
                str = "fail";
            }
            this.country = str;
        }
        return this.country;
    }

    /**
     * A null result is not cached, so it is asked for again on the next call.
     */
    public final synchronized Boolean getFlag() {
        if (this.flagValue == null) {
            this.flagValue = c_2.t(this.context);
        }
        return this.flagValue;
    }

    public final synchronized String getRomInfo() {
        if (this.romInfo == null) {
            String label = c_2.o(this.context);
            // Concatenation turns a null label into the string "null". That value is then cached
            // and never looked up again.
            this.romInfo = ("" + label);
            Logger.log(0, "rom:%s", this.romInfo);
        }
        return this.romInfo;
    }
}
