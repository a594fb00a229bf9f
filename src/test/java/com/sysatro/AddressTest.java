/*
 * Runs the address screens end to end under Robolectric against the server AppTestBase starts.
 * Each test registers a new phone account, marks it logged in, seeds or reads addresses by posting
 * forms straight to the server, then clicks through AdressManagerActivity and checks list rows and
 * stored data.
 */
package com.sysatro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysatro.entity.GetAdressData.AccountAddressInfo;
import com.sysatro.entity.GetAdressData;
import com.sysatro.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Shipping addresses: list, add with its checks, region picker, edit, delete, set default. */
public class AddressTest extends AppTestBase {

	static final String ID = "110101199003070011";
	/**
	 * Starts from the clock and is bumped in each setup, so every run and every test gets a new
	 * number.
	 */
	static long serial = System.nanoTime() % 100000000L;
	String phone;
	AdressManagerActivity screen;
	ListView list;

	/** A fresh account of its own (addresses change), remembered as logged in. */
	@Before
	public void freshUser() throws Exception {
		phone = String.format("137%08d", serial++ % 100000000L);
		post("AppUserRegister.aspx", "mobileNum", phone, "password", PASSWORD);
		android.content.Context app = RuntimeEnvironment.getApplication();
		// The four keys a remembered login leaves, as in AppTestBase.loggedIn, but for this
		// account's phone.
		PreferenceUtil.put(app, "USERID", phone);
		PreferenceUtil.put(app, "ISLOGIN", true);
		PreferenceUtil.put(app, "USER_NAME", phone);
		PreferenceUtil.put(app, "PASSWORD", PASSWORD);
	}

	@Test
	public void listFromMyTabMarksDefault() throws Exception {
		seed("张三", 111, ID);
		seed("李四", 311, ID);
		Intent login = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("fragmentid", 3).putExtra("mobileNum", phone);
		MainActivity main = start(MainActivity.class, login);
		click(main, R.id.rl_addre);
		show(next(main, AdressManagerActivity.class), 2);
		assertEquals("张三", text(0, R.id.adress_username));
		assertEquals(phone, text(0, R.id.adress_iph));
		assertEquals("路1号", text(0, R.id.adress_details));
		// Only the first address seeded is the default, so only row 0 has the default icon.
		assertEquals(R.drawable.adress_default, icon(0));
		assertEquals("李四", text(1, R.id.adress_username));
		assertEquals(R.drawable.adress_1, icon(1));
	}

	@Test
	public void addChecksEachFieldThenStores() throws Exception {
		open(0);
		click(screen, R.id.add);
		assertEquals("新增地址", screen.tv_title.getText().toString());
		// The name has 21 characters, one over the 20-character limit.
		fill("一二三四五六七八九十一二三四五六七八九十一", "123", "12345");
		confirm("收货人名称长度不能超过20");
		// Each confirm sees the first failing field, so fixing them one at a time walks the checks
		// in order: name, ID number, region, phone.
		fill("王五", "123", "12345");
		confirm("身份证号码长度应该为18位。");
		fill("王五", ID, "12345");
		confirm("请选择地区");
		// Confirming the picker without turning a wheel takes the first entry of each.
		click(screen, R.id.text_city);
		click(screen, R.id.btnSubmit);
		assertEquals("北京市-北京市-东城区", screen.text_city.getText().toString());
		confirm("请正确填写手机号");
		fill("王五", ID, "13912345678");
		confirm("增加成功");
		show(screen, 1);
		assertEquals("王五", text(0, R.id.adress_username));
		AccountAddressInfo a = stored()[0];
		assertEquals(111, a.regionId);
		// The server keeps ID numbers Base64-encoded, hence card().
		assertEquals(ID, card(a));
		assertEquals("True", a.isDefault);
	}

