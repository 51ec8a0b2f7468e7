/*
 * Third step of the flow. A user rating opens the app's store page and enables the agreement box,
 * and the box's checked state decides whether Next to WaitScreen is enabled. onCreate repeats
 * NumberScreen's key rebuild and three-way equality check, but when it passes it loads only the
 * banner. Back, the back key and Previous each start NumberScreen again and finish this screen.
 */
package com.example.dualwhatsapp;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.dravino.app.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Third step of the flow. A rating unlocks the agreement box, and the box unlocks Next to
 * WaitScreen. Only the banner is loaded here, so interstitialAd is never assigned in this class.
 */
public class RateScreen extends ActionBarActivity {

	InterstitialAd interstitialAd;
	Button next;
	Button previous;
	RatingBar ratingBar;
	CheckBox agreement;
	/**
	 * Holds the banner request, which is built only when the key check passes.
	 */
	AdRequest bannerAdRequest;

	/**
	 * Configured values that the rebuilt keys must equal before the banner loads.
	 */
	String configInterstitialAdUnitId;
	String configBannerAdUnitId;
	String startAppInit;
	String startAppId;
	String bannerAdUnitId;
	String interstitialAdUnitId;
	String bannerPrefix;
	String bannerBody;
	String bannerTail;
	String interstitialPrefix;
	String interstitialBody;
	String interstitialTail;
	String interstitialPartG;
	String interstitialPartE;
	String bannerPartE;
	String bannerSuffixB;
	String resTextEa;
	String resText03;
	String resTextEb;
	String resText21;
	String resTextEc;
	String resText16;
	String resTextEf;
	String resText02;
	String resTextEg;
	String resTextEi;
	String resTextEj;
	String resText01;
	String resTextIp;
	String resTextEd;
	String resTextIn;
	String resTextEe;
	String resTextEh;
	String bannerPartA;
	String bannerPartB;
	String bannerPartC;
	String bannerPartD;
	String bannerPartG;
	String bannerPartF;
	String interstitialPartA;
	String interstitialPartB;
	String interstitialPartC;
	String interstitialPartD;
	String interstitialPartF;
	String startAppPartA;
	String startAppPartB;
	String startAppPartC;
	String startAppPartD;
	String bannerHeadB;
	String interstitialSuffixB;
	String interstitialHeadB;
	String bannerSuffixA;
	String interstitialSuffixA;

