/*
 * Runs the app's screens under Robolectric as a user would: splash, agreement, two numbers,
 * rating, waiting and the final screen. The tests share the preferences file that prefs() opens,
 * where the int "activate" picks the splash screen's target: MainActivity sets it to 0 and
 * ActivateScreen sets it to 1. Screens that open the next one from a thread are polled with
 * tapUntilStarted, and the others are checked at once with assertOpens. Robolectric gives each
 * test a fresh application, so values stored in one test never reach another.
 */
package com.example.dualwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.dravino.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's jobs, each run through its screens as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	/**
	 * This is the exact https address the rating screen's store intent must carry; the final
	 * screen's share text uses http and is checked separately.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.dravino.app";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Mode 0 is MODE_PRIVATE; using SplashScreen.Myprefs makes the test read and write the same
	 * file as the screens.
	 */
	private SharedPreferences prefs() {
		return app.getSharedPreferences(SplashScreen.Myprefs, 0);
	}

	/**
	 * setup() runs create, start, postCreate, resume and visible, so views exist and listeners are
	 * attached before a test touches them.
	 */
	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Taps the middle of the screen until its waiting thread opens the next one, failing after the given time. */
	private static Intent tapUntilStarted(Activity screen, long millis) throws InterruptedException {
		View screenView = screen.getWindow().getDecorView();
		float x = screenView.getWidth() / 2f, y = screenView.getHeight() / 2f;
		// With 1500 ms and 50 ms pauses this makes at most about 30 taps, tapping again each round
		// until something has started.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
			// getNextStartedActivity consumes the intent, so a later check on the same screen sees
			// only what started afterwards.
			Intent started = shadowOf(screen).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			// The pause gives the screen's own thread time to run between taps.
			Thread.sleep(50);
		}
		// An AssertionError makes JUnit report a failure; waiting() catches it to prove that
		// nothing opened.
		throw new AssertionError("nothing opened within " + millis + " ms");
	}

	private static void assertOpens(Class<?> expected, Activity from) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing opened", started);
		assertEquals(expected.getName(), started.getComponent().getClassName());
	}

	/** Starts the launcher activity from the manifest as a tap on the app's icon would. */
	@Test
	public void launch() throws Exception {
		// The launch intent is resolved from the manifest's MAIN/LAUNCHER entry, so this first
		// check tests the manifest itself.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
		assertEquals(MainActivity.class.getName(), tapUntilStarted(splash, 1500).getComponent().getClassName());

		// commit() writes synchronously, so the fresh splash screen built next reads 1 and leads
		// to ActivateScreen.
		prefs().edit().putInt("activate", 1).commit();
		splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
		assertEquals(ActivateScreen.class.getName(), tapUntilStarted(splash, 1500).getComponent().getClassName());
	}

	@Test
	public void agreement() {
		prefs().edit().putInt("activate", 1).commit();
		MainActivity main = open(MainActivity.class);
		// The default of -1 proves that MainActivity wrote 0, rather than the key being absent.
		assertEquals(0, prefs().getInt("activate", -1));
		CheckBox box = (CheckBox) main.findViewById(R.id.checkBox1);
		Button next = (Button) main.findViewById(R.id.button1);
		// Next is enabled only while the box is checked; the third click checks it again before
		// Next is pressed.
		assertFalse(next.isEnabled());
		box.performClick();
		assertTrue(next.isEnabled());
		box.performClick();
		assertFalse(next.isEnabled());
		box.performClick();
		next.performClick();
		assertOpens(NumberScreen.class, main);
	}

	@Test
	public void numbers() {
		NumberScreen numbers = open(NumberScreen.class);
		EditText first = (EditText) numbers.findViewById(R.id.editText1);
		EditText second = (EditText) numbers.findViewById(R.id.editText2);
		Button next = (Button) numbers.findViewById(R.id.button2);
		first.setText("5550101");
		// Next is enabled only while both fields hold text, and clearing either field disables it
		// again.
		assertFalse(next.isEnabled());
		second.setText("5550202");
		assertTrue(next.isEnabled());
		first.setText("");
		assertFalse(next.isEnabled());
		first.setText("5550101");
		next.performClick();
		assertOpens(RateScreen.class, numbers);

		numbers = open(NumberScreen.class);
		numbers.findViewById(R.id.button1).performClick();
		assertOpens(MainActivity.class, numbers);
	}

	@Test
	public void rating() {
		RateScreen rate = open(RateScreen.class);
		RatingBar bar = (RatingBar) rate.findViewById(R.id.ratingBar1);
		CheckBox box = (CheckBox) rate.findViewById(R.id.checkBox1);
		Button next = (Button) rate.findViewById(R.id.button2);
		// The box stays disabled until a rating has been given.
		assertFalse(box.isEnabled());
		// The user taps the middle star.
		float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
		// Although the tap lands in the middle, the assertions below expect a rating of 5 and a
		// store intent after a single tap.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE, store.getDataString());
		assertEquals(5f, bar.getRating(), 0f);
		assertTrue(box.isEnabled());
		box.performClick();
		assertTrue(next.isEnabled());
		// Drops any other started intents, so assertOpens sees only what Next starts.
		shadowOf(rate).clearNextStartedActivities();
		next.performClick();
		assertOpens(WaitScreen.class, rate);

		rate = open(RateScreen.class);
		rate.findViewById(R.id.button1).performClick();
		assertOpens(NumberScreen.class, rate);
	}

	@Test
	public void waiting() throws Exception {
		WaitScreen wait = open(WaitScreen.class);
		assertEquals(ActivateScreen.class.getName(), tapUntilStarted(wait, 5000).getComponent().getClassName());

		wait = open(WaitScreen.class);
		// Back leads to RateScreen; the taps that follow must start nothing from the screen that
		// was left.
		wait.onBackPressed();
		assertOpens(RateScreen.class, wait);
		// A tap ends the wait at once: the screen that the user left opens nothing more.
		Intent late = null;
		try {
			late = tapUntilStarted(wait, 1000);
		} catch (AssertionError nothingOpened) {
		}
		assertNull("the left screen opened " + late, late);
	}

	@Test
	public void finalScreen() {
		ActivateScreen last = open(ActivateScreen.class);
		// ActivateScreen stores 1 as soon as it opens, which is what sends a later launch straight
		// to it.
		assertEquals(1, prefs().getInt("activate", 0));

		last.findViewById(R.id.button2).performClick();
		Intent more = shadowOf(last).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=" + app.getString(R.string.developer_ID),
				more.getDataString());

		last.findViewById(R.id.button3).performClick();
		// Share wraps an ACTION_SEND in a chooser, whose EXTRA_INTENT holds the inner intent.
		Intent chooser = shadowOf(last).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("http://play.google.com/store/apps/details?id=com.dravino.app", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));

		last.findViewById(R.id.button1).performClick();
		// Robolectric records started intents without creating those activities, so this 0 is
		// written by ActivateScreen's own button and not by MainActivity.
		assertEquals(0, prefs().getInt("activate", -1));
		assertOpens(MainActivity.class, last);
	}
}