	/** 确定 with the recipient left empty sends nothing; the address is stored once one is given. */
	@Test
	public void emptyRecipientIsNotSent() throws Exception {
		open(0);
		click(screen, R.id.add);
		click(screen, R.id.text_city);
		click(screen, R.id.btnSubmit);
		fill("", ID, "13912345678");
		// Taps 确定 without waiting for a toast; the name check stops the send, so stored() finds
		// one address.
		click(screen, R.id.add);
		fill("王五", ID, "13912345678");
		confirm("增加成功");
		AccountAddressInfo[] s = stored();
		assertEquals(1, s.length);
		assertEquals("王五", s[0].addressee);
	}

	@Test
	public void regionPickerLinksWheelsAndKeepsCountyId() {
		open(0);
		click(screen, R.id.add);
		click(screen, R.id.text_city);
		// Two steps from the first province reach the third, whose two cities and, after one more
		// step, districts show on the linked wheels.
		step(R.id.options1, 2);
		assertArrayEquals(new String[] { "广州市", "深圳市" }, wheel(R.id.options2).getDisplayedValues());
		step(R.id.options2, 1);
		assertArrayEquals(new String[] { "福田区", "南山区" }, wheel(R.id.options3).getDisplayedValues());
		step(R.id.options3, 1);
		click(screen, R.id.btnSubmit);
		// The button is gone because dismiss removed the overlay from the content frame.
		assertNull(screen.findViewById(R.id.btnSubmit));
		assertEquals("广东省-深圳市-南山区", screen.text_city.getText().toString());
		assertEquals(322, screen.RegionId);
		click(screen, R.id.text_city);
		step(R.id.options1, 1);
		// Cancel keeps the earlier choice even after the first wheel moved.
		click(screen, R.id.btnCancel);
		assertNull(screen.findViewById(R.id.btnCancel));
		assertEquals("广东省-深圳市-南山区", screen.text_city.getText().toString());
	}

	/** Changes are stored; the next address saved without touching its region keeps it. */
	@Test
	public void editStoresChangesAndKeepsUntouchedRegion() throws Exception {
		seed("张三", 111, ID);
		seed("李四", 311, ID);
		open(2);
		row(0, R.id.ll_update).performClick();
		assertEquals("编辑地址", screen.tv_title.getText().toString());
		assertEquals("张三", screen.edt_name.getText().toString());
		// The ID number comes back masked, keeping its first four and last four characters.
		assertEquals("1101**********0011", screen.edt_code_1.getText().toString());
		assertEquals("北京市-北京市-东城区", screen.text_city.getText().toString());
		assertEquals(phone, screen.edt_iphone.getText().toString());
		screen.edt_name.setText("张三丰");
		click(screen, R.id.text_city);
		// One step on the first wheel selects the next province with its first city and district,
		// so the saved region becomes 211.
		step(R.id.options1, 1);
		click(screen, R.id.btnSubmit);
		confirm("更新成功");
		show(screen, 2);
		row(1, R.id.ll_update).performClick();
		// The second address opens with its own region text, and saving without touching the
		// picker keeps 311.
		assertEquals("广东省-广州市-天河区", screen.text_city.getText().toString());
		screen.edt_iphone.setText("13500000000");
		confirm("更新成功");
		AccountAddressInfo[] s = stored();
		assertEquals("张三丰", s[0].addressee);
		assertEquals(211, s[0].regionId);
		assertEquals(ID, card(s[0]));
		assertEquals("13500000000", s[1].phoneNumber);
		assertEquals(311, s[1].regionId);
	}

	/** The settlement screen sends an address without ID number here to have one added. */
	@Test
	public void editAddressWithoutIdNumberAsksForOne() throws Exception {
		seed("李四", 311, "");
		open(1);
		row(0, R.id.ll_update).performClick();
		assertEquals("", screen.edt_code_1.getText().toString());
		confirm("身份证号码长度应该为18位。");
		screen.edt_code_1.setText(ID);
		confirm("更新成功");
		assertEquals(ID, card(stored()[0]));
	}

