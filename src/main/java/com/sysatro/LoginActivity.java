/*
 * Login screen that refills remembered credentials and posts the entered username and password.
 * When the reply's verification is "succeed", it records the login state in preferences before
 * opening MainActivity on its My tab. The text watchers and the shared click listener are all
 * built with this activity. doLogin sends the username and password fields rather than reading the
 * EditTexts.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sysatro.application.SysApplication;
import com.sysatro.entity.LoginInfo;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.regex.Pattern;

/**
 * @Description:登陆的界面
 */
public class LoginActivity extends Activity {
	@ViewInject(R.id.registered)
	Button registeredButton; // 注册按钮

	@ViewInject(R.id.login_username)
	EditText usernameEdit; // 用户名输入框
	@ViewInject(R.id.login_password)
	EditText passwordEdit; // 密码输入框

	@ViewInject(R.id.remember_pass)
	ImageView rememberImage; // 是否保存用户名的状态
	@ViewInject(R.id.forgot_pass)
	Button forgotButton; // 忘记密码按钮
	@ViewInject(R.id.btn_login)
	Button loginButton; // 登录按钮

	String username = ""; // 保存输入框中获取到的用户名资料
	String password = ""; // 保存输入框中获取到的密码资料
	boolean rememberChecked = false; // 是否保存用户名状态是否被选中
	String userId = ""; // 用户的id
	
	// 登录界面的各按钮点击事件
	View.OnClickListener clickListener = new LoginClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		SysApplication.getInstance().addActivity(this); // 将activity加入管理队列
		ViewUtils.inject(this);
		bindListeners(); // 事件监听绑定
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 控件的事件及值的改变监听绑定
	private void bindListeners() {
		usernameEdit.addTextChangedListener(new LoginUsernameWatcher(this));
		passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));

		registeredButton.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		rememberImage.setOnClickListener(clickListener);
		forgotButton.setOnClickListener(clickListener);

		// Runs after the watchers are attached, so the setText calls in restoreLogin reach them
		// too.
		restoreLogin(); // 获取保存的登陆状态
	}

	// 判断是否是合法手机号
	public static boolean isValidPhone(String value) {
		// Matches eleven characters: a 1, one character from the class, then nine digits.
		// "13812345678" matches, "12812345678" does not.
		String regex = "^[1][3,4,5,8][0-9]{9}$";
		return Pattern.compile(regex).matcher(value).matches();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	// 获取保存的登陆状态
	private void restoreLogin() {
		// Defaults to true, so on a first run remembering is shown as on and both inputs get
		// whatever is stored.
		boolean checked = PreferenceUtil.get(this, "ISCHECK", true);
		if (checked) {
			rememberChecked = true;
			rememberImage.setBackgroundResource(R.drawable.checked);
			usernameEdit.setText(PreferenceUtil.get(this, "USER_NAME", ""));
			passwordEdit.setText(PreferenceUtil.get(this, "PASSWORD", ""));
		}
		// 注册成功后带回的手机号
		String registeredPhone = getIntent().getStringExtra("username");
		// A number handed back after registration wins over the remembered one and clears the
		// password input.
		if (registeredPhone != null) {
			usernameEdit.setText(registeredPhone);
			passwordEdit.setText("");
		}
	}

	// 执行登陆
	final void doLogin() {
		// If either value is empty, nothing is sent and no message is shown.
		if (username != null && username != "" && password != null
				&& password != "") {
			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			// Values are trimmed for the request, but the untrimmed username and password are what
			// get saved on success.
			params.a("username", username.trim());
			params.a("password", password.trim());
			httpUtils.send(HttpMethod.POST,
					"https://www.mall.example/Photo/Login.aspx", params,
					new LoginRequestCallback(this));

		}
	}

	// 登陆执行后的回调，将结果解析
	public void onLoginResult(String result) {
		Gson gson = new Gson();
		LoginInfo loginInfo = null;
		try {
			loginInfo = gson.fromJson(result, LoginInfo.class);
		} catch (JsonSyntaxException e) {
			// 不是json的应答（如错误页面）
			Toast.makeText(this, "网络请求失败，请检查您的网络连接", Toast.LENGTH_SHORT).show();
		}

		// A parse error leaves loginInfo null after its toast, so only a parsed reply reaches the
		// checks below.
		if (loginInfo != null) {
			String verification = loginInfo.getVerification();
			if ("succeed".equals(verification)) {
				// 登陆成功，将状态保存在配置文件
				PreferenceUtil.put(this, "USERID", username);
				PreferenceUtil.put(this, "ISLOGIN", true);
				PreferenceUtil.put(this, "USER_NAME", username);
				PreferenceUtil.put(this, "PASSWORD", password);

				// 通过intent跳转界面，携带了参数mobileNum登录的手机号码
				Intent intent = new Intent(this, MainActivity.class);
				// fragmentid 3 equals MainActivity's tabMy. That makes MainActivity store USERID
				// from the mobileNum extra, mark the login and move guest cart items to this
				// account.
				intent.putExtra("fragmentid", 3);
				intent.putExtra("mobileNum", username);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			} else {
				// 登录失败，提示用户名或密码错误
				Toast.makeText(this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
