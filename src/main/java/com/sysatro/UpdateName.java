package com.sysatro;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

public class UpdateName extends Activity implements View.OnClickListener {

	@ViewInject(R.id.upName)
	EditText nameEdit;

	@ViewInject(R.id.upfinish)
	Button finishButton;

	@ViewInject(R.id.img_leftBack)
	ImageView backButton;

	String nickname = "";
	String userName = "";
	String password = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatename);

		ViewUtils.inject(this);

		loadLoginInfo();
		bindListeners();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				nickname = nameEdit.getText().toString();
			}
		});
	}

	private void loadLoginInfo() {
		if (PreferenceUtil.getBoolean(this, "ISLOGIN", false)) {
			userName = PreferenceUtil.getString(this, "USER_NAME", "");
			password = PreferenceUtil.getString(this, "PASSWORD", "");
		}
	}

	private void submitNickname() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams requestParams = new RequestParams();

		if (userName == null || userName == "" || password == null
				|| password == "") {
			return;
		}
		requestParams.a("key", userName);
		requestParams.a("accessToken", password);
		requestParams.a("nickname", nickname);

		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://www.shop.example/Photo/updataUserInfo.aspx",
				requestParams, new UpdateNameCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_leftBack:
			finish();
			break;
		case R.id.upfinish:
			PreferenceUtil.putString(this, "NICKNAME", nickname);
			if (nickname != null && nickname != "") {
				if (nickname.length() > 3 && nickname.length() < 21) {
					submitNickname();
				} else {
					Toast.makeText(this, "请输入4到20位的昵称", Toast.LENGTH_SHORT).show();
				}
			} else {
				finish();
			}
			break;

		default:
			break;
		}
	}
}
