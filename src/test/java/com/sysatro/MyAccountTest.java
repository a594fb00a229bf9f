/*
 * Checks the account screen opened from the My tab, and the nickname, gender and birthday edits.
 * It compares both what the screens show and what the shop server stores. Tests either use the
 * base class login or register a new phone through account(). account() posts straight to the
 * server and then writes the preference keys the login screen would write. openAccount keeps an
 * ActivityController for the account screen, so tests can pause, stop, restart and resume it
 * around child screens. profile reads the stored account back over HTTP for comparison.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sysatro.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The account screen from the My tab's avatar, and the nickname, gender and birthday screens. */
public class MyAccountTest extends AppTestBase {

	@Test
	public void avatarOpensAccountFromServer() {
		loggedIn();
		MyCountActivity count = openAccount().get();
		// Account data come from the server, so the name appears only after the request has
		// completed.
		waitFor(() -> "测试用户".equals(text(count, R.id.myname)));
		assertEquals(PHONE, text(count, R.id.text_username));
		assertEquals("男", text(count, R.id.gender));
		assertEquals("1990-05-01", text(count, R.id.tiem));
	}

	@Test
	public void nameGenderAndBirthdayChangeAccount() throws Exception {
		// A separate number for each test keeps its edits apart from the shared test user and from
		// the other test in this file.
		String phone = account("13630000001");
		ActivityController<MyCountActivity> controller = openAccount();
		MyCountActivity count = controller.get();
		// A newly registered account shows the default name, and its birthday shows as not given.
		waitFor(() -> "佚名".equals(text(count, R.id.myname)));
		assertEquals("保密", text(count, R.id.tiem));

		click(count, R.id.rl_name);
		UpdateName name = next(count, UpdateName.class);
		// Stops the account screen while the child screen covers it, so the later restart runs
		// onStart again and reloads the account.
		controller.pause().stop();
		((EditText) name.findViewById(R.id.upName)).setText("abc");
		click(name, R.id.upfinish);
		// "abc" is 3 characters, below the 4 to 20 range. The screen answers with a toast and
		// stays open.
		assertEquals("请输入4到20位的昵称", ShadowToast.getTextOfLatestToast());
		assertFalse(name.isFinishing());
		((EditText) name.findViewById(R.id.upName)).setText("新的昵称");
		click(name, R.id.upfinish);
		// The name screen finishes only once its save is done, so the restart below sees the new
		// name.
		waitFor(name::isFinishing);
		controller.restart().resume();
		waitFor(() -> "新的昵称".equals(text(count, R.id.myname)));

		click(count, R.id.rl_gender);
		UpdateGender gender = next(count, UpdateGender.class);
		controller.pause().stop();
		click(gender, R.id.woman);
		click(gender, R.id.gen_finish);
		waitFor(gender::isFinishing);
		controller.restart().resume();
		waitFor(() -> "女".equals(text(count, R.id.gender)));

		click(count, R.id.rl_birth);
		// Turns the birthday wheels shown inside the account screen. Month and day are matched by
		// their displayed labels, such as "2" and "28".
		pick(count, R.id.year, "1995");
		pick(count, R.id.month, "2");
		pick(count, R.id.day, "28");
		click(count, R.id.btnSubmit);
		// The label changes at once and the submit button leaves the view tree. The server is
		// updated asynchronously, so the stored profile is polled.
		assertEquals("1995-02-28", text(count, R.id.tiem));
		assertNull(count.findViewById(R.id.btnSubmit));
		waitFor(() -> profile(phone).contains("\"userBirthday\":\"1995-02-28\""));
	}

	@Test
	public void birthdayScreenChangesAccount() throws Exception {
		String phone = account("13630000002");
		UpdateTime time = start(UpdateTime.class);
		click(time, R.id.but_showDate);
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months count from zero, so 6 is July and the shown date is 1988-07-09.
		dialog.updateDate(1988, 6, 9);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1988-07-09", text(time, R.id.birshowDate));
		click(time, R.id.birth_finish);
		waitFor(time::isFinishing);
		assertTrue(profile(phone).contains("\"userBirthday\":\"1988-07-09\""));
	}

	/** My tab, then the avatar; the account screen is kept as a controller so that returning to it re-runs onStart. */
	private static ActivityController<MyCountActivity> openAccount() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.my);
		// Index 3 is the My tab's fragment. The avatar is clicked inside its root view.
		main.fragments.get(3).rootView.findViewById(R.id.my_people).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MyCountActivity.class.getName(), intent.getComponent().getClassName());
		// Builds the screen from the captured intent instead of taking it through next, so the
		// test owns its lifecycle controller.
		return Robolectric.buildActivity(MyCountActivity.class, intent).setup();
	}

	/** A fresh account on the shop server, logged in and remembered as LoginActivity leaves it. */
	private static String account(String phone) throws Exception {
		// Registers the phone with the password that the preferences below store. The server's
		// reply is not checked.
		post("https://api.example/Photo/AppUserRegister.aspx", "mobileNum=" + phone + "&password=pass123");
		for (String key : new String[] { "USERID", "USER_NAME" }) {
			PreferenceUtil.put(RuntimeEnvironment.getApplication(), key, phone);
		}
		PreferenceUtil.put(RuntimeEnvironment.getApplication(), "PASSWORD", "pass123");
		PreferenceUtil.put(RuntimeEnvironment.getApplication(), "ISLOGIN", true);
		return phone;
	}

	/** The account as the shop server holds it. */
	private static String profile(String phone) {
		try {
			// The access token is the password account() stored, and the key is the phone.
			return post("https://www.mall.example/Photo/getAccountBasicInfo.aspx",
					"infoStyle=0&accessToken=pass123&key=" + phone);
		} catch (Exception e) {
			// Rethrows as an unchecked error so that the waitFor lambda can call this method.
			throw new AssertionError(e);
		}
	}

	private static String post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// With output enabled, writing the form body makes the request a POST.
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		// Reading the response sends the request and returns the whole body decoded as UTF-8.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Turns a picker wheel to the shown value. */
	private static void pick(Activity activity, int id, String value) {
		NumberPicker wheel = activity.findViewById(id);
		// Sets the wheel to the index of the label among its displayed values. The value and the
		// label only line up when the wheel's minimum value is zero.
		wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
