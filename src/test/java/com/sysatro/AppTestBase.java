package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sysatro.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the shop server stand-in once and helps tests wait for its answers on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	static final String PHONE = "13800138000";
	static final String PASSWORD = "123456";

	@BeforeClass
	public static void startServer() throws Exception {
		server.ShopServer.start();
	}

	/** Runs the main looper until the condition holds: HTTP answers arrive from other threads. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The activity that `from` started last, checked to be of the given type, started in turn. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return start(type, intent);
	}

	static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
	}

	/** The state a successful login leaves (LoginActivity with "remember" ticked), for jobs behind it. */
	static void loggedIn() {
		Context a = RuntimeEnvironment.getApplication();
		PreferenceUtil.put(a, "USERID", PHONE);
		PreferenceUtil.put(a, "ISLOGIN", true);
		PreferenceUtil.put(a, "USER_NAME", PHONE);
		PreferenceUtil.put(a, "PASSWORD", PASSWORD);
	}
}
