/*
 * Shows the profile page in the base pager's content frame and points its menu views at one shared
 * MyMenuClickListener. initView inflates and injects the layout. setListeners reads the ISLOGIN
 * preference into loggedIn, hides the search bar and attaches the listener. It then shows either
 * the stored user ID or the login prompt on the login text.
 */
package com.sysatro.classification;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysatro.R;
import com.sysatro.pager.BasePager;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyPager extends BasePager
{
	/**
	 * 登录
	 */
	@ViewInject(R.id.my_login)
	TextView loginText;
	/**
	 * 设置按钮
	 */
	@ViewInject(R.id.my_setting)
	ImageView settingButton;
	/**
	 * 个人信息按钮
	 */
	@ViewInject(R.id.my_people)
	ImageView avatarView;
	/**
	 * 全部订单
	 */
	@ViewInject(R.id.rl_allorder)
	RelativeLayout allOrderLayout ;
	/**
	 * 我的地址
	 */
	@ViewInject(R.id.rl_addre)
	RelativeLayout addressLayout;
	/**
	 * 待付款
	 */
	@ViewInject(R.id.ll_payment)
	LinearLayout paymentLayout;
	/**
	 * 待收货
	 */
	@ViewInject(R.id.ll_send)
	LinearLayout sendLayout;
	/**
	 * 我收藏的商品
	 */
	@ViewInject(R.id.ll_collect)
	LinearLayout collectLayout;
	/**
	 * 我的购物记录
	 */
	@ViewInject(R.id.rl_shoprecord)
	RelativeLayout shopRecordLayout;
	/**
	 * 会员ID
	 */
	String userName = "";
	String placeholder = "";
	/**
	 * 是否登录
	 */
	boolean loggedIn = false;
	/**
	 * One instance, made in the constructor, serves all nine menu views and dispatches on view id.
	 */
	View.OnClickListener menuClickListener;

	/**
	 * BasePager's constructor has already called initView, so the layout is injected before these
	 * fields are set; setListeners must still be called to wire the views.
	 */
	public MyPager(Activity activity)
	{
		super(activity);
		userName = "";
		placeholder = "";
		loggedIn = false;
		menuClickListener = new MyMenuClickListener(this);
	}

		@Override
	public void initView()
	{
		super.initView();
		View view = View.inflate(activity, R.layout.my, null);
		ViewUtils.inject(this, view);
		contentFrame.removeAllViews();
		contentFrame.addView(view);
	}

		@Override
	public void setListeners()
	{
		super.setListeners();
		loggedIn = PreferenceUtil.getBoolean(activity, "ISLOGIN", false);
		searchLayout.setVisibility(View.GONE);
		loginText.setOnClickListener(menuClickListener);
		settingButton.setOnClickListener(menuClickListener);
		avatarView.setOnClickListener(menuClickListener);
		allOrderLayout.setOnClickListener(menuClickListener);
		addressLayout.setOnClickListener(menuClickListener);
		paymentLayout.setOnClickListener(menuClickListener);
		sendLayout.setOnClickListener(menuClickListener);
		collectLayout.setOnClickListener(menuClickListener);
		shopRecordLayout.setOnClickListener(menuClickListener);
		loadUserInfo();
		// Once a user ID is shown, the login text is disabled, so tapping it no longer opens the
		// login screen; logged out, it shows and opens the login again.
		if(!TextUtils.isEmpty(userName))
		{
			loginText.setText(userName);
			loginText.setEnabled(false);
		}
		else
		{
			loginText.setText("登录/注册");
			loginText.setEnabled(true);
		}
	}

	/**
	 * Reads USERID only when loggedIn is true, so it must run after setListeners sets loggedIn;
	 * logged out, userName becomes empty and the login prompt is shown.
	 */
	private void loadUserInfo()
	{
		if(loggedIn)
		{
			userName = PreferenceUtil.getString(activity, "USERID", "");
		}
		else
		{
			// 未登录时不显示会员ID
			userName = "";
		}
	}
}
