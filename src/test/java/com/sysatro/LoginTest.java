/*
 * Logs in through LoginActivity, both from the My tab and directly, and checks the toasts for
 * wrong input and bad answers, the remember tick, and logout from SettingActivity. Views of the My
 * tab are reached through my, which searches the fourth entry of MainActivity's fragment list, so
 * it depends on that order. type and text set and read a single field.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sysatro.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Login from the My tab, its mistakes and the remember tick; logout from the settings screen. */
public class LoginTest extends AppTestBase {

	@Test
	public void loginFromMyTabShowsPhoneAndIsRemembered() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.my);
		// After login, LoginActivity finishes and MainActivity opens on the My tab, where the
		// entry shows the phone and is disabled.
		my(main, R.id.my_login).performClick();
		LoginActivity login = next(main, LoginActivity.class);
		type(login, R.id.login_username, PHONE);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.btn_login);
		waitFor(login::isFinishing);
		MainActivity after = next(login, MainActivity.class);
		assertTrue(((RadioButton) after.findViewById(R.id.my)).isChecked());
		TextView entry = (TextView) my(after, R.id.my_login);
		assertEquals(PHONE, entry.getText().toString());
		assertFalse(entry.isEnabled());

		// The remember tick is on unless clicked, so a new login screen comes up filled with the
		// saved phone and password.
		LoginActivity again = start(LoginActivity.class);
		assertEquals(PHONE, text(again, R.id.login_username));
		assertEquals(PASSWORD, text(again, R.id.login_password));
	}

	@Test
	public void wrongPasswordAndMalformedPhoneAreToasted() {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.login_username, PHONE);
		type(login, R.id.login_password, "wrong1");
		click(login, R.id.btn_login);
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// 12800138000 fails the phone check. The toast is asserted without waiting, so the check
		// happens on the device.
		type(login, R.id.login_username, "12800138000");
		click(login, R.id.btn_login);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertFalse(PreferenceUtil.get(login, "ISLOGIN", false));
	}

	@Test
	public void answerWithoutVerdictOrNotJsonIsToasted() {
		LoginActivity login = start(LoginActivity.class);
		// An answer with an empty pid counts as wrong credentials, while text that is not JSON
		// gives the network-failure toast.
		login.onLoginResult("{\"pid\":\"\"}");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		login.onLoginResult("<html>error</html>");
		assertEquals("网络请求失败，请检查您的网络连接", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	@Test
	public void untickedRememberLeavesLoginEmptyButAccountLoads() {
		LoginActivity login = start(LoginActivity.class);
		// One click unticks remember. The login still succeeds, but the next login screen comes up
		// empty, and ticking again writes ISCHECK.
		click(login, R.id.remember_pass);
		type(login, R.id.login_username, PHONE);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.btn_login);
		waitFor(login::isFinishing);
		assertTrue(PreferenceUtil.get(login, "ISLOGIN", false));
		LoginActivity again = start(LoginActivity.class);
		assertEquals("", text(again, R.id.login_username));
		assertEquals("", text(again, R.id.login_password));
		click(again, R.id.remember_pass);
		assertTrue(PreferenceUtil.get(login, "ISCHECK", false));

		// The account screen still loads the user's name from the server.
		MyCountActivity count = start(MyCountActivity.class);
		waitFor(() -> "测试用户".equals(text(count, R.id.myname)));
	}

	@Test
	public void settingsLogsOut() {
		loggedIn();
		MainActivity main = start(MainActivity.class);
		click(main, R.id.my);
		assertEquals(PHONE, ((TextView) my(main, R.id.my_login)).getText().toString());
		my(main, R.id.my_setting).performClick();
		SettingActivity setting = next(main, SettingActivity.class);
		// Logout finishes settings and opens MainActivity on the My tab with the guest entry
		// enabled; its people entry leads to login.
		click(setting, R.id.btn_logout);
		assertTrue(setting.isFinishing());
		MainActivity after = next(setting, MainActivity.class);
		assertTrue(((RadioButton) after.findViewById(R.id.my)).isChecked());
		TextView entry = (TextView) my(after, R.id.my_login);
		assertEquals("登录/注册", entry.getText().toString());
		assertTrue(entry.isEnabled());
		my(after, R.id.my_people).performClick();
		next(after, LoginActivity.class);
		// the screen left behind shows the guest entry when its My tab is shown again
		click(main, R.id.rbhome);
		click(main, R.id.my);
		TextView left = (TextView) my(main, R.id.my_login);
		assertEquals("登录/注册", left.getText().toString());
		assertTrue(left.isEnabled());
	}

	/** A view of the My tab's page. */
	private static View my(MainActivity main, int id) {
		// Index 3 holds the My tab's fragment, and its rootView is searched directly instead of
		// the activity's views.
		return main.fragments.get(3).rootView.findViewById(id);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
