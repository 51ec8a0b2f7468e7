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
 * WaitScreen. Only the banner is loaded here, so interstitial is never assigned in this class.
 */
public class RateScreen extends ActionBarActivity {

	InterstitialAd interstitial;
	Button next;
	Button previous;
	RatingBar ratingBar;
	CheckBox agreement;
	AdRequest adRequest_banner;

	String adUnitId_intersitial;
	String adUnitId_banner;
	String StartApp_init;
	String startAppKey;
	String bannerAdUnitKey;
	String interstitialAdUnitKey;
	String bannerHead;
	String bannerBody;
	String bannerTail;
	String interstitialHead;
	String interstitialBody;
	String interstitialTail;
	String interstitialTailA;
	String interstitialTailB;
	String bannerTailPart;
	String bannerSuffixB;
	String eaString;
	String u03String;
	String ebString;
	String u21String;
	String ecString;
	String u16String;
	String efString;
	String u02String;
	String egString;
	String eiString;
	String ejString;
	String u01String;
	String ipString;
	String edString;
	String inString;
	String eeString;
	String ehString;
	String keyHead;
	String keyMiddle;
	String keyTail;
	String keyBody;
	String keyShort;
	String keySuffix;
	String keyAlpha;
	String keyBeta;
	String keyGamma;
	String keyDelta;
	String keyZeta;
	String keyTheta;
	String keyIota;
	String keyKappa;
	String keyLambda;
	String keyMu;
	String keyNu;
	String keyXi;
	String keyOmicron;
	String keyPi;

	@Override
	public void onBackPressed() {
		// Back returns to NumberScreen and finishes this screen.
		Intent i = new Intent(RateScreen.this, NumberScreen.class);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed. Other keys return false and skip super.onKeyDown.
		boolean test = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) { // BACK Button WAS PRESSED

			Intent i = new Intent(RateScreen.this, NumberScreen.class);
			startActivity(i);
			finish();
			test = true;
		}
		return test;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate_screen);
		
		
		adUnitId_intersitial = getResources().getString(R.string.adUnitId_intersitial);
		adUnitId_banner = getResources().getString(R.string.adUnitId_banner);
		StartApp_init = getResources().getString(R.string.StartApp_init);
		
		eaString = getResources().getString(R.string.ea);
		u03String = getResources().getString(R.string.u03);
		ebString = getResources().getString(R.string.eb);
		u21String = getResources().getString(R.string.u21);
		ecString = getResources().getString(R.string.ec);
		u16String = getResources().getString(R.string.u16);
		efString = getResources().getString(R.string.ef);
		u02String = getResources().getString(R.string.u02);
		egString = getResources().getString(R.string.eg);
		eiString = getResources().getString(R.string.ei);
		ejString = getResources().getString(R.string.ej);
		u01String = getResources().getString(R.string.u01);
		ipString = getResources().getString(R.string.ip);
		edString = getResources().getString(R.string.ed);
		inString = getResources().getString(R.string.in);
		eeString = getResources().getString(R.string.ee);
		ehString = getResources().getString(R.string.eh);
		
		// This is the same rebuild as in NumberScreen. Both classes must concatenate the pieces in
		// the same order, or one screen shows its banner and the other does not.
		keyHead = eeString + eeString + eeString + edString;
		keyMiddle = edString + ecString + eaString + ehString;
		keyTail = ecString + eeString + ebString + ebString;
		keyBody = egString + eiString + efString + edString;
		keyShort = efString + edString;
		keySuffix = eeString + ebString + edString + ehString;
		bannerTailPart = ecString + ecString + edString + eeString;
		keyAlpha = eeString + eeString + eeString + edString;
		keyBeta = edString + ecString + eaString + ehString;
		keyGamma = ecString + eeString + ebString + ebString;
		keyDelta = egString + eiString + efString + edString;
		interstitialTailA = ehString + edString;
		keyZeta = eaString + ebString + ebString + eeString;
		interstitialTailB = edString + efString + efString + eaString;
		keyTheta = ecString + eaString + ejString;
		keyIota = ehString + efString;
		keyKappa = ehString + ehString;
		keyLambda = ehString + ejString;
		keyMu = u03String + u01String;
		keyNu = u01String + u16String + u16String;
		keyXi = u03String + u01String;
		keyOmicron = u01String + u16String + u16String;
		keyPi = u16String + u21String + u02String;
		bannerSuffixB = u16String + u21String + u02String;
		bannerHead = keyMu + ipString + keyOmicron + ipString + bannerSuffixB;
		bannerBody = keyHead + keyMiddle + keyTail + keyBody;
		startAppKey = keyTheta + keyIota + keyKappa + keyLambda;
		bannerTail = keyShort + keySuffix + bannerTailPart;
		bannerAdUnitKey = bannerHead + ipString + bannerBody + inString
				+ bannerTail;
		interstitialHead = keyXi + ipString + keyNu + ipString + keyPi;
		interstitialBody = keyAlpha + keyBeta + keyGamma + keyDelta;
		interstitialTail = interstitialTailA + keyZeta + interstitialTailB;
		interstitialAdUnitKey = interstitialHead + ipString
				+ interstitialBody + inString + interstitialTail;

		// Only the banner depends on this check. The rating, agreement and navigation below work
		// either way.
		if (adUnitId_intersitial.equals(interstitialAdUnitKey)
				&& adUnitId_banner.equals(bannerAdUnitKey)
				&& StartApp_init.equals(startAppKey)) {
			AdView adView = (AdView) findViewById(R.id.adView);
			adRequest_banner = new AdRequest.Builder().build();

			adView.loadAd(adRequest_banner);
		}

		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		Drawable progress = ratingBar.getProgressDrawable();

		// Tints the stars with a fixed yellow. parseColor accepts the #RRGGBB form used here.
		DrawableCompat.setTint(progress, Color.parseColor("#FFDA30"));
		agreement = (CheckBox) findViewById(R.id.checkBox1);
		next = (Button) findViewById(R.id.button2);
		previous = (Button) findViewById(R.id.button1);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// A rating by the user opens the store page for this app's own package name. The
				// setRating(5) below calls back here with fromUser false and opens nothing.
				if (!fromUser) {
					return;
				}
				String appName = getPackageName();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ appName)));
				} catch (ActivityNotFoundException anfe) {
					// No app opens the page: the system chooser says so instead of a crash.
					startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id="
									+ appName)), null));
				}

				// The bar then shows 5 stars whatever was picked. The agreement box becomes usable
				// only after a rating change.
				ratingBar.setRating(5);
				agreement.setEnabled(true);
			}
		});

		agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next follows the box's checked state on every click, so unchecking disables it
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

				// No interstitial is shown here. Next goes straight to WaitScreen.
				Intent i = new Intent(RateScreen.this, WaitScreen.class);
				startActivity(i);

				finish();

			}
		});
		previous.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("SdCardPath")
			@Override
			public void onClick(View v) {

				Intent i = new Intent(RateScreen.this, NumberScreen.class);
				startActivity(i);

				finish();

			}
		});
	}

}
