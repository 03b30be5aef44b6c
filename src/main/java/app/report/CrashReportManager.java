package app.report;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/** Prints crash records, keeps their backups, and holds those saved or waiting for upload. */
public final class CrashReportManager {
    private static final List<CrashDetailBean> backups = new ArrayList<>();
    public final List<CrashDetailBean> pending = new ArrayList<>();

    public static void report(String type, String thread, String process, String extra, String message, CrashDetailBean bean) {
        Logger.log(3, "#++++++++++Record By Bugly++++++++++#\n# Crash Type:%s\n# Process:%s\n# Thread:%s\n# Message:%s\n# Stack:%s",
                type, process, thread, message, bean == null ? null : bean.q);
    }

    /** Keeps a copy and sets its id (a), the backup's index. */
    public static synchronized void backup(CrashDetailBean bean) {
        backups.add(bean);
        bean.a = backups.size() - 1;
    }

    /** Saves the record for a later upload; true when saved. */
    public boolean save(CrashDetailBean bean) {
        return pending.add(bean);
    }

    public void upload(CrashDetailBean bean, boolean now) {
        pending.add(bean);
    }
}
