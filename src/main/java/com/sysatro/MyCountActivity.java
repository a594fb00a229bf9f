/*
 * Account screen that shows the logged-in user's id, nickname, gender and birthday. Its rows open
 * editors for nickname, gender and address, and a date picker for the birthday. onCreate loads the
 * stored username and password when ISLOGIN is set. onStart rebuilds the picker and listeners and,
 * if logged in, requests account info whose reply fills the labels in onAccountInfo.
 * updateBirthday posts a chosen date using the credentials loaded in onCreate.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysatro.application.SysApplication;
import com.sysatro.entity.GetUserInfo;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description:我的页面
 */
public class MyCountActivity extends Activity implements View.OnClickListener {

	@ViewInject(R.id.mycount_left)
	ImageView backImage; //返回的按钮
	
	@ViewInject(R.id.text_username)
	TextView usernameText; //用户账号
	@ViewInject(R.id.myname)
	TextView nicknameText; //昵称
	@ViewInject(R.id.gender)
	TextView genderText; //性别
	@ViewInject(R.id.tiem)
	TextView birthText; //生日
	
	@ViewInject(R.id.rl_name)
	RelativeLayout nameRow; //昵称所在行
	@ViewInject(R.id.rl_gender)
	RelativeLayout genderRow; //性别所在行
	@ViewInject(R.id.rl_birth)
	RelativeLayout birthRow;
	@ViewInject(R.id.rl_address)
	RelativeLayout addressRow;
	@ViewInject(R.id.rl_parent1)
	RelativeLayout parentRow;
	
	/**
	 * Read in setupViews; accessToken holds the stored PASSWORD value, and both feed
	 * fetchAccountInfo.
	 */
	String userId=""; //用户账号
	String accessToken="";
	String unusedText=""; //未使用的文本
	int userSex=-1;
	/**
	 * username and password come from loadLoginInfo in onCreate and are used only by
	 * updateBirthday.
	 */
	String username = ""; //用户名
	String password = ""; //密码
	
	/**
	 * Rebuilt on every onStart, along with all click listeners.
	 */
	TimePickerView birthPicker = null; //生日更新的控件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycount);
		SysApplication.getInstance().addActivity(this);
		ViewUtils.inject(this);
		loadLoginInfo();  //加载登录信息
	}
	
	private void loadLoginInfo(){
		boolean isLogin=PreferenceUtil.get(this, "ISLOGIN", false);
		if(isLogin){
			username = PreferenceUtil.get(this, "USER_NAME", "");
			password = PreferenceUtil.get(this, "PASSWORD", "");
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Setup runs in onStart rather than onCreate, so returning from the nickname or gender
		// screens fetches the account info again.
		setupViews();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	/**
	 * 各控件初始化
	 */
	private void setupViews() {
		parentRow.setOnClickListener(this);
		birthPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
		Calendar selectedDate = Calendar.getInstance();
		// The selectable years reach 100 years back and 50 forward from the current year.
		birthPicker.setRange(selectedDate.get(Calendar.YEAR) - 100,
				selectedDate.get(Calendar.YEAR) + 50);
		birthPicker.setTime(new Date());
		birthPicker.setCyclic(false);
		birthPicker.setCancelable(true);
		// 监听确定选择按钮
		birthPicker.setOnTimeSelectListener(new MyCountDateListener(this));
		backImage.setOnClickListener(this);
		nameRow.setOnClickListener(this);
		genderRow.setOnClickListener(this);
		birthRow.setOnClickListener(this);
		addressRow.setOnClickListener(this);
		//是否已经登录
		boolean isLogin=PreferenceUtil.get(this, "ISLOGIN", false);
		if(isLogin){
			userId=PreferenceUtil.get(this, "USERID", "");
			accessToken=PreferenceUtil.get(this, "PASSWORD", "");	
		
			//获取用户的账户信息
			if(userId!=null&&userId!=""){			
				usernameText.setText(userId);
			}
			// Called even when userId is blank; fetchAccountInfo sends nothing unless both userId
			// and accessToken are present.
			fetchAccountInfo();
		}
	}
	//格式化时间
	public static String formatDate(Date date) {
		// The pattern gives a four-digit year and a two-digit month and day joined by hyphens,
		// with a fresh formatter on each call.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	
	//获取账户信息
	private void fetchAccountInfo() {
		
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		if(userId!=null&userId!=""&&accessToken!=null&&accessToken!=""){
			params.a("key", userId);
			params.a("accessToken", accessToken);
			params.a("infoStyle","0");
			httpUtils.send(HttpMethod.POST,
					"https://www.mall.example/Photo/getAccountBasicInfo.aspx", params,
					new MyCountInfoCallback(this));
		}
	}
	
	// 更新生日信息
	void updateBirthday(String date) {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Uses the credentials captured in onCreate, not userId and accessToken, and sends nothing
		// when either is empty.
		if (username != null && username != "" && password != null
				&& password != "") {
			params.a("key", username);
			params.a("accessToken", password);			
			params.a("birthday", date);
			httpUtils.send(HttpMethod.POST,
					"https://www.mall.example/Photo/updataUserInfo.aspx", params,
					new MyCountBirthdayCallback(this));

		}
	}
	final void onAccountInfo(String result) {
		Gson gson = new Gson();
		GetUserInfo info = gson.fromJson(result, GetUserInfo.class);
		if (info != null) {
			// An empty nickname shows a placeholder name instead.
			if(!TextUtils.isEmpty(info.accountBasicInfo.userNickName)){
				nicknameText.setText(info.accountBasicInfo.userNickName);
			}else{
				nicknameText.setText("佚名");
			}
			
			// Sex codes 0, 1 and 2 map to private, male and female; any other code leaves the
			// label unchanged.
			if (info.accountBasicInfo.userSex == 0) {
				genderText.setText("保密");
			} else if (info.accountBasicInfo.userSex == 1) {
				genderText.setText("男");
			} else if (info.accountBasicInfo.userSex == 2) {
				genderText.setText("女");
			}
			// An empty birthday is shown as private.
			if (!TextUtils.isEmpty(info.accountBasicInfo.userBirthday)) {
				birthText.setText(info.accountBasicInfo.userBirthday);
				System.out.println("有值");
			} else {
				birthText.setText("保密");
				System.out.println("没值");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_parent1:
			// Tapping the background row hides the soft keyboard.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.mycount_left:
			// 返回
			finish();
			break;
		case R.id.rl_name:
			// 跳转到更新用户昵称界面
			Intent intenteNickName = new Intent(this, UpdateName.class);
			intenteNickName.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intenteNickName);
			break;
		case R.id.rl_gender:
			// 跳转到设置当前用户的性别
			Intent intent = new Intent(this, UpdateGender.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.rl_birth:			
			// Hides the keyboard first so it does not cover the picker.
			InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(v.getWindowToken(), 0);
			birthPicker.show();
			break;
		case R.id.rl_address:
			//跳转到我的收货地址管理
			Intent intentAddress=new Intent(this,AdressManagerActivity.class);
			intentAddress.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentAddress);
			break;
		}
	}
}
