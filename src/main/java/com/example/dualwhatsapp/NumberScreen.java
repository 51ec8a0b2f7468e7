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

	AdRequest adRequest_banner;
	InterstitialAd interstitial;
	EditText phone1;
	EditText phone2;
	String phoneNumber1;
	String phoneNumber2;
	Button next;
	Button previous;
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

		// Back always returns to MainActivity and finishes this screen rather than popping the
		// back stack.
		Intent i = new Intent(NumberScreen.this, MainActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed. Other keys return false and skip super.onKeyDown.
		boolean test = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) { // BACK Button WAS PRESSED
			Intent i = new Intent(NumberScreen.this, MainActivity.class);
			startActivity(i);
			finish();
			test = true;

		}
		return test;
	}

	/**
	 * Falls back to a StartApp ad when the AdMob interstitial has not finished loading.
	 * interstitial is only assigned inside the key check in onCreate, so this method relies on
	 * that check having passed.
	 */
	public void showInterstitialAds() {
		if (interstitial.isLoaded()) {
			interstitial.show();

		} else {
			StartAppAd.showAd(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.number_screen);
		
		
		// The three configured ad settings are read here and compared below against values rebuilt
		// from the single-piece resources.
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
		
		
		// Each piece is a fixed concatenation of the resources above, and operand order matters
		// because the results are compared with equals. Some pieces, such as keyHead and keyAlpha
		// or keyMu and keyXi, use identical expressions but feed different keys, so changing one
		// leaves the other unchanged.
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
		
		
		// Both ad unit keys have the same shape: head, ipString, body, inString, tail. Each head
		// also uses ipString between its three parts.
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


		
		// Ads start only when all three configured values match the rebuilt ones exactly. If any
		// differs, no banner loads, interstitial stays null and StartApp is not initialised.
		if (adUnitId_intersitial.equals(interstitialAdUnitKey)
				&& adUnitId_banner.equals(bannerAdUnitKey)
				&& StartApp_init.equals(startAppKey)) {
			
			AdView adView = (AdView) findViewById(R.id.adView);
			adRequest_banner = new AdRequest.Builder().build();

			adView.loadAd(adRequest_banner);

			interstitial = new InterstitialAd(this);
			// The rebuilt key is passed here. After the check it equals adUnitId_intersitial.
			interstitial.setAdUnitId(interstitialAdUnitKey);
			

			// The banner request field is reused for the interstitial request. The banner has
			// already been given its own request.
			adRequest_banner = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest_banner);

			// StartApp is set up only when the check passes, and showInterstitialAds uses it as
			// the fallback. Its splash ad is turned off.
			StartAppSDK.init(this, startAppKey, true);
			StartAppAd.disableSplash();

		
		}

		phone1 = (EditText) findViewById(R.id.editText1);
		phone2 = (EditText) findViewById(R.id.editText2);
		next = (Button) findViewById(R.id.button2);
		previous = (Button) findViewById(R.id.button1);

		// Both fields get the same watcher logic, so Next is enabled only while neither field is
		// empty, whichever one changed. Until the first edit, Next keeps the state the layout
		// gives it.
		phone1.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
				// Both fields are reread because this watcher fires only for phone1.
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

		phone2.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable arg0) {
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

				// RateScreen is started first, then the interstitial is shown, then this screen is
				// finished.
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

				Intent i = new Intent(NumberScreen.this, MainActivity.class);
				startActivity(i);
				finish();

			}
		});
	}

}
