/*
 * Holds an Android context and three collaborators passed in at construction; within this class
 * nothing reassigns them after the constructor.
 */
package com.tencent.bugly.crashreport.crash.b;

import android.content.Context;

import com.tencent.bugly.crashreport.common.info.c;
import com.tencent.bugly.crashreport.common.strategy.b;
import com.tencent.bugly.crashreport.crash.d;

public final class a {
    private Context context;
    private d manager;
    private b strategy;
    private c deviceInfo;

    /**
     * Each of the first four arguments is stored as given, with no null check.
     */
    public a(Context context, d manager, b strategy, c deviceInfo, com.tencent.bugly.b bugly) {
        this.context = context;
        this.manager = manager;
        this.strategy = strategy;
        this.deviceInfo = deviceInfo;
    }
}
