/*
 * Second step of a screen flow: it collects two phone numbers, keeps Next enabled only while both
 * fields hold text, and then moves on to RateScreen or back to MainActivity. onCreate first
 * rebuilds a banner key, an interstitial key and a StartApp id from single-piece string resources.
 * It starts the ads only if all three equal the configured resource values. The two text watchers
 * share the phoneNumber fields and the next button. showInterstitialAds depends on the
 * interstitialAd that onCreate creates on that passing branch. Every way out (Back, the back key,
 * Previous and Next) starts a new activity and finishes this one.
 */
package com.example.dualwhatsapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravino.app.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class NumberScreen extends ActionBarActivity {

	/**
	 * Used for both the banner load and the interstitial load, so after onCreate it holds
	 * whichever request was built last.
	 */
	AdRequest bannerAdRequest;
	InterstitialAd interstitialAd;
	EditText phone1;
	EditText phone2;
	/**
	 * Snapshots of the two fields, refreshed by either text watcher just before its enable check;
	 * nothing else in this class reads them.
	 */
	String phoneNumber1;
	String phoneNumber2;
	Button next;
	Button previous;
	/**
	 * The configured values that the three rebuilt keys must equal before any ad is started.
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

		// Back returns to MainActivity by starting it as a new activity, and finish removes this
		// screen so it is not left underneath.
		Intent i = new Intent(NumberScreen.this, MainActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is reported as handled; any other key returns false without calling
		// super.onKeyDown. The navigation here duplicates onBackPressed.
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) { // BACK Button WAS PRESSED
			Intent i = new Intent(NumberScreen.this, MainActivity.class);
			startActivity(i);
			finish();
			handled = true;

		}
		return handled;
	}

	/**
	 * Falls back to a StartApp ad when the AdMob interstitial has not finished loading.
	 * interstitialAd is only assigned inside the key check in onCreate, so this method relies on
	 * that check having passed.
	 */
	public void showInterstitialAds() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();

		} else {
			StartAppAd.showAd(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, including the AdView lookup inside
		// the key check.
		setContentView(R.layout.number_screen);
		
		
		// The three configured ad settings are read here and compared below against values rebuilt
		// from the single-piece resources.
		configInterstitialAdUnitId = getResources().getString(R.string.adUnitId_intersitial);
		configBannerAdUnitId = getResources().getString(R.string.adUnitId_banner);
		startAppInit = getResources().getString(R.string.StartApp_init);
		
		
		// These single-piece resources are the only inputs to every rebuilt key; they are used
		// only through the concatenations below.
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
		
		
		// Each piece is a fixed concatenation of the resources above, and operand order matters
		// because the results are compared with equals. Some pieces, such as bannerPartA and
		// interstitialPartA or bannerHeadB and interstitialHeadB, use identical expressions but
		// feed different keys, so changing one leaves the other unchanged.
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
		// The prefix pieces come only from the u-resources, while the body, tail and StartApp
		// pieces come only from the e-resources.
		bannerHeadB = resText03 + resText01;
		interstitialSuffixB = resText01 + resText16 + resText16;
		interstitialHeadB = resText03 + resText01;
		bannerSuffixA = resText01 + resText16 + resText16;
		interstitialSuffixA = resText16 + resText21 + resText02;
		bannerSuffixB = resText16 + resText21 + resText02;
		
		
		// Both ad unit keys have the same shape: prefix, resTextIp, body, resTextIn, tail. Each
		// prefix also uses resTextIp between its three parts.
		bannerPrefix = bannerHeadB + resTextIp + bannerSuffixA + resTextIp + bannerSuffixB;
		// Worked shape: bannerBody is four parts of four resources each, sixteen resources in a
		// row. bannerTail below is two plus four plus four, ten resources.
		bannerBody = bannerPartA + bannerPartB + bannerPartC + bannerPartD;
		// startAppId is nine resources long, in pieces of three, two, two and two. The same string
		// is later passed to StartAppSDK.init.
		startAppId = startAppPartA + startAppPartB + startAppPartC + startAppPartD;
		bannerTail = bannerPartG + bannerPartF + bannerPartE;
		bannerAdUnitId = bannerPrefix + resTextIp + bannerBody + resTextIn
				+ bannerTail;
		interstitialPrefix = interstitialHeadB + resTextIp + interstitialSuffixB + resTextIp
				+ interstitialSuffixA;
		interstitialBody = interstitialPartA + interstitialPartB + interstitialPartC
				+ interstitialPartD;
		// interstitialTail has the same two-four-four shape as bannerTail, but its pieces and
		// their order differ.
		interstitialTail = interstitialPartG + interstitialPartF + interstitialPartE;
		interstitialAdUnitId = interstitialPrefix + resTextIp
				+ interstitialBody + resTextIn + interstitialTail;


		
		// Ads start only when all three configured values match the rebuilt ones exactly. If any
		// differs, no banner loads, interstitialAd stays null and StartApp is not initialised.
		if (configInterstitialAdUnitId.equals(interstitialAdUnitId)
				&& configBannerAdUnitId.equals(bannerAdUnitId)
				&& startAppInit.equals(startAppId)) {
			
			// The AdView is looked up only on this branch. On a mismatch it stays in the layout
			// with no request.
			AdView adView = (AdView) findViewById(R.id.adView);
			bannerAdRequest = new AdRequest.Builder().build();

			adView.loadAd(bannerAdRequest);

			interstitialAd = new InterstitialAd(this);
			// The rebuilt key is passed here. After the check it equals configInterstitialAdUnitId.
			interstitialAd.setAdUnitId(interstitialAdUnitId);
			

			// A fresh request is built for the interstitial and overwrites the shared field; the
			// banner load has already received its own request.
			bannerAdRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(bannerAdRequest);

			StartAppSDK.init(this, startAppId, true);
			// disableSplash turns off the StartApp splash ad after init with the rebuilt id.
			StartAppAd.disableSplash();

		
		}

		// These lookups run whether or not the key check passed, so the number form works either
		// way.
		phone1 = (EditText) findViewById(R.id.editText1);
		phone2 = (EditText) findViewById(R.id.editText2);
		next = (Button) findViewById(R.id.button2);
		previous = (Button) findViewById(R.id.button1);

		// Both watchers run the same check on both fields, so editing either one re-evaluates
		// Next. For example, with a digit in the first field and the second empty, Next stays
		// disabled until the second field gets a character. The state before any edit comes from
		// the layout.
		phone1.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				phoneNumber1 = phone1.getText().toString();

				phoneNumber2 = phone2.getText().toString();
				// Only an exactly empty string disables Next, so a field holding just a space
				// counts as filled.
				if (phoneNumber1.equals("") || phoneNumber2.equals("")) {
					next.setEnabled(false);
				} else {

					next.setEnabled(true);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});

		phone2.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				phoneNumber1 = phone1.getText().toString();

				phoneNumber2 = phone2.getText().toString();
				if (phoneNumber1.equals("") || phoneNumber2.equals("")) {
					next.setEnabled(false);
				} else {

					next.setEnabled(true);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

		});
		next.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {

				// RateScreen is started first, then the interstitial or StartApp ad is requested,
				// and finish removes this screen last.
				Intent i = new Intent(NumberScreen.this, RateScreen.class);
				startActivity(i);
				showInterstitialAds();
				finish();

			}
		});
		previous.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {

				// Previous navigates the same way as Back.
				Intent i = new Intent(NumberScreen.this, MainActivity.class);
				startActivity(i);
				finish();

			}
		});
	}

}
