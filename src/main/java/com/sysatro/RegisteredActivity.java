/*
 * Runs phone registration as three ViewPager pages: phone number, SMS code and password. The tabs
 * array and pages list are index-aligned, and the code moves forward by checking tab i and calling
 * setCurrentItem(i, false). The phone check sets phoneChecked, enables the verify button and opens
 * page 1. The code reply stores securityCode, which is compared locally with inputCode before page
 * 2 opens. The password step posts to one of two registration endpoints, and success opens
 * LoginActivity with the phone as username.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysatro.application.SysApplication;
import com.sysatro.entity.CodeInfo;
import com.sysatro.entity.IsRegister;
import com.sysatro.entity.ResultRegister;
import com.sysatro.entity.ResultRegisterCode;
import com.sysatro.util.CardIdCipher;
import com.sysatro.util.CountdownButtonTimer;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * RegisteredActivity 类
 * 
 */
public class RegisteredActivity extends Activity implements OnClickListener {
	@ViewInject(R.id.iphonenum)
	EditText phoneEdit;
	@ViewInject(R.id.next)
	Button nextButton;
	@ViewInject(R.id.img_accp)
	ImageView acceptImage;
	@ViewInject(R.id.accp)
	TextView agreementText;
	@ViewInject(R.id.edt_code)
	EditText codeEdit;
	@ViewInject(R.id.btn_code_1)
	Button sendCodeButton;
	@ViewInject(R.id.btn_getcode_1)
	Button verifyButton;
	@ViewInject(R.id.setting_password)
	EditText passwordEdit;
	@ViewInject(R.id.password1)
	EditText confirmPasswordEdit;
	@ViewInject(R.id.btn_registere_1)
	Button registerButton;
	@ViewInject(R.id.vp_register)
	ViewPager viewPager;

	@ViewInject(R.id.iphone1)
	RadioButton phoneTab;
	@ViewInject(R.id.code2)
	RadioButton codeTab;
	@ViewInject(R.id.password3)
	RadioButton passwordTab;

	View phonePage;
	View codePage;
	View passwordPage;

	/**
	 * Holds phonePage, codePage and passwordPage in that order; positions match tabs.
	 */
	List<View> pages = null;
	/**
	 * Tab radio buttons in page order: 0 phone, 1 code, 2 password.
	 */
	RadioButton[] tabs = null;

	HttpUtils httpUtils;

	/**
	 * phone, password, confirmPassword and inputCode start empty and are not assigned within this
	 * class. The click handlers read them as the current input.
	 */
	String phone = "";
	String password = "";
	String confirmPassword = "";
	/**
	 * Code returned by the server; kept until another parsed reply overwrites it.
	 */
	String securityCode = "";
	String inputCode = "";

	int pendingCode = 0;
	int select = 0;

	int registerStatus = 1;
	/**
	 * Is 0 while the agreement box shows the checked image and 1 after a click switches it to the
	 * unchecked one. Each click on the box flips it.
	 */
	int agreementDeclined = 0;

	/**
	 * Is 1 only after the server reports the number as unregistered. It is reset to 0 on a bad
	 * format or an already-registered number, and it decides whether re-checking the agreement can
	 * enable the next button.
	 */
	int phoneChecked = 0;

