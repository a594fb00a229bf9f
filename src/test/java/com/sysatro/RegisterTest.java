/*
 * Walks registration's three pager pages from the login screen, namely phone, code and password,
 * along with its error toasts and agreement link, all against the server. freshPhone builds a new
 * number on every call from a static counter, so registrations in one run never reuse a phone.
 * toCodePage and sendCode move the screen to the code page and wait for the server to fill
 * securityCode, which the tests then type back. The resend countdown is checked by advancing the
 * main looper's clock instead of waiting.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.sysatro.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Registration's three pages from the login screen, their mistakes, and the agreement link. */
public class RegisterTest extends AppTestBase {

	/**
	 * Shared by every test in the run and only ever incremented.
	 */
	private static int serial;

	@Test
	public void registerThenLogIn() {
		loggedIn(); // an earlier user is remembered
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.registered);
		RegisteredActivity reg = next(login, RegisteredActivity.class);
		String phone = freshPhone();
		toCodePage(reg, phone);
		assertTrue(reg.codeTab.isChecked());
		sendCode(reg);
		// While counting down, the button shows a number of seconds and is disabled.
		assertTrue(reg.sendCodeButton.getText().toString().matches("\\d+秒"));
		assertFalse(reg.sendCodeButton.isEnabled());
		// Moving 61 seconds of main-looper time lets the countdown run out and restores the
		// button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("获取验证码", reg.sendCodeButton.getText().toString());
		assertTrue(reg.sendCodeButton.isEnabled());
		// Types back the code that the screen received from the server.
		reg.codeEdit.setText(reg.securityCode);
		reg.verifyButton.performClick();
		// A correct code moves the pager to the password page, index 2.
		assertEquals(2, reg.viewPager.getCurrentItem());
		reg.passwordEdit.setText("abc123");
		reg.confirmPasswordEdit.setText("abc123");
		reg.registerButton.performClick();
		waitFor(reg::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		// After registering, the login screen opens with the new phone filled in and the password
		// empty.
		LoginActivity again = next(reg, LoginActivity.class);
		assertEquals(phone, ((EditText) again.findViewById(R.id.login_username)).getText().toString());
		assertEquals("", ((EditText) again.findViewById(R.id.login_password)).getText().toString());
		((EditText) again.findViewById(R.id.login_password)).setText("abc123");
		click(again, R.id.btn_login);
		waitFor(again::isFinishing);
		// Logging in with the new account stores its phone as the user id.
		assertEquals(phone, PreferenceUtil.get(again, "USERID", ""));
	}

	@Test
	public void takenPhoneWrongCodeAndMismatchedPasswordsAreToasted() {
		RegisteredActivity reg = start(RegisteredActivity.class);
		// PHONE is already registered, so the server refuses it and the pager stays on page 0.
		reg.phoneEdit.setText(PHONE);
		reg.nextButton.performClick();
		waitFor(() -> "该号码已被注册过".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, reg.viewPager.getCurrentItem());

		toCodePage(reg, freshPhone());
		sendCode(reg);
		// Appending a digit makes the code wrong while keeping it numeric.
		reg.codeEdit.setText(reg.securityCode + "0");
		reg.verifyButton.performClick();
		assertEquals("验证码输入有误", ShadowToast.getTextOfLatestToast());
		assertEquals(1, reg.viewPager.getCurrentItem());
		reg.codeEdit.setText(reg.securityCode);
		reg.verifyButton.performClick();
		reg.passwordEdit.setText("abc123");
		reg.confirmPasswordEdit.setText("abc124");
		reg.registerButton.performClick();
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		// "abc12" is 5 characters and is refused by the length check.
		reg.passwordEdit.setText("abc12");
		reg.confirmPasswordEdit.setText("abc12");
		reg.registerButton.performClick();
		assertEquals("密码必须为6位以上", ShadowToast.getTextOfLatestToast());
		assertFalse(reg.isFinishing());
	}

	@Test
	public void agreementTickGatesNextAndLinkOpensServerPage() throws Exception {
		RegisteredActivity reg = start(RegisteredActivity.class);
		reg.phoneEdit.setText(freshPhone());
		// The first tap untick the agreement and disables next, and the second tap ticks it again.
		reg.acceptImage.performClick();
		assertFalse(reg.nextButton.isEnabled());
		reg.acceptImage.performClick();
		assertTrue(reg.nextButton.isEnabled());

		reg.agreementText.performClick();
		AgreementActivity agreement = next(reg, AgreementActivity.class);
		String url = shadowOf((WebView) agreement.findViewById(R.id.wv_web)).getLastLoadedUrl();
		assertEquals("http://www.shop.example/Photo/GetAgreement.aspx", url);
		// Fetches the loaded address, so the check also proves that the server serves the
		// agreement page.
		try (InputStream page = new URL(url).openStream()) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户注册协议</title>"));
		}
		click(agreement, R.id.agree_leftback);
		assertTrue(agreement.isFinishing());
	}

	private static String freshPhone() {
		// Counter 1 gives "13610000001". %07d pads to seven digits, making an 11-digit number.
		return String.format("1361%07d", ++serial);
	}

	private static void toCodePage(RegisteredActivity reg, String phone) {
		reg.phoneEdit.setText(phone);
		reg.nextButton.performClick();
		// The phone check goes to the server, so the pager moves only after its answer.
		waitFor(() -> reg.viewPager.getCurrentItem() == 1);
	}

	private static void sendCode(RegisteredActivity reg) {
		reg.sendCodeButton.performClick();
		waitFor(() -> reg.securityCode != null && !reg.securityCode.isEmpty());
	}
}
