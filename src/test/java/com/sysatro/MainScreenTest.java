/*
 * Drives MainActivity under Robolectric to check three things: the tab bar and its pager, the
 * two-press back exit with its logout, and that a crash on the main looper is recorded by
 * CrashHandler and passed on to the handler installed before it. Each test builds its screens with
 * the base class helpers start, next and click. It uses waitFor for work the screens finish
 * asynchronously. The guest cart is emptied before each test because CartData.localCartItems is
 * static, and leftover items would change what the cart tab shows.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sysatro.application.CrashHandler;
import com.sysatro.data.CartData;
import com.sysatro.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The main screen: its four tabs, leaving the app with back, and crash handling. */
public class MainScreenTest extends AppTestBase {

	@Before
	public void guestCartEmpty() {
		CartData.localCartItems.clear();
	}

	@Test
	public void eachTabAndASwipeShowAndLoadTheirPage() {
		loggedIn();
		MainActivity main = start(MainActivity.class);
		ViewPager pager = main.findViewById(R.id.vp_content);
		ListView home = main.findViewById(R.id.lv_home);
		// The home list gets its adapter only once its feed has loaded, so later steps have a
		// first adapter to compare against.
		waitFor(() -> home.getAdapter() != null);

		click(main, R.id.classification);
		assertEquals(1, pager.getCurrentItem());
		ListView titles = main.findViewById(R.id.lv_title);
		// Waiting for at least one title means the classification page has loaded once. After
		// this, a different adapter object can only come from a reload.
		waitFor(() -> titles.getAdapter() != null && titles.getAdapter().getCount() > 0);
		click(main, R.id.cart);
		assertEquals(2, pager.getCurrentItem());
		// The guest cart was emptied in the @Before step, so the cart page shows its empty message
		// among the pager's texts.
		assertTrue(StartTest.texts(pager).contains("购物车还是空的"));
		click(main, R.id.my);
		assertEquals(3, pager.getCurrentItem());
		// When logged in, the My page shows the phone in place of its login prompt.
		assertEquals(PHONE, ((TextView) main.findViewById(R.id.my_login)).getText().toString());
		click(main, R.id.rbhome);
		assertEquals(0, pager.getCurrentItem());
		// Comparing adapter identity shows that returning to the home tab reloaded the page, not
		// just made it visible again.
		Object feed = home.getAdapter();
		waitFor(() -> home.getAdapter() != feed);

		// The swipe must move the pager, check the matching radio button and rebuild the
		// classification list, just as tapping the tab does.
		Object loaded = titles.getAdapter();
		swipeToNextPage(pager);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(((RadioButton) main.findViewById(R.id.classification)).isChecked());
		waitFor(() -> titles.getAdapter() != loaded);
	}

	@Test
	public void secondBackWithinWindowLogsOutAndClosesEveryScreen() {
		// Starts as a guest so that login runs through the real screens. This leaves three
		// activities that the exit must close together.
		MainActivity guest = start(MainActivity.class);
		click(guest, R.id.my);
		click(guest, R.id.my_login);
		LoginActivity login = next(guest, LoginActivity.class);
		((EditText) login.findViewById(R.id.login_username)).setText(PHONE);
		((EditText) login.findViewById(R.id.login_password)).setText(PASSWORD);
		click(login, R.id.btn_login);
		// Login finishes asynchronously, so the next started activity appears only once the server
		// has answered.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		MainActivity main = next(login, MainActivity.class);
		assertTrue(PreferenceUtil.get(main, "ISLOGIN", false));

		back(main);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// The first press only warns with a toast and leaves the screen open.
		assertFalse(main.isFinishing());
		back(main);
		// The second press inside the window clears the login flag and the user id. The "?"
		// default tells an emptied value apart from a missing key.
		assertFalse(PreferenceUtil.get(main, "ISLOGIN", true));
		assertEquals("", PreferenceUtil.get(main, "USERID", "?"));
		assertTrue(guest.isFinishing() && login.isFinishing() && main.isFinishing());
	}

	@Test
	public void backAfterTheWindowOnlyWarnsAgain() {
		MainActivity main = start(MainActivity.class);
		back(main);
		// Waits until the screen resets exitPressed to zero, meaning the window has closed. The
		// next press then counts as a first press again.
		waitFor(() -> main.exitPressed == 0);
		back(main);
		// Both presses were treated as first presses, so two warning toasts were shown and the
		// screen stays open.
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
	}

	@Test
	public void mainThreadCrashIsRecordedAndHandedOn() {
		// A handler is already there when the process starts the application.
		List<Throwable> handedOn = new ArrayList<>();
		// Installed before onCreate so that CrashHandler finds it as the earlier handler; the
		// assertion below expects the crash to be passed on to it exactly once.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		RuntimeEnvironment.getApplication().onCreate();
		RuntimeException crash = new IllegalStateException("crash");
		// Throws from a task on the main looper, so the crash happens on the main thread as it
		// would in the running app.
		new Handler(Looper.getMainLooper()).post(() -> {
			throw crash;
		});
		try {
			shadowOf(Looper.getMainLooper()).idle();
		} catch (IllegalStateException e) {
			// What the runtime does when the main loop ends with it: the thread's group hands it on.
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
		// CrashHandler must keep the very same exception object, not a copy or a wrapper.
		assertSame(crash, CrashHandler.getInstance().getLastCrash());
		assertEquals(List.of(crash), handedOn);
		// Removes the recording handler and runs onCreate again, so later tests get the
		// application's handler without this test's list behind it.
		Thread.setDefaultUncaughtExceptionHandler(null);
		RuntimeEnvironment.getApplication().onCreate();
	}

	private static void back(MainActivity activity) {
		// Sends both a down and an up event, as a real key press does, so the activity sees a
		// complete back press whichever event it reacts to.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A finger dragged leftwards across the search bar (the home banner below takes sideways drags itself). */
	private static void swipeToNextPage(ViewPager pager) {
		// For a pager 1000 px wide, the finger goes down at x=900, moves in 100 px steps to 100 at
		// 10 ms intervals, and lifts at 100 after 90 ms. That is a leftward drag of 80% of the
		// width.
		int w = pager.getWidth();
		long t = SystemClock.uptimeMillis();
		// A y of 10 keeps the finger in the top strip of the page, away from the banner further
		// down.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 10, 0));
		for (int i = 1; i <= 8; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), 10, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, 10, 0));
		// Runs the pending main-looper work, so the page settles and its change callbacks run
		// before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
