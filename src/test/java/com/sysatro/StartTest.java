/*
 * Launches the app from the splash screen and advances main-looper time so the splash's fade can
 * finish. It then checks that the main screen opened on the home tab with the server's feed
 * loaded, and prints the tab labels and the rows' texts without asserting them. texts, which the
 * other tests share, flattens a view tree into its strings.
 */
package com.sysatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sysatro.application.CrashHandler;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Start-up from the launcher: splash, then the main screen on the home tab with the server's feed. */
public class StartTest extends AppTestBase {

	@Test
	public void launcherShowsHomeFeed() {
		// This is checked before any activity starts, so the handler must be installed during
		// application start-up.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		SplashActivity splash = start(SplashActivity.class);
		// 1600 ms covers the 1500 ms fade with margin, so hasEnded holds and the splash has
		// started the main screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		Animation fade = splash.findViewById(R.id.appicon).getAnimation();
		assertTrue(fade instanceof AlphaAnimation && fade.getDuration() == 1500 && fade.hasEnded());
		MainActivity main = next(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
		ListView home = main.findViewById(R.id.lv_home);
		waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 8);
		assertTrue(((RadioButton) main.findViewById(R.id.rbhome)).isChecked());
		assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
		System.out.println("Main screen: " + texts(main.findViewById(R.id.rg_group)));
		List<String> sections = new ArrayList<>();
		// Starts at 1, skipping item 0. Rows for which the adapter returns null are left out.
		for (int i = 1; i < home.getAdapter().getCount(); i++) {
			View row = home.getAdapter().getView(i, null, home);
			if (row != null) {
				sections.add(texts(row).toString());
			}
		}
		System.out.println("Home feed sections: " + sections);
	}

	static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		// Buttons and edit fields extend TextView, so they count too. Children are visited in
		// index order, so the strings come out depth-first in layout order.
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
