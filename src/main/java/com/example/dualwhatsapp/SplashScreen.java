/*
 * Shows a splash layout for up to 2000 ms on a background thread, then opens MainActivity or
 * ActivateScreen depending on a stored activate flag. A touch wakes the waiting thread early, so
 * the switch happens at once.
 */
package com.example.dualwhatsapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import com.dravino.app.R;

public class SplashScreen extends Activity {

	private Thread splashThread;
	protected int _splashTime = 2000;
	/**
	 * Loaded from preferences in onCreate. A value of 0 leads to MainActivity and 1 leads to
	 * ActivateScreen.
	 */
	int activate = 0;

	public static final String Myprefs = "MyPrefsFile";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash_screen);

		SharedPreferences settings = getSharedPreferences(Myprefs, MODE_PRIVATE);
		// The field's current value, 0, is the fallback when the key is absent.
		activate = settings.getInt("activate", activate);

		splashThread = new Thread() {
			@Override
			public void run() {
				try {
					// The thread waits on its own monitor, which is the same object onTouchEvent
					// notifies, so a touch ends the wait before the timeout.
					synchronized (this) {
						wait(_splashTime);
					}
				} catch (InterruptedException e) {

				} finally {
					// The finally block runs on both timeout and interrupt, and unless Back has
					// already closed this screen it starts the next activity from this background
					// thread.
					if (!isFinishing()) {
						finish();
						Intent i = new Intent();
						if (activate == 0) {
							i.setClass(SplashScreen.this, MainActivity.class);
						}
						if (activate == 1) {
							i.setClass(SplashScreen.this, ActivateScreen.class);

						}
						startActivity(i);
					}
					try {
						// After launching, the thread sleeps another 2000 ms before it ends.
						sleep(_splashTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
		};

		splashThread.start();

	}
	

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			// notifyAll requires holding splashThread's monitor; without this block it throws
			// IllegalMonitorStateException.
			synchronized (splashThread) {
				splashThread.notifyAll();
			}
		}
		// Every touch event is reported as consumed.
		return true;
	}

}
