/*
 * Process-wide uncaught exception hook: init installs the single instance as the default handler
 * while keeping the previous one, and each crash is stored, logged and then passed on.
 */
package com.sysatro.application;

import android.content.Context;
import android.util.Log;

/**
 * 全局异常处理：记录未捕获的异常，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	private static CrashHandler instance;

	// 原来的默认处理器
	private Thread.UncaughtExceptionHandler defaultHandler;
	// 最近一次崩溃
	private volatile Throwable lastCrash;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		// 再次初始化时不把自己当作原来的处理器
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			// Without the check above, a second init would save this handler as defaultHandler and
			// uncaughtException would call itself without end.
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// lastCrash is volatile, so a thread calling getLastCrash sees this write; it stays null
		// until a crash.
		lastCrash = ex;
		Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	public Throwable getLastCrash() {
		return lastCrash;
	}
}
