/*
 * Installs one shared handler as the default for exceptions that no code caught. getInstance gives
 * the single instance. init stores the application context and the handler that was set before.
 * uncaughtException writes a report through saveReport, then passes the same thread and throwable
 * on to that earlier handler. init must run before any crash, because saveReport reads mContext. A
 * failure while writing the report is only logged and does not stop the hand-off.
 */
package com.sytaria.crashhandler;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.tortalia.printseller.Constant;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches exceptions that no code caught, writes a crash report (app, version, device, stack
 * trace) under Constant.CrashPath, then hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /**
     * Created on first use by getInstance; the method is synchronized so two threads cannot each
     * create an instance.
     */
    private static CrashHandler mCrashHandler;

    private Context mContext;
    private boolean mIsDebug;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (mCrashHandler == null) {
            mCrashHandler = new CrashHandler();
        }
        return mCrashHandler;
    }

    /**
     * @param isDebug also print each report to the log
     */
    public void init(Context context, boolean isDebug) {
        // The application context is kept rather than the caller's, so the handler holds no
        // activity that may be destroyed.
        mContext = context.getApplicationContext();
        mIsDebug = isDebug;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second init would store this handler as its own predecessor, and
        // uncaughtException would then call itself without end.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // Any Exception from saveReport is caught, such as a failed package lookup or file
            // write, so the earlier handler is still reached.
            saveReport(thread, ex);
        } catch (Exception e) {
            Log.e(TAG, "crash report not written", e);
        }
        // With no earlier handler, the exception stops here once the report is written.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * @return the report file, e.g. Crash/crash-2026-12-17-09-30-05.log
     */
    File saveReport(Thread thread, Throwable ex) throws Exception {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        // Precise to the second, e.g. 2026-12-17-09-30-05, and reused in the file name, so a
        // second crash in the same second writes to the same file and replaces it.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        String report = mContext.getString(R.string.app_name) + " " + info.versionName + "\n"
                + "time: " + time + "\n"
                + "device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + "\n"
                + "thread: " + thread.getName() + "\n\n" + trace;
        if (mIsDebug) {
            Log.e(TAG, report);
        }
        File dir = new File(Constant.CrashPath);
        // mkdirs returning false means the folder could not be made; the exception thrown goes to
        // the catch in uncaughtException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot make " + dir);
        }
        File file = new File(dir, "crash-" + time + ".log");
        FileWriter writer = new FileWriter(file);
        try {
            writer.write(report);
        } finally {
            writer.close();
        }
        return file;
    }
}
