/*
 * Runs a three-page password reset inside one ViewPager: phone number plus image captcha first,
 * then the SMS code, then the new password. onCreate inflates the pages and asks for a captcha,
 * and bindListeners is called from onImageCodeLoaded when the first captcha reply arrives. Server
 * replies come back through handler objects built with this activity and land in the on...()
 * callbacks. The string fields phone, inputNo, inputCode and newPassword are what the checks in
 * onRegisterChecked and onClick compare and send.
 */
package com.sysatro;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysatro.application.SysApplication;
import com.sysatro.entity.CodeInfo;
import com.sysatro.entity.ImfCodeData;
import com.sysatro.entity.IsRegister;
import com.sysatro.entity.UpdatePswData;
import com.sysatro.util.CardIdCipher;
import com.sysatro.util.CountdownButtonTimer;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:找回密码
 */
public class ForgetPasswordActivity extends Activity implements View.OnClickListener {
	@ViewInject(R.id.img_resetleftback)
	ImageView backImage; // 返回按钮
	@ViewInject(R.id.vp_resetpsw)
	ViewPager resetPager; // 重置界面的容器
	@ViewInject(R.id.edt_resetNo)
	EditText phoneEdit; // 第一个界面中填写手机号
	@ViewInject(R.id.img_clear)
	ImageView clearImage;

	@ViewInject(R.id.edt_imgCode)
	EditText codeEdit;
	@ViewInject(R.id.rl_shurt)
	RelativeLayout inputLayout;
	@ViewInject(R.id.img_code)
	ImageView codeImage;

	@ViewInject(R.id.btn_nextreset)
	Button nextResetButton;
	@ViewInject(R.id.text_sendNo)
	TextView sendNoText;
	@ViewInject(R.id.edt_authentication)
	EditText authEdit;
	@ViewInject(R.id.text_reget)
	TextView regetText;
	@ViewInject(R.id.btn_nextauth)
	Button nextAuthButton;
	@ViewInject(R.id.edt_newpsw)
	EditText newPswEdit;
	@ViewInject(R.id.btn_finishreset)
	Button finishButton;

	
	View pageNo; // viewpager的写手机号的页面
	View pageAuth; // viewpager验证码界面
	View pageNewPsw; // viewpager的设置新密码界面
	BitmapUtils imageLoader = null; // Xutils的图片加载器
	AsyncHttpClient httpClient = null; // 异步的HttpClient请求数据
	/**
	 * Stays null until bindListeners runs; onImageCodeLoaded treats that null as the sign of the
	 * first captcha reply.
	 */
	List<View> pages = null; // viewpager中的页面集合
	String phone = ""; // 存放输入的手机号
	String inputNo = ""; // 输入的验证码
	Gson gson = null;  //处理json数据
	String imagePath = "";// 请求得到的图片路径
	/**
	 * Text of the current captcha, replaced on every refresh; inputNo is compared with it ignoring
	 * case.
	 */
	String imageCode = "";// 图片的验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword);
		// Each page is injected against its own inflated view, so @ViewInject fields whose ids
		// live in the page layouts rather than the activity layout get resolved.
		ViewUtils.inject(this);
		pageNo = View.inflate(this, R.layout.viewpagerinputno, null);
		ViewUtils.inject(this, pageNo);
		pageAuth = View.inflate(this, R.layout.viewpager_authentication, null);
		ViewUtils.inject(this, pageAuth);
		pageNewPsw = View.inflate(this, R.layout.viewpager_newpassword, null);
		ViewUtils.inject(this, pageNewPsw);

		SysApplication.getInstance().addActivity(this);
		imageLoader = new BitmapUtils(this); //xutils加载图片
		httpClient = new AsyncHttpClient();
		gson = new Gson();