	/**
	 * Taken from intent extras in init, so each is null when the launching intent omits it.
	 */
	String shopName = "";// 店名
	String shopCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered_1);
		SysApplication.getInstance().addActivity(this);
		phonePage = View.inflate(this, R.layout.inputiphonenum, null);
		codePage = View.inflate(this, R.layout.inputcode, null);
		passwordPage = View.inflate(this, R.layout.register, null);
		// The activity is injected first, then each page view, so fields in the detached page
		// layouts are bound before init wires listeners.
		ViewUtils.inject(this);
		ViewUtils.inject(this, phonePage);
		ViewUtils.inject(this, codePage);
		ViewUtils.inject(this, passwordPage);
		// Sets only underline and anti-alias on the agreement text paint, replacing any flags it
		// had.
		agreementText.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		init();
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
	 * 初始化控件
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	private void init() {
		shopName = getIntent().getStringExtra("shopname");
		shopCode = getIntent().getStringExtra("shopcode");
		httpUtils = new HttpUtils();
		tabs = new RadioButton[] { phoneTab, codeTab, passwordTab };
		pages = new ArrayList<View>();
		pages.add(phonePage);
		pages.add(codePage);
		pages.add(passwordPage);
		// The pager adapter is built with this activity, after pages is filled.
		viewPager.setAdapter(new RegisteredPagerAdapter(this));
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(this));
		codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		codeEdit.addTextChangedListener(new RegisterCodeWatcher(this));
		passwordEdit.addTextChangedListener(new RegisterPasswordWatcher(this));
		confirmPasswordEdit
				.addTextChangedListener(new ConfirmPasswordWatcher(this));
		sendCodeButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		acceptImage.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_code_1:
			getVerifyCode();
			// The countdown starts as soon as the request is sent, whatever the reply.
			new CountdownButtonTimer(sendCodeButton, 0xfff30008, 0xff969696)
					.start();
			break;
		case R.id.btn_getcode_1:
			// Nothing happens when CardIdCipher.isEmpty reports the input as empty. A mismatch
			// with securityCode shows a toast; a match jumps to the password page.
			if (!CardIdCipher.isEmpty(inputCode)) {
				if (inputCode.equals(securityCode)) {
					tabs[2].setChecked(true);
					viewPager.setCurrentItem(2, false);
				} else {
					Toast.makeText(RegisteredActivity.this, "验证码输入有误",
							Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.next:
			// Only a number accepted by CardIdCipher.isPhoneNumber is sent for the registration
			// check; otherwise phoneChecked drops to 0.
			if (CardIdCipher.isPhoneNumber(phone)) {
				registeredForIphoneNum();
			} else {
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_LONG).show();
				phoneChecked = 0;
			}
			break;
		case R.id.img_accp:
			// Before the phone is checked, a click only flips the image and keeps next disabled.
			// After the check, the agreement state drives next. Example: phoneChecked 1 and
			// agreementDeclined 1; a click shows checked, enables next and sets agreementDeclined
			// to 0.
			if (phoneChecked == 0) {
				if (agreementDeclined == 0) {
					acceptImage.setImageResource(R.drawable.checkdefault);
					agreementDeclined = 1;
				} else {
					if (agreementDeclined == 1) {
						acceptImage.setImageResource(R.drawable.checked);
						agreementDeclined = 0;
					}
				}
				nextButton.setBackgroundResource(R.drawable.shape_boder4);
				nextButton.setEnabled(false);
			} else {
				if (agreementDeclined == 0) {
					nextButton.setBackgroundResource(R.drawable.shape_boder4);
					nextButton.setEnabled(false);
					acceptImage.setImageResource(R.drawable.checkdefault);
					agreementDeclined = 1;
				} else {
					if (agreementDeclined == 1) {
						nextButton.setBackgroundResource(R.drawable.shape_boder2);
						nextButton.setEnabled(true);
						acceptImage.setImageResource(R.drawable.checked);
						agreementDeclined = 0;
					}
				}
			}
			break;
		case R.id.accp:
			Intent intent = new Intent(RegisteredActivity.this,
					AgreementActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.btn_registere_1:
			// Requires a non-empty password that matches the confirmation and has at least 6
			// characters; "12345" gets the length toast. Shop registration is used when shopName
			// is not the "" literal reference and shopCode is non-null.
			if (!CardIdCipher.isEmpty(password)) {
				if (password.equals(confirmPassword)) {
					if (password.length() >= 6) {
						if (shopName != "" && shopCode != null) {
							registerWithShopName();
						} else {
							register();
						}
					} else {
						Toast.makeText(this, "密码必须为6位以上", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param result
	 */
	public void onVerifyCodeReceived(String result) {
		// A reply that parses to null leaves any earlier securityCode in place.
		Gson gson = new Gson();
		CodeInfo codeInfo = gson.fromJson(result, CodeInfo.class);
		if (codeInfo != null) {
			securityCode = codeInfo.getSecturityCode();
		}
	}

	/**
	 * 注册结果处理
	 * 
	 * @param result
	 * @param phone
	 */
	public void onRegisterResult(String result, String phone) {
		// Success means the result string equals "success". The login screen then gets the phone
		// as username and this activity finishes. A null parse shows nothing.
		Gson gson = new Gson();
		ResultRegister registerInfo = gson.fromJson(result, ResultRegister.class);
		if (registerInfo != null) {
			if (registerInfo.getResult().equals("success")) {
				registerStatus = 1;
				Toast.makeText(RegisteredActivity.this, "注册成功",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(RegisteredActivity.this,
						LoginActivity.class);
				intent.putExtra("username", phone);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				RegisteredActivity.this.startActivity(intent);
				RegisteredActivity.this.finish();
			} else {
				Toast.makeText(RegisteredActivity.this, "注册失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 注册手机号检测
	 * 
	 * @param result
	 */
	public void onPhoneChecked(String result) {
		// The verify button's listener is set only here, so verification clicks do nothing until
		// the server answers "false", which means the number is not yet registered.
		Gson gson = new Gson();
		IsRegister registerInfo = gson.fromJson(result, IsRegister.class);
		if (registerInfo != null) {
			if (registerInfo.getMobileNum().equals("false")) {
				verifyButton.setOnClickListener(this);
				tabs[1].setChecked(true);
				viewPager.setCurrentItem(1, false);
				phoneChecked = 1;
			} else {
				Toast.makeText(RegisteredActivity.this, "该号码已被注册过",
						Toast.LENGTH_SHORT).show();
				phoneChecked = 0;
			}
		}
	}

	/**
	 * 注册检测
	 * 
	 * @param result
	 * @param phone
	 */
	final void registerDeal(String result, String phone) {
		// Success means an integer result of 1. Unlike onRegisterResult, a body that parses to
		// null also shows a failure toast.
		Gson gson = new Gson();
		ResultRegisterCode registerInfo = gson.fromJson(result, ResultRegisterCode.class);
		if (registerInfo != null) {
			if (registerInfo.getResult() == 1) {
				registerStatus = 1;
				Toast.makeText(RegisteredActivity.this, "注册成功",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(RegisteredActivity.this,
						LoginActivity.class);
				intent.putExtra("username", phone);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				RegisteredActivity.this.startActivity(intent);
				RegisteredActivity.this.finish();
			} else {
				Toast.makeText(RegisteredActivity.this, "注册失败",
						Toast.LENGTH_SHORT).show();
			}
		} 
		else 
		{
			Toast.makeText(RegisteredActivity.this, "注册失败！！！",
						Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 注册手机号提交
	 */
	private void registeredForIphoneNum() {
		// The number check and the code request share one endpoint and differ only in flag, "1"
		// here and "0" in getVerifyCode.
		RequestParams params = new RequestParams();
		params.a("mobileNum", phone);
		params.a("flag", "1");
		String url = "http://api.example/Photo/AppUserRegister.aspx";
		httpUtils.send(HttpMethod.POST, url, params, new RegisterPhoneCheckCallback(this));
	}

	/**
	 * 获取验证码
	 */
	private void getVerifyCode() {
		RequestParams params = new RequestParams();
		params.a("mobileNum", phone);
		params.a("flag", "0");
		String url = "http://api.example/Photo/AppUserRegister.aspx";
		httpUtils.send(HttpMethod.POST, url, params,
				new VerifyCodeCallback(this));
	}

	/**
	 * 注册提交
	 */
	private void registerWithShopName() {
		// Sends the phone as nickname plus the shop name and code to a second endpoint; register
		// sends an empty nickname instead.
		RequestParams params = new RequestParams();
		params.a("mobileNum", phone);
		params.a("password", password);
		params.a("nickname", phone);
		params.a("shopname", shopName);
		params.a("shopCode", shopCode);
		String url = "https://api.example/Photo/AppUserRegister2.aspx";
		httpUtils.send(HttpMethod.POST, url, params,
				new RegisterSubmitCallback(this));
	}

	/**
	 * 注册提交
	 */
	private void register() {
		RequestParams params = new RequestParams();
		params.a("mobileNum", phone);
		params.a("password", password);
		params.a("nickname", "");
		String url = "https://api.example/Photo/AppUserRegister.aspx";
		httpUtils.send(HttpMethod.POST, url, params, new RegisterResultCallback(this));
	}
}
