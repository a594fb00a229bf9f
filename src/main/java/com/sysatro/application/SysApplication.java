/*
 * Process-wide registry of activities: screens add themselves in onCreate, and exit finishes every
 * one still open and empties the list.
 */
package com.sysatro.application;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * activity管理：记录打开的activity，退出时全部关闭
 */
public class SysApplication {

	private static SysApplication instance;

	private List<Activity> activities = new LinkedList<Activity>();

	private SysApplication() {
	}

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	/**
	 * 加入activity管理队列
	 */
	public void addActivity(Activity activity) {
		// No duplicate check and no removal; an entry stays until exit clears the list.
		activities.add(activity);
	}

	/**
	 * 关闭所有activity
	 */
	public void exit() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
