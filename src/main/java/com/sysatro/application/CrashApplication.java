/*
 * Runs once when the app process starts: installs the app's own CrashHandler first, then starts
 * Bugly's CrashReport with the application context.
 */
package com.sysatro.application;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashApplication extends Application {
    @Override
    public void onCreate()
    {
        super.onCreate();
        CrashHandler.getInstance().init(getApplicationContext());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }
}
