/*
 * Lets a signed-in user pick a gender and send it to the server. onCreate reads the stored
 * credentials, then wires the back and finish buttons and a GenderCheckListener on the radio
 * group. The finish button posts the credentials and the sex value through HttpUtils, and
 * UpdateGenderCallback handles the reply.
 */
package com.sysatro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

public class UpdateGender extends Activity implements OnClickListener {

	@ViewInject(value=R.id.gen_leftback)
	ImageView backButton;
	
	@ViewInject(value = R.id.gen_finish)
	Button finishButton;
	@ViewInject(value=R.id.rg_gen)
	RadioGroup genderGroup;
	/**
	 * Package-visible, so classes in this package can set it; it starts at 0 and is sent as its
	 * decimal text.
	 */
	int sex;
	String userName="";
	String password= "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updategender);
		ViewUtils.inject(this);
		loadLoginInfo();
		initListeners();
	}
	
	
	/**
	 * Both state overrides only call super, so sex and the credentials are not saved across
	 * recreation; onCreate reloads the credentials.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}


	private void initListeners() {
		backButton.setOnClickListener(UpdateGender.this);
		finishButton.setOnClickListener(UpdateGender.this);
		genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));
	}
	
	private void loadLoginInfo() {
		// Without the ISLOGIN flag the credentials stay empty strings.
		if (PreferenceUtil.getBoolean(UpdateGender.this, "ISLOGIN",false)) {
			userName=PreferenceUtil.getString(UpdateGender.this, "USER_NAME",
					"");
			password=PreferenceUtil.getString(UpdateGender.this, "PASSWORD",
					"");

		} 
	}
	
	
	private void updateGender(){
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// When either credential is missing, nothing is sent and no message is shown.
		if(userName==null || userName=="" || password==null || password==""){
			
		}else{
			params.a("key",userName);
			params.a("accessToken",password);
			params.a("sex",sex+"");
			http.send(HttpMethod.POST, "https://www.shop.example/Photo/updataUserInfo.aspx", params, new UpdateGenderCallback(this));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gen_leftback:
			finish();
			break;
		case R.id.gen_finish:
			updateGender();
			break;
		default:
			break;
		}
	}
	
	
	
}
