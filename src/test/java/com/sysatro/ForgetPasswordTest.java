/*
 * Runs the three pages of ForgetPasswordActivity's pager against the shop server: phone with image
 * captcha, then SMS code, then new password. The first test ends by logging in with the new
 * password on the LoginActivity that opened the reset. The captcha text and SMS code are read from
 * the activity's fields, not from the screen. The second test checks the refusals from the first
 * page and the code page while the pager stays on page 0.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.sysatro.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Resetting a forgotten password from the login screen, and the mistakes its first page checks. */
public class ForgetPasswordTest extends AppTestBase {

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void resetPasswordThenLogIn() throws Exception {
		String phone = "13620000001";
		// The number is fixed and registered on every run; post checks only for HTTP 200 and does
		// not read the registration answer.
		post("https://api.example/Photo/AppUserRegister.aspx", "mobileNum=" + phone + "&password=old123");
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.forgot_pass);
		ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
		waitFor(() -> forget.codeImage.getDrawable() != null);
		assertEquals(4, forget.imageCode.length());
		Bitmap captcha = ((BitmapDrawable) forget.codeImage.getDrawable()).getBitmap();
		int[] pixels = new int[captcha.getWidth() * captcha.getHeight()];
		captcha.getPixels(pixels, 0, captcha.getWidth(), 0, 0, captcha.getWidth(), captcha.getHeight());
		assertTrue("the captcha shows its text", Arrays.stream(pixels).distinct().count() > 1);
		forget.phoneEdit.setText(phone);
		// The captcha is typed in lower case and still accepted, so the comparison ignores case.
		forget.codeEdit.setText(forget.imageCode.toLowerCase());
		forget.nextResetButton.performClick();
		waitFor(() -> forget.resetPager.getCurrentItem() == 1);
		assertEquals("短信验证码已发送到:" + phone + "的手机上", forget.sendNoText.getText().toString());
		// page 2 asks for the SMS that it announces; re-get asks for a new one
		waitFor(() -> forget.securityCode != null && !forget.securityCode.isEmpty());
		String first = forget.securityCode;
		forget.regetText.performClick();
		waitFor(() -> !forget.securityCode.equals(first));
		// The re-get link stays disabled after asking for a new code.
		assertFalse(forget.regetText.isEnabled());
		forget.authEdit.setText(forget.securityCode);
		forget.nextAuthButton.performClick();
		assertEquals(2, forget.resetPager.getCurrentItem());
		// new45 has five characters and is refused; new456 has six and is accepted.
		forget.newPswEdit.setText("new45");
		forget.finishButton.performClick();
		assertEquals("密码长度必须是6位以上", ShadowToast.getTextOfLatestToast());
		forget.newPswEdit.setText("new456");
		forget.finishButton.performClick();
		waitFor(forget::isFinishing);
		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

		((EditText) login.findViewById(R.id.login_username)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText("new456");
		// The login screen that opened the reset is still running, so the same instance is used to
		// log in.
		click(login, R.id.btn_login);
		waitFor(login::isFinishing);
		assertEquals(phone, PreferenceUtil.get(login, "USERID", ""));
	}

	@Test
	public void unknownPhoneAndWrongCaptchaAreToasted() {
		ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
		waitFor(() -> forget.pages != null);
		// the code page's next, with no SMS code asked for and nothing typed, stays
		forget.nextAuthButton.performClick();
		assertEquals("验证码不对", ShadowToast.getTextOfLatestToast());
		assertEquals(0, forget.resetPager.getCurrentItem());
		forget.phoneEdit.setText("13699999999");
		// The captcha is typed exactly as shown, so only the unregistered phone can cause this
		// refusal. Appending X next makes only the captcha wrong.
		forget.codeEdit.setText(forget.imageCode);
		forget.nextResetButton.performClick();
		waitFor(() -> "该号码还没被注册过".equals(ShadowToast.getTextOfLatestToast()));
		forget.phoneEdit.setText(PHONE);
		forget.codeEdit.setText(forget.imageCode + "X");
		forget.nextResetButton.performClick();
		waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, forget.resetPager.getCurrentItem());

		String old = forget.imageCode;
		// Tapping the image asks for a new captcha. Waiting for imageCode to change ensures the
		// code typed next is the new one.
		forget.codeImage.performClick();
		waitFor(() -> !forget.imageCode.equals(old));
		forget.codeEdit.setText(forget.imageCode);
		forget.nextResetButton.performClick();
		waitFor(() -> forget.resetPager.getCurrentItem() == 1);
	}

	/** A form POST to the shop server, here to create a fresh account whose password the test may change. */
	private static void post(String url, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		// Only the status code is checked; the body is never read.
		assertEquals(200, c.getResponseCode());
	}
}
