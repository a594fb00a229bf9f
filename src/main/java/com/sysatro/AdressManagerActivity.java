/*
 * Shows the signed-in user's shipping addresses and a form for adding or editing one, inside a
 * single activity. Two inflated views, the list and the form, take turns in flAddress, and the add
 * button's label records which one is showing. setup loads a three-level region tree from a local
 * SQLite table into index-aligned lists that feed the region picker. If the user is logged in, it
 * reads stored credentials and requests the address list. Each network call is an HttpUtils POST
 * whose reply goes to a callback class built with this activity.
 */
package com.sysatro;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sysatro.application.SysApplication;
import com.sysatro.cart.CartDatabaseHelper;
import com.sysatro.entity.GetAdressData;
import com.sysatro.entity.ProvinceBean;
import com.sysatro.util.CardIdCipher;
import com.sysatro.util.FieldValidator;
import com.sysatro.util.PreferenceUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class AdressManagerActivity extends Activity implements
		View.OnClickListener {

	@ViewInject(R.id.adress_leftback)
	ImageView ivLeftback;
	@ViewInject(R.id.add)
	Button btnAdd;
	@ViewInject(R.id.titleName)
	TextView tv_title;
	@ViewInject(R.id.fl_adress)
	FrameLayout flAddress;
	@ViewInject(R.id.adress_listview)
	ListView lv_address;
	@ViewInject(R.id.edt_name)
	EditText edt_name;
	@ViewInject(R.id.edt_code_1)
	EditText edt_code_1;
	@ViewInject(R.id.text_city)
	TextView text_city;
	@ViewInject(R.id.edt_detailadress)
	EditText edt_detailadress;
	@ViewInject(R.id.edt_iphone)
	EditText edt_iphone;
	@ViewInject(R.id.vMasker)
	View vMasker;
	@ViewInject(R.id.rl_parent)
	RelativeLayout rl_parent;

	/**
	 * The two content views swapped in and out of flAddress: adressLV holds the address list and
	 * adressAdd holds the add/edit form.
	 */
	View adressLV;
	View adressAdd;

	/**
	 * Holds the last parsed address response and stays null until onAddressDataLoaded gets a
	 * parseable reply.
	 */
	GetAdressData addressData = null;
	String addressee = ""; // 收货人
	String key = ""; // 用户账号
	String accessToken = ""; // 登录密码
	String cardId = ""; // 证件号

	String phoneNumber = ""; // 联系电话
	String address = ""; // 收货地址
	String addressAll = ""; // 省 市 县
	String addressId = ""; // 地址ID
	/**
	 * Paired with maskingContent: when the ID field still shows exactly maskingContent, the submit
	 * path sends decryptedCardId instead of the field text.
	 */
	String decryptedCardId = "";

	/**
	 * The three lists are aligned by index: cities.get(i) holds the children of provinces.get(i),
	 * and counties.get(i).get(j) holds the children of cities.get(i).get(j). For example, a
	 * province at index 2 with 3 cities gives cities.get(2).size() == 3, and counties.get(2) holds
	 * 3 lists. The picker depends on this alignment.
	 */
	ArrayList<ProvinceBean> provinces = null;
	ArrayList<ArrayList<ProvinceBean>> cities = null;
	ArrayList<ArrayList<ArrayList<ProvinceBean>>> counties = null;

	CartDatabaseHelper cartDatabaseHelper = null;
	SQLiteDatabase sqlite = null;
	OptionsPickerView pvOptions = null;
	String[] columns = null;
	/**
	 * Sent as the regionId text in add and edit requests, so the starting value 0 is sent as "0".
	 */
	long RegionId = 0;
	int pos = 0;
	String editContent = "";
	String maskingContent = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adressmanager);
		SysApplication.getInstance().addActivity(this);
		adressLV = View.inflate(AdressManagerActivity.this,
				R.layout.adress_listview, null);

		adressAdd = View.inflate(AdressManagerActivity.this, R.layout.add_adress, null);

		// Injection runs against the form, the activity layout and the list, so every @ViewInject
		// field is filled from whichever of the three layouts holds its view.
		ViewUtils.inject(this, adressAdd);
		ViewUtils.inject(this);
		ViewUtils.inject(this, adressLV);

		// The list is shown first, and the add button later swaps the form in.
		flAddress.removeAllViews();
		flAddress.addView(adressLV);
		// 执行初始化任务
		setup();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper is created in setup, which onCreate always runs, so it is set by the time the
		// activity is destroyed.
		cartDatabaseHelper.close();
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
	 * 初始化
	 */
	final void setup() {
		// A tap on the background reaches the rl_parent case in onClick, which hides the soft
		// keyboard.
		rl_parent.setOnClickListener(this);
		cartDatabaseHelper = new CartDatabaseHelper(this);

		// 创建选择器
		pvOptions = new OptionsPickerView(this);
		// The region database must be open before the three load methods run, because each of them
		// queries sqlite.
		sqlite = cartDatabaseHelper.openRegionsDatabase();

		provinces = new ArrayList<ProvinceBean>();
		cities = new ArrayList<ArrayList<ProvinceBean>>();
		counties = new ArrayList<ArrayList<ArrayList<ProvinceBean>>>();

		// This column order fixes the cursor indices the loaders read: index 1 is RegionId (used
		// as the id) and index 3 is RegionName (used as the name).
		columns = new String[] { "AreaId", "RegionId", "ParentId",
				"RegionName", "Path" };

		// 获取省
		loadProvice();
		// 获取市
		loadCities();
		// 获取县
		loadCounties();

		pvOptions.setPicker(provinces, cities, counties, true);
		pvOptions.setCyclic(false, false, false);

		// The picker starts on the first entry at every level.
		pvOptions.setCurrentItems(0, 0, 0);
		pvOptions
				.setOnOptionsSelectListener(new AddressPickListener(this));
		ivLeftback.setOnClickListener(this);
		text_city.setOnClickListener(this);
		btnAdd.setOnClickListener(this);

		// 读取本地用户登录状态
		if (PreferenceUtil.getBoolean(this, "ISLOGIN", false)) {
			key = PreferenceUtil.getString(this, "USERID", "");
			accessToken = PreferenceUtil.getString(this, "PASSWORD", "");
			// 请求地址
			fetchAccountInfo();
		}

	}

	/**
	 * 获取省
	 */
	private void loadProvice() {
		// Top-level regions are the distinct rows whose AreaId is in the fixed list.
		Cursor cursor = sqlite.query(true, "regions", columns,
				"AreaId in (1,2,3,4,5,6,7,8)", null, null, null, null, null,
				null);
		while (cursor.moveToNext()) {
			ProvinceBean provinceBean = new ProvinceBean();
			cursor.getString(3);
			provinceBean.setName(cursor.getString(3));
			provinceBean.setId(cursor.getInt(1));
			provinces.add(provinceBean);
		}
		cursor.close();
	}

	/**
	 * 获取市
	 */
	private void loadCities() {
		for (int j = 0; j < provinces.size(); j++) {
			// A city's rows are those whose ParentId equals the province's RegionId.
			String sql = "ParentId=" + provinces.get(j).getId();
			Cursor cursor = sqlite.query(true, "regions", columns, sql, null,
					null, null, null, null, null);

			ArrayList<ProvinceBean> cityList = new ArrayList<ProvinceBean>();
			while (cursor.moveToNext()) {
				ProvinceBean children = new ProvinceBean();
				children.setId(cursor.getInt(1));
				children.setName(cursor.getString(3));
				cityList.add(children);
			}
			// The list is added even when it is empty, so the cities list keeps one entry per
			// province and the index alignment holds.
			cities.add(cityList);
			cursor.close();
		}
	}

	/**
	 * 获取县
	 */
	private void loadCounties() {
		// One query runs per city, and each province gets one county list per city, with empty
		// lists kept for alignment.
		for (int i = 0; i < cities.size(); i++) {
			ArrayList<ArrayList<ProvinceBean>> provinceCounties = new ArrayList<ArrayList<ProvinceBean>>();
			for (int j = 0; j < cities.get(i).size(); j++) {
				String sql = "ParentId=" + cities.get(i).get(j).getId();
				Cursor cursor = sqlite.query(true, "regions", columns, sql,
						null, null, null, null, null, null);

				ArrayList<ProvinceBean> countyList = new ArrayList<ProvinceBean>();
				while (cursor.moveToNext()) {
					ProvinceBean county = new ProvinceBean();
					county.setId(cursor.getInt(1));
					county.setName(cursor.getString(3));

					countyList.add(county);
				}
				provinceCounties.add(countyList);
				cursor.close();
			}
			counties.add(provinceCounties);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击布局，隐藏键盘
		case R.id.rl_parent:
			// 隐藏键盘
			InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			methodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		// 结束当前activity
		case R.id.adress_leftback:
			this.finish();
			break;
		// 切换到添加地址的布局
		case R.id.add:

			// The label acts as the mode flag. "新增" means the list is showing, so the tap switches
			// to the form and relabels the button "确定". Any other label means the form is showing,
			// so the tap submits.
			if (btnAdd.getText().toString().equals("新增")) {
				tv_title.setText("新增地址");
				btnAdd.setText("确定");
				// The form is cleared so that values left from an earlier add or edit do not carry
				// over.
				edt_name.setText("");
				edt_code_1.setText("");
				edt_iphone.setText("");
				edt_detailadress.setText("");
				text_city.setText("");
				flAddress.removeAllViews();
				flAddress.addView(adressAdd);

			} else {

				addressee = edt_name.getText().toString(); // 收货人
				// If the ID field still holds the masked display text, the stored decrypted value
				// is sent. Otherwise the trimmed input is sent.
				if(edt_code_1.getText().toString().equals(maskingContent)){
					cardId =  decryptedCardId;
				}else{
					cardId = edt_code_1.getText().toString().trim(); // 证件号
				}
				phoneNumber = edt_iphone.getText().toString(); // 联系电话
				addressAll = text_city.getText().toString(); // 省
																	// 市
																	// 县
				address = edt_detailadress.getText().toString(); // 收货地址

				// An empty name does nothing and shows no message. A name longer than 20
				// characters is rejected: 21 characters shows the length toast, while 20 passes.
				if (!addressee.equals("")) {
					if (addressee.length() > 20) {
						Toast.makeText(AdressManagerActivity.this, "收货人名称长度不能超过20",
								Toast.LENGTH_SHORT).show();
					} else {

						// An empty result from the validator counts as valid, and any other text
						// is shown to the user as the error message.
						String error = FieldValidator.validate(cardId);
						// The title chooses the action. "新增地址", set by the switch to the form,
						// means a new address. Any other title sends an update for addressId.
						if (tv_title.getText().toString().equals("新增地址")) {
							// 新增地址的逻辑
							if (error.equals("")) {
								// If no region is chosen, the method returns early, which ends the
								// click the same way break would.
								if (text_city.getText().toString().equals("")
										|| text_city.getText().toString() == null) {
									Toast.makeText(AdressManagerActivity.this,
											"请选择地区", Toast.LENGTH_SHORT).show();
									return;
								}
								// The phone check comes last, and the request is sent only if it
								// passes.
								if (CardIdCipher.isValidPhone(phoneNumber)) {

									submitNewAddress();
								} else {
									Toast.makeText(AdressManagerActivity.this,
											"请正确填写手机号", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(AdressManagerActivity.this,
										error, Toast.LENGTH_SHORT).show();
							}

						} else {
							// 修改地址的逻辑
							if (error.equals("")) {
								if (text_city.getText().toString().equals("")
										|| text_city.getText().toString() == null) {
									Toast.makeText(AdressManagerActivity.this,
											"请选择地区", Toast.LENGTH_SHORT).show();
									return;
								}
								if (CardIdCipher.isValidPhone(phoneNumber)) {
									submitUpdateAddress();
								} else {
									Toast.makeText(AdressManagerActivity.this,
											"请正确填写手机号", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(AdressManagerActivity.this,
										error, Toast.LENGTH_SHORT).show();
							}

						}
					}

				}
			}
			break;
		// 弹出地区列表
		case R.id.text_city:
			// 隐藏键盘
			methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			methodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

			pvOptions.show();

			break;

		}

	}

	/**
	 * 未选中地址，手动添加地址
	 */
	private void submitNewAddress() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The request is sent only when both stored credentials are non-empty. Otherwise the
		// method returns without sending anything or showing a message.
		if (key != null && key != "" && accessToken != null
				&& accessToken != "") {
			params.a("key", key); // 用户账号
			params.a("accessToken", accessToken); // 登录密码
			params.a("addressee", addressee); // 收货人
			params.a("phoneNumber", phoneNumber); // 收货电话
			params.a("address", address); // 收货地址详细信息
			params.a("cardId", cardId); // 证件号
			params.a("regionId", "" + RegionId); // 收货地址的地区信息

			// Add, update and delete all post to the same endpoint. Update adds an updateId field
			// and delete sends a deleteId field.
			httpUtils.send(HttpMethod.POST, "https://www.shop.example/Photo/updataAddressInfo.aspx", params,
					new AddressAddCallback(this));
		}
	}

	/**
	 * 选中列表地址，修改地址
	 */
	private void submitUpdateAddress() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		if (key != null && key != "" && accessToken != null
				&& accessToken != "") {
			params.a("key", key); // 用户账号
			params.a("accessToken", accessToken); // 登录密码
			params.a("addressee", addressee); // 收货人
			params.a("phoneNumber", phoneNumber); // 收货电话
			params.a("address", address); // 收货地址详细信息
			params.a("regionId", "" + RegionId); // 收货地址的地区信息
			params.a("cardId", cardId); // 证件号
			// addressId identifies the record being edited, so it must be set before the edit form
			// is submitted.
			params.a("updateId", addressId); // 要修改的地址ID

			httpUtils.send(HttpMethod.POST, "https://www.shop.example/Photo/updataAddressInfo.aspx", params,
					new AddressEditCallback(this));
		}
	}

	/**
	 * 删除地址
	 */
	final void deleteAddress() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		if (key != null && key != "" && accessToken != null
				&& accessToken != "") {
			params.a("key", key);
			params.a("accessToken", accessToken);
			params.a("deleteId", addressId);

			httpUtils.send(HttpMethod.POST, "https://www.shop.example/Photo/updataAddressInfo.aspx", params,
					new AddressDeleteCallback(this));
		}
	}

	/**
	 * 请求地址
	 */
	final void fetchAccountInfo() {
		// 初始化http请求工具
		HttpUtils httpUtils = new HttpUtils();
		// 初始化http参数
		RequestParams params = new RequestParams();
		if (key != null && key != "" && accessToken != null
				&& accessToken != "") {
			params.a("key", key);
			params.a("accessToken", accessToken);
			params.a("infoStyle", "1");
			// 发送请求参数
			httpUtils.send(HttpMethod.POST, "https://www.shop.example/Photo/getAccountBasicInfo.aspx", params,
					new AddressLoadCallback(this));
		}
	}

	/**
	 * 这里的json就是请求地址返回的json数据
	 * 
	 * @param json
	 */
	final void onAddressDataLoaded(String json) {
		// 使用谷歌的json解析类解析自定义类形成的json
		addressData = new Gson().fromJson(json, GetAdressData.class);
		if (addressData != null) {
			lv_address.setAdapter(new AddressListAdapter(this));
		}
	}

	/**
	 * 设置默认地址
	 */
	final void setDefaultAddress(String addressId) {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// The addressId sent here is the method parameter, which shadows the field of the same
		// name.
		if (key != null && key != "" && accessToken != null
				&& accessToken != "") {
			params.a("key", key);
			params.a("accessToken", accessToken);
			params.a("addressId", addressId);
			http.send(HttpMethod.POST, "https://www.shop.example/Photo/setDefaultAddress.aspx", params,
					new AddressRefreshCallback(this));
		}
	}

}