	@Override
	public void onBackPressed() {
		// Back starts a new NumberScreen instance, so that screen's onCreate runs again with no
		// saved state.
		Intent i = new Intent(RateScreen.this, NumberScreen.class);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is reported as handled; any other key returns false without calling
		// super.onKeyDown.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) { // BACK Button WAS PRESSED

			Intent i = new Intent(RateScreen.this, NumberScreen.class);
			startActivity(i);
			finish();
			handled = true;
		}
		return handled;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_screen);
		
		
		// These are the same three configured values NumberScreen checks. The StartApp one takes
		// part in the check even though StartApp is not started here.
		configInterstitialAdUnitId = getResources().getString(R.string.adUnitId_intersitial);
		configBannerAdUnitId = getResources().getString(R.string.adUnitId_banner);
		startAppInit = getResources().getString(R.string.StartApp_init);
		
		// The resource reads and concatenations match NumberScreen exactly, so both screens reach
		// the same verdict for the same resources. A change to the assembly must be made in both
		// files to keep them in step.
		resTextEa = getResources().getString(R.string.ea);
		resText03 = getResources().getString(R.string.u03);
		resTextEb = getResources().getString(R.string.eb);
		resText21 = getResources().getString(R.string.u21);
		resTextEc = getResources().getString(R.string.ec);
		resText16 = getResources().getString(R.string.u16);
		resTextEf = getResources().getString(R.string.ef);
		resText02 = getResources().getString(R.string.u02);
		resTextEg = getResources().getString(R.string.eg);
		resTextEi = getResources().getString(R.string.ei);
		resTextEj = getResources().getString(R.string.ej);
		resText01 = getResources().getString(R.string.u01);
		resTextIp = getResources().getString(R.string.ip);
		resTextEd = getResources().getString(R.string.ed);
		resTextIn = getResources().getString(R.string.in);
		resTextEe = getResources().getString(R.string.ee);
		resTextEh = getResources().getString(R.string.eh);
		
		bannerPartA = resTextEe + resTextEe + resTextEe + resTextEd;
		bannerPartB = resTextEd + resTextEc + resTextEa + resTextEh;
		bannerPartC = resTextEc + resTextEe + resTextEb + resTextEb;
		bannerPartD = resTextEg + resTextEi + resTextEf + resTextEd;
		bannerPartG = resTextEf + resTextEd;
		bannerPartF = resTextEe + resTextEb + resTextEd + resTextEh;
		bannerPartE = resTextEc + resTextEc + resTextEd + resTextEe;
		interstitialPartA = resTextEe + resTextEe + resTextEe + resTextEd;
		interstitialPartB = resTextEd + resTextEc + resTextEa + resTextEh;
		interstitialPartC = resTextEc + resTextEe + resTextEb + resTextEb;
		interstitialPartD = resTextEg + resTextEi + resTextEf + resTextEd;
		interstitialPartG = resTextEh + resTextEd;
		interstitialPartF = resTextEa + resTextEb + resTextEb + resTextEe;
		interstitialPartE = resTextEd + resTextEf + resTextEf + resTextEa;
		startAppPartA = resTextEc + resTextEa + resTextEj;
		startAppPartB = resTextEh + resTextEf;
		startAppPartC = resTextEh + resTextEh;
		startAppPartD = resTextEh + resTextEj;
		bannerHeadB = resText03 + resText01;
		interstitialSuffixB = resText01 + resText16 + resText16;
		interstitialHeadB = resText03 + resText01;
		bannerSuffixA = resText01 + resText16 + resText16;
		interstitialSuffixA = resText16 + resText21 + resText02;
		bannerSuffixB = resText16 + resText21 + resText02;
		// Banner key shape: the three-piece prefix joined by resTextIp, then resTextIp, the
		// sixteen-resource body, resTextIn and the ten-resource tail.
		bannerPrefix = bannerHeadB + resTextIp + bannerSuffixA + resTextIp + bannerSuffixB;
		bannerBody = bannerPartA + bannerPartB + bannerPartC + bannerPartD;
		startAppId = startAppPartA + startAppPartB + startAppPartC + startAppPartD;
		bannerTail = bannerPartG + bannerPartF + bannerPartE;
		bannerAdUnitId = bannerPrefix + resTextIp + bannerBody + resTextIn
				+ bannerTail;
		interstitialPrefix = interstitialHeadB + resTextIp + interstitialSuffixB + resTextIp
				+ interstitialSuffixA;
		interstitialBody = interstitialPartA + interstitialPartB + interstitialPartC
				+ interstitialPartD;
		interstitialTail = interstitialPartG + interstitialPartF + interstitialPartE;
		interstitialAdUnitId = interstitialPrefix + resTextIp
				+ interstitialBody + resTextIn + interstitialTail;

		// Unlike NumberScreen, a passing check loads just the banner. No interstitial or StartApp
		// setup happens on this screen.
		if (configInterstitialAdUnitId.equals(interstitialAdUnitId)
				&& configBannerAdUnitId.equals(bannerAdUnitId)
				&& startAppInit.equals(startAppId)) {
			AdView adView = (AdView) findViewById(R.id.adView);
			bannerAdRequest = new AdRequest.Builder().build();

			adView.loadAd(bannerAdRequest);
		}

		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		// The bar's own progress drawable is tinted, which changes the star colour of this rating
		// bar.
		Drawable progress = ratingBar.getProgressDrawable();

		// parseColor takes the #RRGGBB string and returns an opaque colour int for the tint.
		DrawableCompat.setTint(progress, Color.parseColor("#FFDA30"));
		agreement = (CheckBox) findViewById(R.id.checkBox1);
		next = (Button) findViewById(R.id.button2);
		previous = (Button) findViewById(R.id.button1);
		// Any user rating, from the lowest to five stars, takes the same path through this
		// listener.
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// A rating by the user opens the store page for this app's own package name. The
				// setRating(5) below calls back here with fromUser false and opens nothing.
				if (!fromUser) {
					return;
				}
				// The running app's package name is appended as the id query value of the store
				// URL.
				String packageName = getPackageName();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ packageName)));
				} catch (ActivityNotFoundException anfe) {
					// No app opens the page: the system chooser says so instead of a crash.
					startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ packageName)), null));
				}

				// Whatever the user picked, the bar then shows five stars; for example, a tap on
				// two stars ends with five.
				ratingBar.setRating(5);
				// The agreement box is enabled only after a user rating, once the store page has
				// been launched or the chooser shown.
				agreement.setEnabled(true);
			}
		});

		agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next follows the checked state on every click, so unchecking the box disables it
				// again.
				if (((CheckBox) v).isChecked()) {
					next.setEnabled(true);
				} else {
					next.setEnabled(false);
				}

			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {

				// WaitScreen is started with no extras, so neither the rating nor the phone
				// numbers are passed on.
				Intent i = new Intent(RateScreen.this, WaitScreen.class);
				startActivity(i);

				finish();

			}
		});
		previous.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {

				// Previous navigates the same way as Back.
				Intent i = new Intent(RateScreen.this, NumberScreen.class);
				startActivity(i);

				finish();

			}
		});
	}

}
