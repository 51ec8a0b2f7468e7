/*
 * Shows the agreement screen, which opens the app flow. It rebuilds the same expected banner,
 * interstitial and StartApp values as ActivateScreen from concatenated string resources, but on a
 * match it loads only the banner. Each creation writes 0 to the shared "activate" preference. The
 * checkbox enables or disables the next button, and next opens NumberScreen and closes this
 * screen. The back key ends the process, while onBackPressed only finishes the activity.
 */
package com.example.dualwhatsapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.dravino.app.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends ActionBarActivity {
	Button nextButton;
	CheckBox agreementBox;	
	/**
	 * Same file name as ActivateScreen.Myprefs, so the "activate" key written here is the one
	 * ActivateScreen reads.
	 */
	public static final String Myprefs = "MyPrefsFile";
	InterstitialAd interstitialAd;		
	String configBannerAdUnitId;
	String configInterstitialAdUnitId;		
	String startAppInit;
	String startAppId,startAppPartA,startAppPartB,startAppPartC,startAppPartD;
	String interstitialPartA,interstitialPartB,interstitialPartC,interstitialPartD,interstitialPartE,interstitialPartF,interstitialPartG;
	String interstitialAdUnitId,interstitialPrefix,interstitialBody,interstitialTail;
	String interstitialSuffixA,interstitialSuffixB,interstitialHeadB;
	AdRequest bannerAdRequest;
	int activateFlag=0;
	String resTextEa,resTextEb,resTextEc,resTextEd,resTextEe,resTextEf,resTextEg,resTextEh,resTextEi,resTextEj,resTextIn,resTextIp;
	String resText01,resText02,resText03,resText16,resText21;
	
	String bannerPartA,bannerPartB,bannerPartC,bannerPartD,bannerPartE,bannerPartF,bannerPartG;
	String bannerBody,bannerTail;
	String bannerSuffixA,bannerSuffixB,bannerHeadB;
	String bannerPrefix,bannerAdUnitId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);		
		// These are the configured values that the rebuilt strings must equal for the banner to
		// load.
		configInterstitialAdUnitId = getResources().getString(R.string.adUnitId_intersitial);		
		configBannerAdUnitId = getResources().getString(R.string.adUnitId_banner);
		startAppInit = getResources().getString(R.string.StartApp_init);
		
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
		
		// These concatenations must stay identical to the ones in ActivateScreen. If they drift
		// apart, one screen shows ads and the other silently does not.
		bannerPartA = resTextEe+resTextEe+resTextEe+resTextEd;
		bannerPartB = resTextEd+resTextEc+resTextEa+resTextEh;
		bannerPartC = resTextEc+resTextEe+resTextEb+resTextEb;
		bannerPartD = resTextEg+resTextEi+resTextEf+resTextEd;
		bannerPartG = resTextEf+resTextEd;
		bannerPartF = resTextEe+resTextEb+resTextEd+resTextEh;
		bannerPartE = resTextEc+resTextEc+resTextEd+resTextEe;
				
		interstitialPartA = resTextEe+resTextEe+resTextEe+resTextEd;
		interstitialPartB = resTextEd+resTextEc+resTextEa+resTextEh;
		interstitialPartC = resTextEc+resTextEe+resTextEb+resTextEb;
		interstitialPartD = resTextEg+resTextEi+resTextEf+resTextEd;
		interstitialPartG = resTextEh+resTextEd;
		interstitialPartF = resTextEa+resTextEb+resTextEb+resTextEe;
		interstitialPartE = resTextEd+resTextEf+resTextEf+resTextEa;
		
		startAppPartA = resTextEc+resTextEa+resTextEj;
		startAppPartB = resTextEh+resTextEf;
		startAppPartC = resTextEh+resTextEh;
		startAppPartD = resTextEh+resTextEj;
		
		bannerHeadB = resText03+resText01;

		interstitialSuffixB = resText01+resText16+resText16;
		interstitialHeadB = resText03+resText01;
		
		bannerSuffixA = resText01+resText16+resText16;

		interstitialSuffixA = resText16+resText21+resText02;
		bannerSuffixB = resText16+resText21+resText02;
		bannerPrefix = bannerHeadB+resTextIp+bannerSuffixA+resTextIp+bannerSuffixB;
		bannerBody = bannerPartA+bannerPartB+bannerPartC+bannerPartD;
		startAppId = startAppPartA+startAppPartB+startAppPartC+startAppPartD;
		bannerTail = bannerPartG+bannerPartF+bannerPartE;
		bannerAdUnitId = bannerPrefix+resTextIp+bannerBody+resTextIn+bannerTail;
		interstitialPrefix = interstitialHeadB+resTextIp+interstitialSuffixB+resTextIp+interstitialSuffixA;
		interstitialBody = interstitialPartA+interstitialPartB+interstitialPartC+interstitialPartD;
		interstitialTail = interstitialPartG+interstitialPartF+interstitialPartE;
		
		// Layout: prefix, ip, body, in, tail. Changing any piece or the order makes the check
		// below fail.
		interstitialAdUnitId = interstitialPrefix+resTextIp+interstitialBody+resTextIn+interstitialTail;

		// Here a match only loads the banner. No interstitial or StartApp setup happens on this
		// screen.
		if(configInterstitialAdUnitId.equals(interstitialAdUnitId)&&configBannerAdUnitId.equals(bannerAdUnitId)&&startAppInit.equals(startAppId))
		{
			AdView adView = (AdView)this.findViewById(R.id.adView);
			bannerAdRequest = new AdRequest.Builder().build();
		    adView.loadAd(bannerAdRequest);
		}
		agreementBox = (CheckBox)findViewById(R.id.checkBox1);
		nextButton = (Button)findViewById(R.id.button1);
		final SharedPreferences settings = getSharedPreferences(Myprefs, MODE_PRIVATE);
		activateFlag = settings.getInt("activate", activateFlag);  
		
		// The flag is written as 0 on every creation, whatever was stored. The next ActivateScreen
		// visit therefore always enters its first-visit branch and sets it to 1.
		SharedPreferences.Editor ed = settings.edit();   			
   		 ed.putInt("activate", 0); 		 
   		 ed.commit();  
		agreementBox.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				
				// The click target is the checkbox itself, and its state has already flipped when
				// onClick runs.
				CheckBox box = (CheckBox)v;

	            // The next button mirrors the box: checked enables it and unchecked disables it,
	            // so next is usable only while the agreement is ticked.
	            if(box.isChecked()) {
	            	nextButton.setEnabled(true);
	            } else {
	            	nextButton.setEnabled(false);
	            }

	        }
	    });
		nextButton.setOnClickListener(new View.OnClickListener() {	
			@SuppressLint({ "SdCardPath", "UseValueOf" })
			@Override
			public void onClick(View v) {
				
				
				// finish() after the start removes this screen from the back stack, so back from
				// NumberScreen does not return here.
				Intent i = new Intent(MainActivity.this, NumberScreen.class);
				startActivity(i);
				finish();
			}
		});
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  { 
	    // Back ends the activity and the process and reports the key as handled. Other keys return
	    // false without calling super.
	    if(keyCode == KeyEvent.KEYCODE_BACK){
	    	finish();
	        System.exit(0);
	        return true;
	        }
	    return false;
	}
	@Override
	public void onBackPressed() {
		// Unlike ActivateScreen, this only finishes the activity and does not end the process.
		finish();
	}
	
	

}
