/*
 * Starts a plugin platform in the app's main process and builds intents that open plugin
 * components. initMantis checks the process name and initialises the platform singleton and the
 * cloud manager. It starts a background thread that unpacks plugin archives shipped in assets,
 * once per app version code tracked in SharedPreferences, and then initialises the cloud
 * environment. Meanwhile it reloads workers for packages recorded in the saved activity and
 * service stacks. The static helpers need no instance: each loads a worker for the package from
 * its work directory if needed, builds the intent, and turns every failure into a logged
 * PackageManager.NameNotFoundException.
 */
package com.velralio.android.group.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.cloud.ElongCloudManager;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.mobile.plugin.hr.ServiceStackManager;
import com.velralio.mobile.plugin.platform.EPluginLoadPlatform;
import com.velralio.mobile.plugin.utils.FileUtil;
import com.velralio.mobile.plugin.utils.PT;
import com.velralio.mobile.plugin.zip.ZipUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class Mantis {

    /**
     * Set by initMantis and read by the init thread and the stack loaders; null until initMantis
     * runs.
     */
    private Context context;
    /**
     * Platform singleton, assigned only in the main process; the stack loaders use it, so they
     * must run after the assignment in initMantis.
     */
    private EPluginLoadPlatform platform;

    /**
     * Runs off the calling thread. The archive copy is skipped when the stored marker matches the
     * current version code, but initEnvironment and preLoad run on both paths, after the copy
     * attempt returns.
     */
    class PluginEnvInitTask extends Thread {
        @Override
        public void run() {
            // Example: a stored marker of 12 with versionCode 12 skips the copy; after an upgrade
            // to 13 the marker no longer matches and every archive is copied and unpacked again.
            if (checkIfEmbededInit(context)) {
                ElongCloudManager.getInstance(context).initEnvironment();
                preLoad();
                return;
            }
            // This call also writes the marker on success, so an IOException leaves the marker
            // unchanged and the whole copy is retried on the next start.
            handledEmbededApks(context);
            ElongCloudManager.getInstance(context).initEnvironment();
            preLoad();
        }
    }

    /**
     * Does nothing outside the main process, that is when the process name differs from the
     * package name or is not found (null). The init thread can be started only once, so a second
     * call in the main process throws IllegalThreadStateException from Thread.start.
     */
    public void initMantis(Context context) {
        this.context = context;
        if (context.getPackageName().equals(getCurProcessName(context))) {
            this.platform = EPluginLoadPlatform.getInstance();
            this.platform.initPlatform(context);
            ElongCloudManager.getInstance(context);
            // The stack loaders below run on the calling thread while this thread may still be
            // copying and unpacking.
            this.pluginEnvInitTask.start();
            loadActivityStackInfo(context);
            loadServiceStackInfo(context);
        }
    }

    /**
     * Field initialisers run at construction whatever their position, so both fields exist before
     * initMantis is called; new Handler() binds to the Looper of the thread constructing Mantis.
     */
    Handler handler = new Handler();
    private Thread pluginEnvInitTask = new PluginEnvInitTask();

    /**
     * Matches this process's pid against the running app processes and returns that process's
     * name, or null when none matches.
     */
    String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * For each package named by the saved activity stack that has no loaded worker, hires one from
     * that package's plugin path. A null or empty list does nothing.
     */
    private void loadActivityStackInfo(Context context) {
        ActivityStackManager actMgr = ActivityStackManager.getInstance();
        actMgr.init(context);
        actMgr.loadActStackInfo();
        List<String> pkgNames = actMgr.getStackPkgNames();
        if (pkgNames != null && !pkgNames.isEmpty()) {
            for (String pkgName : pkgNames) {
                EPluginLoadPlatform.EPluginPlatformWorker worker = this.platform.getWorker(pkgName);
                if (worker == null) {
                    this.platform.doHire(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
                }
            }
        }
    }

    /**
     * Same pass as loadActivityStackInfo, but over the package names recorded by the service stack
     * manager.
     */
    private void loadServiceStackInfo(Context context) {
        ServiceStackManager smgr = ServiceStackManager.getInstance();
        smgr.init(context);
        smgr.loadActStackInfo();
        List<String> pkgNames = smgr.getStackPkgNames();
        if (pkgNames != null && !pkgNames.isEmpty()) {
            for (String pkgName : pkgNames) {
                EPluginLoadPlatform.EPluginPlatformWorker worker = this.platform.getWorker(pkgName);
                if (worker == null) {
                    this.platform.doHire(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
                }
            }
        }
    }

    private void preLoad() {
    }

    /**
     * Copies every root asset ending in .apk or .zip into the private embeded_plugins directory,
     * then unpacks it into the plugin path under the file name with those suffixes removed.
     * Example: assets hotel.apk is copied to embeded_plugins/hotel.apk and unpacked into the
     * plugin path's hotel directory.
     */
    private void handledEmbededApks(Context context) {
        File dir = context.getDir("embeded_plugins", Context.MODE_PRIVATE);
        File pluginsDir = ElongCloudManager.getInstance(context).getPluginPath();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            String[] apks = context.getAssets().list("");
            if (apks != null) {
                for (String f : apks) {
                    if (f.endsWith(".apk") || f.endsWith(".zip")) {
                        InputStream is = context.getAssets().open(f);
                        File apk = new File(dir, f);
                        // Each pass copies the asset over any copy already on disk, which may be
                        // from an older version or cut short. The unzip below uses the new copy.
                        try {
                            FileUtil.writeToFile1(is, apk);
                        } finally {
                            is.close();
                        }
                        // replace removes every occurrence, not only a trailing suffix:
                        // "a.apk.zip" becomes "a".
                        File outDir = new File(pluginsDir, f.replace(".apk", "").replace(".zip", ""));
                        ZipUtils.unZip(outDir.getAbsolutePath(), apk.getAbsolutePath());
                    }
                }
            }
            // Reached only when every copy and unzip finished; the first IOException skips the
            // remaining archives and the marker.
            saveEmbededInited(context);
        } catch (IOException e) {
            LogWriter.logException("Mantis", 0, e);
        }
    }

    /**
     * The stored value defaults to -1, so a fresh install always copies; getVersionCode returns 0
     * if the package lookup fails.
     */
    private boolean checkIfEmbededInit(Context context) {
        SharedPreferences sp = context.getSharedPreferences("maintis", Context.MODE_PRIVATE);
        return sp.getInt("embeded_init", -1) == getVersionCode(context);
    }

    private void saveEmbededInited(Context context) {
        SharedPreferences sp = context.getSharedPreferences("maintis", Context.MODE_PRIVATE);
        sp.edit().putInt("embeded_init", getVersionCode(context)).commit();
    }

    private int getVersionCode(Context context) {
        int vc = 0;
        try {
            vc = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return vc;
    }

    /**
     * Loads or reloads the plugin, builds an intent whose component class name is action, passes
     * it to PT.startActivity and returns that result. The work directory must exist even when a
     * worker is already loaded. The taketime logs record how long each step took.
     */
    public static Intent getPluginMainIntent(Context context, String pkgName, String action) throws PackageManager.NameNotFoundException {
        long time = System.currentTimeMillis();
        try {
            File pluginWorkDir = new File(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
            if (!pluginWorkDir.exists()) {
                throw new FileNotFoundException("plugin work dir not found:" + pluginWorkDir.getAbsolutePath());
            }
            EPluginLoadPlatform.EPluginPlatformWorker pw = EPluginLoadPlatform.getInstance().getWorker(pkgName);
            Log.i("GetMain", "taketime1:" + (System.currentTimeMillis() - time));
            long time2 = System.currentTimeMillis();
            // A loaded worker whose versionCode differs from the code the cloud manager reports is
            // fired and then hired again from disk below. Example: loaded 5, reported 6 leads to
            // doFire and then doHire.
            if (pw != null && pw.getPluginItem().getPackageInfo().versionCode != ElongCloudManager.getInstance(context).getPluginCode(pkgName)) {
                Log.i("GetMain", "taketime11:" + (System.currentTimeMillis() - time2));
                time2 = System.currentTimeMillis();
                EPluginLoadPlatform.getInstance().doFire(pkgName);
                pw = null;
                Log.i("GetMain", "taketime12:" + (System.currentTimeMillis() - time2));
                time2 = System.currentTimeMillis();
            }
            Log.i("GetMain", "taketime2:" + (System.currentTimeMillis() - time2));
            long time3 = System.currentTimeMillis();
            if (pw == null) {
                EPluginLoadPlatform.getInstance().doHire(pluginWorkDir.getAbsolutePath());
            }
            Log.i("GetMain", "taketime3:" + (System.currentTimeMillis() - time3));
            long time4 = System.currentTimeMillis();
            Intent main = new Intent();
            ComponentName cn = new ComponentName(pkgName, action);
            main.setComponent(cn);
            Intent intent = PT.startActivity(main);
            Log.i("GetMain", "taketime4:" + (System.currentTimeMillis() - time4));
            return intent;
        } catch (Exception e) {
            PackageManager.NameNotFoundException e2 = new PackageManager.NameNotFoundException("getPluginMainIntent [pkg=" + pkgName + ",action=" + action + "] exception:\n" + LogWriter.getStackTrace(e));
            LogWriter.logException("Mantis", 0, e2);
            throw e2;
        }
    }

    /**
     * Unlike getPluginMainIntent, checks the directory only when no worker is loaded and never
     * compares versions, so an already loaded plugin is used as it is.
     */
    public static Intent getPluginIntent(Context context, String pkgName, String action) throws PackageManager.NameNotFoundException {
        try {
            EPluginLoadPlatform.EPluginPlatformWorker pw = EPluginLoadPlatform.getInstance().getWorker(pkgName);
            if (pw == null) {
                File pluginWorkDir = new File(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
                if (!pluginWorkDir.exists()) {
                    throw new FileNotFoundException("plugin work dir not found:" + pluginWorkDir.getAbsolutePath());
                }
                EPluginLoadPlatform.getInstance().doHire(pluginWorkDir.getAbsolutePath());
            }
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(pkgName, action);
            intent.setComponent(cn);
            return PT.startActivity(intent);
        } catch (Exception e) {
            PackageManager.NameNotFoundException e2 = new PackageManager.NameNotFoundException("getPluginIntent [pkg=" + pkgName + ",action=" + action + "] exception:\n" + LogWriter.getStackTrace(e));
            LogWriter.logException("Mantis", 0, e2);
            throw e2;
        }
    }

    /**
     * Loads the plugin the same way as getPluginIntent, but returns a bare action intent; pkgName
     * is used only for loading and is not set on the intent.
     */
    public static Intent getBroadcastIntent(Context context, String pkgName, String action) throws PackageManager.NameNotFoundException {
        try {
            EPluginLoadPlatform.EPluginPlatformWorker pw = EPluginLoadPlatform.getInstance().getWorker(pkgName);
            if (pw == null) {
                File pluginWorkDir = new File(ElongCloudManager.getInstance(context).getPluginPath(pkgName));
                if (!pluginWorkDir.exists()) {
                    throw new FileNotFoundException("plugin work dir not found:" + pluginWorkDir.getAbsolutePath());
                }
                EPluginLoadPlatform.getInstance().doHire(pluginWorkDir.getAbsolutePath());
            }
            return new Intent(action);
        } catch (Exception e) {
            PackageManager.NameNotFoundException e2 = new PackageManager.NameNotFoundException("getBroadcastIntent [pkg=" + pkgName + ",action=" + action + "] exception:\n" + LogWriter.getStackTrace(e));
            LogWriter.logException("Mantis", 0, e2);
            throw e2;
        }
    }

    /**
     * Looks at up to 5 running tasks. Returns true only if a task's top activity is this app's
     * "com.velralio.mobile.plugin.baseactivity" and the activity stack manager's top entry is named
     * action.
     */
    public static boolean isIntentPluginOnTop(Context context, String pkgName, String action) {
        ActivityManager actMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = actMgr.getRunningTasks(5);
        if (tasksInfo == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo taskInfo : tasksInfo) {
            // The stack manager part of the test does not depend on the task, so it gives the same
            // answer on every pass; only each task's top activity differs between iterations.
            if (taskInfo != null && taskInfo.topActivity != null && taskInfo.topActivity.getPackageName().equals(context.getPackageName()) && taskInfo.topActivity.getClassName().equals("com.velralio.mobile.plugin.baseactivity") && ActivityStackManager.getInstance().getTopActInfo() != null && action.equals(ActivityStackManager.getInstance().getTopActInfo().name)) {
                return true;
            }
        }
        return false;
    }
}
