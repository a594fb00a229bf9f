/*
 * Hosts the four tab pages (home, classification, cart, my) in a ViewPager, kept in step with a
 * bottom RadioGroup through listener objects built with this activity. initPages picks the
 * starting tab from the "exit" and "fragmentid" intent extras. Arriving on the My tab marks the
 * user as logged in and moves guest cart items into the stored cart under the login number. Login
 * state in preferences is cleared on destroy and on the second back press, which exits the app.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.sysatro.application.SysApplication;
import com.sysatro.cart.CartDao;
import com.sysatro.data.CartData;
import com.sysatro.pager.BasePager;
import com.sysatro.classification.CartPager;
import com.sysatro.classification.ClassificationPager;
import com.sysatro.classification.HomePager;
import com.sysatro.classification.MyPager;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

	private RadioGroup tabGroup; // 底部的radiogroup
	private RadioButton homeTab; // 首页

	@ViewInject(R.id.classification)
	private RadioButton classificationTab; // 分类

	@ViewInject(R.id.cart)
	private RadioButton cartTab; // 购物车

	@ViewInject(R.id.my)
	private RadioButton myTab; // 我的

	/**
	 * Indexed by tabHome through tabMy, the same order in which initPages adds the pages.
	 */
	RadioButton[] tabButtons = null; // 底部的button数组
	List<BasePager> fragments; // 页面的集合

	@ViewInject(R.id.vp_content)
	ViewPager pager; // 内容容器
	int fragmentId = 0; // 当前的pager的id
	String mobileNum = "";
	// 购物车信息存储
	CartDao cartStore = null;
	private final String tag = this.getClass().getName();
	// TabHome
	final int tabHome = 0;
	// TabClassification
	final int tabClassification = 1;
	// TabCart
	final int tabCart = 2;
	// TabMy
	final int tabMy = 3;
	// tab栏页面总数
	private final int tabCount = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		SysApplication.getInstance().addActivity(this); // 加入activity管理队列
		ViewUtils.inject(this);
		cartStore = new CartDao(this); // 购物车存储类
		// bindTabs must come first, because initPages copies homeTab into tabButtons and registers
		// a listener on tabGroup.
		bindTabs(); // 绑定底部导航条的控件事件

		// 首页数据加载
		initPages();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
    //绑定底部导航按钮
	public void bindTabs() {
		// 查找底部导航控件
		tabGroup = (RadioGroup) findViewById(R.id.rg_group);
		homeTab = (RadioButton) findViewById(R.id.rbhome);
	}
    // 选择到哪一个pager页面
	public void initPages() {
		tabButtons = new RadioButton[] { homeTab, classificationTab, cartTab,
				myTab }; // tab页面数组
		fragments = new ArrayList<BasePager>();
		fragments.add(new HomePager(this)); // 首页
		fragments.add(new ClassificationPager(this));// 分类
		fragments.add(new CartPager(this)); // 购物车
		fragments.add(new MyPager(this)); // 我的
		pager.setAdapter(new MainPagerAdapter(this));
		tabGroup.setOnCheckedChangeListener(new MainTabListener(this));
		pager.setOnPageChangeListener(new MainPageListener(this));

		// 获得从其他activity传过来的数据，根据fragmenid来判断点击的是哪一个pager
		Intent itent = getIntent();
		fragmentId = itent.getIntExtra("fragmentid", 0);
		// An exit value of 1 wins over fragmentid: login is turned off and the My tab is shown.
		int topexit=itent.getIntExtra("exit", 0);
		if(topexit==1){
			PreferenceUtil.put(MainActivity.this, "ISLOGIN", false);
			// Checking a button inside the group fires the listener registered above, so that
			// registration has to come first. The page's setListeners is then called directly.
			tabButtons[tabMy].setChecked(true);
			fragments.get(tabMy).setListeners();
		}else{
		if (fragmentId == tabCart) {
			tabButtons[tabCart].setChecked(true);
			fragments.get(tabCart).setListeners();
		} else if (fragmentId == tabMy) {
			// 保存登陆的用户的用户id,设置登陆状态为true
			PreferenceUtil.put(MainActivity.this, "USERID", getMobileNum());
			PreferenceUtil.put(MainActivity.this, "ISLOGIN", true);

			// 游客购物车中有商品，登录后需要添加到新账户的购物车中
			if (CartData.localCartItems.size() > 0) {
				// For example, three guest items each get UserId set to the login number and are
				// added to the cart store; then the list is cleared.
				for (int i = 0; i < CartData.localCartItems.size(); i++) {
					CartData.localCartItems.get(i).UserId = mobileNum;
					cartStore.addCart(CartData.localCartItems.get(i));
				}
				CartData.localCartItems.clear(); // 合并后清空游客购物车，避免下次登录重复添加
			}
			System.out.println("mainactivity的登录状态："+PreferenceUtil.get(this, "ISCHECK", false));
			tabButtons[tabMy].setChecked(true);
			fragments.get(tabMy).setListeners();
		} else {
			tabButtons[tabHome].setChecked(true);
			fragments.get(tabHome).setListeners();
		}
		}
	}
    /*
     * 获得登陆的手机号码
     * */
	public String getMobileNum() {
		// The extra is read only when fragmentId is tabMy; otherwise the last stored value, or the
		// initial one, is returned.
		if (fragmentId == tabMy) {
			Intent i = getIntent();
			mobileNum = i.getStringExtra("mobileNum");
		}
		return mobileNum;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cartStore.close();

		// Destroying this activity also logs the user out by clearing ISLOGIN and USERID.
		boolean isLogin = PreferenceUtil.get(this, "ISLOGIN", false);// 登陆状态
		if (isLogin) {
			PreferenceUtil.put(this, "ISLOGIN", false);
			PreferenceUtil.put(this, "USERID", "");
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 0 means the next back press only warns; 1 means it exits. The reset thread is given this
	 * activity.
	 */
	int exitPressed = 0;   //退出标志
    
	@Override
	public void onBackPressed() {
		if (exitPressed == 0) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitPressed = 1;
			new ExitResetThread(this).start();  //启动重置退出标志的线程
		} else {
		    boolean isLogin=PreferenceUtil.get(this, "ISLOGIN", false);
		    if(isLogin){
		    	PreferenceUtil.put(this, "ISLOGIN",false);
		    	PreferenceUtil.put(this, "USERID", "");
		    }
			// The second press clears login state as onDestroy does, closes the cart store, and
			// asks SysApplication to exit before the default back handling.
			cartStore.close();
			SysApplication.getInstance().exit();
			super.onBackPressed();
		
		}
	}
}
