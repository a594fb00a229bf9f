/*
 * Inflates a shared frame with a content area, a scan icon and a search bar, which subclasses fill
 * and show or hide. The constructor calls the overridable initView, so a subclass's initView runs
 * before the subclass's own fields are initialized. setListeners is called separately and makes
 * the search text open SearchActivity.
 */
package com.sysatro.pager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysatro.R;

public class BasePager {
	public Activity activity;

	public View rootView;

	public FrameLayout contentFrame;

	public ImageView scanButton;

	public TextView searchText;

	public LinearLayout searchLayout;

	public BasePager(Activity activity) {
		this.activity = activity;
		initView();
	}
	/**
	 * 初始化界面
	 */
	public void initView() {
		rootView = View.inflate(this.activity, R.layout.basepager, null);
		contentFrame = (FrameLayout) rootView.findViewById(R.id.fl_home);
		scanButton = (ImageView)rootView.findViewById(R.id.scann);
		searchLayout = (LinearLayout)rootView.findViewById(R.id.ll_serch);
		searchText = (TextView)rootView.findViewById(R.id.serch_top);
	}
	/**
	 * 绑定监听器
	 */
	public void setListeners() {
	   searchText.setOnClickListener(new SearchClickListener(this));
	}
	
}