	@Test
	public void setDefaultThenDelete() throws Exception {
		seed("张三", 111, ID);
		seed("李四", 311, ID);
		open(2);
		row(1, R.id.setting_default).performClick();
		// Setting the default goes to the server first, so the icons swap only once the reply
		// arrives.
		waitFor(() -> icon(1) == R.drawable.adress_default);
		assertEquals(R.drawable.adress_1, icon(0));
		assertEquals("True", stored()[1].isDefault);
		row(0, R.id.ll_delete).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		show(screen, 1);
		assertEquals("李四", text(0, R.id.adress_username));
		assertEquals(1, stored().length);
	}

	/** The ID number rule behind the form: date and check digit count, a final X passes. */
	@Test
	public void idNumberRule() {
		open(0);
		click(screen, R.id.add);
		// Each case passes the length check and fails one later rule: a letter in the body, 30
		// February, a wrong check digit; the X-ending number is valid and stops only at the region
		// check.
		String[][] cases = { { "11010119900307001A", "身份证号码格式错误。" }, { "110101199002300011", "身份证生日无效。" },
				{ "110101199003070012", "身份证号码校验码错误。" }, { "11010519491001004X", "请选择地区" } };
		for (String[] c : cases) {
			fill("王五", c[0], "13912345678");
			confirm(c[1]);
		}
	}

	void open(int rows) {
		show(start(AdressManagerActivity.class), rows);
	}

	void show(AdressManagerActivity s, int rows) {
		screen = s;
		list = s.findViewById(R.id.adress_listview);
		// rows == 0 returns at once, as an empty list need not get an adapter; otherwise the
		// adapter count and the laid-out children must both reach rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() == rows
				|| rows == 0);
	}

	void fill(String name, String id, String mobile) {
		screen.edt_name.setText(name);
		screen.edt_code_1.setText(id);
		screen.edt_iphone.setText(mobile);
		screen.edt_detailadress.setText("路2号");
	}

	/** Taps 确定 and waits for the toast it gives. */
	void confirm(String toast) {
		// Reset first, so a matching toast from an earlier step can't end the wait early.
		ShadowToast.reset();
		click(screen, R.id.add);
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	NumberPicker wheel(int id) {
		return screen.findViewById(id);
	}

	/** Turns a wheel on by n items, as its increment arrow (first child) does. */
	void step(int id, int n) {
		for (int i = 0; i < n; i++) {
			wheel(id).getChildAt(0).performClick();
		}
	}

	View row(int i, int id) {
		// Indexes laid-out children, which match adapter positions only while all rows are on
		// screen from the top.
		return list.getChildAt(i).findViewById(id);
	}

	String text(int i, int id) {
		return ((TextView) row(i, id)).getText().toString();
	}

	int icon(int i) {
		return Shadows.shadowOf(((ImageView) row(i, R.id.img_defaultadress)).getDrawable()).getCreatedFromResId();
	}

	static String card(AccountAddressInfo a) {
		return new String(Base64.getDecoder().decode(a.cardId), StandardCharsets.UTF_8);
	}

	void seed(String name, int region, String id) throws Exception {
		// Each seed adds a new address with the given region and ID number; the password serves as
		// the access token.
		post("updataAddressInfo.aspx", "key", phone, "accessToken", PASSWORD, "addressee", name, "phoneNumber", phone,
				"address", "路1号", "cardId", id, "regionId", "" + region);
	}

	AccountAddressInfo[] stored() throws Exception {
		String json = post("getAccountBasicInfo.aspx", "key", phone, "accessToken", PASSWORD, "infoStyle", "1");
		return new Gson().fromJson(json, GetAdressData.class).accountAddressInfo.toArray(new AccountAddressInfo[0]);
	}

	/** Sets up or reads the account straight on the shop server. */
	static String post(String page, String... kv) throws Exception {
		StringBuilder form = new StringBuilder();
		// kv alternates names and values; an odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		for (int i = 0; i < kv.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("https://www.shop.example/Photo/" + page).openConnection();
		// doOutput makes HttpURLConnection send a POST with the form as its body.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		// An HTTP error status makes getInputStream throw IOException, which fails the test.
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