		// Listener binding waits for this request's reply; see onImageCodeLoaded.
		requestImageCode(); //访问服务器请求图片及验证码
	}

	/** 界面的publicView，子View中的控件事件及值监听 */
	private void bindListeners() {
		backImage.setOnClickListener(this);
		codeImage.setOnClickListener(this);
		inputLayout.setOnClickListener(this);
		clearImage.setOnClickListener(this);
		nextAuthButton.setOnClickListener(this);
		regetText.setOnClickListener(this);
		finishButton.setOnClickListener(this);

		// The page list is filled before the adapter is created. Once it is non-null, later
		// captcha replies do not bind listeners a second time.
		pages = new ArrayList<View>();
		pages.add(pageNo);
		pages.add(pageAuth);
		pages.add(pageNewPsw);
		resetPager.setAdapter(new ForgetPasswordPagerAdapter(this));
		if (imagePath != "" && imagePath != null) {
			imageLoader.display(codeImage, imagePath);
		}

		phoneEdit.addTextChangedListener(new ForgetPasswordPhoneWatcher(this));
		codeEdit.addTextChangedListener(new ForgetPasswordImageCodeWatcher(this));
		authEdit.addTextChangedListener(new ForgetPasswordAuthWatcher(this));
		newPswEdit.addTextChangedListener(new ForgetPasswordNewPswWatcher(this));
	}

	// 请求图片验证码
	private void requestImageCode() {
		new AsyncHttpClient().get(
				"http://www.mall.example/Photo/Code.aspx",
				new ForgetPasswordImageCodeHandler(this));

	}

	// 图片验证码请求的回调
	final void onImageCodeLoaded(String response) {
		// Gson returns null for a null response; in that case the old captcha and listeners stay
		// as they were.
		ImfCodeData codeData = gson.fromJson(response, ImfCodeData.class);
		if (codeData != null) {
			imagePath = codeData.path; 
			imageCode = codeData.str;
			//绑定事件及加载图形验证码；刷新时只换图片
			if (pages == null) {
				bindListeners();
			} else {
				imageLoader.display(codeImage, imagePath);
			}
		}
	}

	// 查询手机号是否已注册
	private void requestSmsCode() {

		RequestParams params = new RequestParams(); 
		params.put("mobileNum", phone); // 要查询的手机号
		params.put("flag", "1");
		// The params are built first but sent only for a number CardIdCipher accepts; otherwise a
		// toast appears and the page stays.
		if (CardIdCipher.isValidMobile(phone)) {
			// 访问服务器的接口
			httpClient.post(
					"http://www.mall.example/Photo/AppUserRegister.aspx",
					params, new ForgetPasswordPhoneCheckHandler(this));

		} else {
			Toast.makeText(this, "用户名格式不对", Toast.LENGTH_SHORT).show();
		}

	}

	// 手机是否被注册，被注册了就跳转到验证码界面
	final void onRegisterChecked(String response) {
		IsRegister registed = gson.fromJson(response, IsRegister.class);
		if (registed != null) {
			String isregisted = registed.getMobileNum();
			// Only the literal string "false" means unregistered; any other value is treated as a
			// registered number.
			if (isregisted.equals("false")) {
				Toast.makeText(this, "该号码还没被注册过", Toast.LENGTH_SHORT)
						.show();
			} else {
				nextResetButton.setOnClickListener(this);
				// 该手机号已经被注册，点击下一步
				if (!CardIdCipher.isEmpty(inputNo)) {
					// Case is ignored, so typing "ab3x" passes when the captcha text is "AB3X".
					if (inputNo.equalsIgnoreCase(imageCode)) {

						// Switches to the SMS page without animation, then requests the SMS code
						// so its reply can fill securityCode.
						resetPager.setCurrentItem(1, false);
						sendNoText.setText("短信验证码已发送到:"+phone+"的手机上");
						requestPasswordSms();
					} else {
						Toast.makeText(this, "验证码不正确", Toast.LENGTH_SHORT)
								.show();
					}

				} else {
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				}

			}
		}
	}

	// 没有收到验证码，重新获取 的nextpager的响应方法
	private void requestPasswordSms() {

		RequestParams params = new RequestParams(); 
		params.put("mobileNum", phone); // 要查询的手机号
		params.put("flag", "0");
		// 访问服务器的接口
		httpClient.post(
				"http://www.mall.example/Photo/GetPassword.aspx",
				params, new ForgetPasswordSmsCodeHandler(this));
	}

	/**
	 * Filled by onSecurityCodeReceived. btn_nextauth compares inputCode with it exactly, case
	 * included, and a failed parse keeps the previous value.
	 */
	String securityCode = "";

	// 重新获取短信验证码的回调解析
	final void onSecurityCodeReceived(String response) {
		CodeInfo codeInfo = gson.fromJson(response,
				CodeInfo.class);
		if (codeInfo != null) {
			securityCode = codeInfo.getSecturityCode(); // 返回的验证码

		}
	}

	// 最后一个pager的返回数据的方法
	String inputCode = ""; // 输入的验证码
	String newPassword = ""; // 输入的密码

	private void submitNewPassword() {
		RequestParams params = new RequestParams(); // 设置请求参数
		// The phone number serves as the username for the update request.
		params.put("username", phone); // 设置用户名
		params.put("password", newPassword); // 设置密码

		httpClient.post(
				"https://www.mall.example/Photo/updatePwd.aspx", params,
				new ForgetPasswordUpdateHandler(this));

	}

	final void onPasswordUpdated(String response) {
		final UpdatePswData pswData = gson.fromJson(response,
				UpdatePswData.class);
		// Starts at -1 so an unparsable reply is reported as a failure; only a Result of 1 counts
		// as success and closes the screen.
		int result = -1;
		if (pswData != null) {
			result = pswData.Result;
		}
		if (result == 1) {
			Toast.makeText(this, "密码重置成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, "密码重置失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_resetleftback:
			// 返回按钮
			finish();
			break;
		case R.id.img_clear:
			// 清除号码按钮
			phoneEdit.setText(""); // 清空输入框
			break;
		// Tapping either the captcha row or the image fetches a fresh captcha.
		case R.id.rl_shurt:
		case R.id.img_code:
			// 点击验证码
			requestImageCode(); // 更新图片验证码
			break;
		case R.id.btn_nextreset:
			// 校验手机号并进入下一步
			requestSmsCode();
			break;
		case R.id.text_reget:
			// 重新获取短信验证码
			requestPasswordSms();
			// 设置倒计时
			CountdownButtonTimer timer = new CountdownButtonTimer(regetText,
					0xFFF30008, 0xFF969696);
			// Re-requesting the SMS starts a countdown on the same text view, built with two
			// colour values.
			timer.start();
			break;
		case R.id.btn_nextauth:
			// 验证码界面，提交验证码
			if (!CardIdCipher.isEmpty(inputCode) && inputCode.equals(securityCode)) {
				resetPager.setCurrentItem(2, false);
			} else {
				Toast.makeText(this, "验证码不对", Toast.LENGTH_SHORT).show();
			}
			break;
		// 密码的设置，最后一个页面
		case R.id.btn_finishreset:
			if (CardIdCipher.isEmpty(newPassword)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// More than five characters means six or more: "abc123" is submitted, while
				// "abc12" gets the length toast.
				if (newPassword.length() > 5) {
					submitNewPassword();

				} else {
					Toast.makeText(this, "密码长度必须是6位以上", Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		}
	}
}
