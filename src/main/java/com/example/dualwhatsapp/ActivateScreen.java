/*
 * Runs the screen that follows the number step. On creation it rebuilds the expected banner ad
 * unit id, interstitial ad unit id and StartApp app id by concatenating short string resources in
 * a fixed order. Only when all three equal the configured resource values does it load a banner
 * and an interstitial and start the StartApp SDK. It also sets the shared "activate" preference to
 * 1 on entry. The restart button resets that preference to 0 and returns to MainActivity, and the
 * back key ends the whole process.
 */
package com.example.dualwhatsapp;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.dravino.app.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class ActivateScreen extends ActionBarActivity {
	Button restartButton,moreButton,shareButton;
	/**
	 * Same file name as MainActivity.Myprefs, so both screens read and write the one "activate"
	 * key.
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
	/**
	 * Used only as the default for the preference read, so a missing key reads as 0.
	 */
	int activateFlag=0;
	String resTextEa,resTextEb,resTextEc,resTextEd,resTextEe,resTextEf,resTextEg,resTextEh,resTextEi,resTextEj,resTextIn,resTextIp;
	String resText01,resText02,resText03,resText16,resText21;
	
	String bannerPartA,bannerPartB,bannerPartC,bannerPartD,bannerPartE,bannerPartF,bannerPartG;
	String bannerBody,bannerTail;
	String bannerSuffixA,bannerSuffixB,bannerHeadB;
	String bannerPrefix,bannerAdUnitId;
	/**
	 * Shows the Google interstitial when it has finished loading and otherwise shows a StartApp ad
	 * instead. Because the ad listener calls this from onAdLoaded, that path always takes the
	 * first branch.
	 */
	public void showInterstitialAds()
	{
		if (interstitialAd.isLoaded()) {
	        interstitialAd.show();
	    }else
	    	StartAppAd.showAd(this);	
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activate_screen);
		
		// These three configured values are what the rebuilt strings below are compared against.
		configInterstitialAdUnitId = getResources().getString(R.string.adUnitId_intersitial);		
		configBannerAdUnitId = getResources().getString(R.string.adUnitId_banner);
		startAppInit = getResources().getString(R.string.StartApp_init);
		
		// Each fragment is read once, and every id below is concatenated only from these values.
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
		
		// The order of the pieces matters. Changing any fragment or swapping two terms changes the
		// built id, the comparison fails, and no ad code runs, with no error shown.
		bannerPartA = resTextEe+resTextEe+resTextEe+resTextEd;
		bannerPartB = resTextEd+resTextEc+resTextEa+resTextEh;
		bannerPartC = resTextEc+resTextEe+resTextEb+resTextEb;
		bannerPartD = resTextEg+resTextEi+resTextEf+resTextEd;
		bannerPartG = resTextEf+resTextEd;
		bannerPartF = resTextEe+resTextEb+resTextEd+resTextEh;
		bannerPartE = resTextEc+resTextEc+resTextEd+resTextEe;
				
		// Parts A to D match the banner's parts, while G, F and E use different sequences, so only
		// the tails of the two ids differ.
		interstitialPartA = resTextEe+resTextEe+resTextEe+resTextEd;
		interstitialPartB = resTextEd+resTextEc+resTextEa+resTextEh;
		interstitialPartC = resTextEc+resTextEe+resTextEb+resTextEb;
		interstitialPartD = resTextEg+resTextEi+resTextEf+resTextEd;
		interstitialPartG = resTextEh+resTextEd;
		interstitialPartF = resTextEa+resTextEb+resTextEb+resTextEe;
		interstitialPartE = resTextEd+resTextEf+resTextEf+resTextEa;
		
		// The StartApp id is four pieces joined in the order A, B, C, D.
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
		// The prefix layout is head, ip, suffixA, ip, suffixB. The interstitial prefix swaps which
		// named suffix sits where but uses the same values.
		bannerPrefix = bannerHeadB+resTextIp+bannerSuffixA+resTextIp+bannerSuffixB;
		bannerBody = bannerPartA+bannerPartB+bannerPartC+bannerPartD;
		startAppId = startAppPartA+startAppPartB+startAppPartC+startAppPartD;
		bannerTail = bannerPartG+bannerPartF+bannerPartE;
		// The full id layout is prefix, ip, body, in, tail, and the interstitial id follows the
		// same layout.
		bannerAdUnitId = bannerPrefix+resTextIp+bannerBody+resTextIn+bannerTail;
		interstitialPrefix = interstitialHeadB+resTextIp+interstitialSuffixB+resTextIp+interstitialSuffixA;
		interstitialBody = interstitialPartA+interstitialPartB+interstitialPartC+interstitialPartD;
		interstitialTail = interstitialPartG+interstitialPartF+interstitialPartE;
		
		interstitialAdUnitId = interstitialPrefix+resTextIp+interstitialBody+resTextIn+interstitialTail;

		// All three values must match exactly (case-sensitive equals). If any one differs, none of
		// the banner, interstitial or StartApp setup happens.
		if(configInterstitialAdUnitId.equals(interstitialAdUnitId)&&configBannerAdUnitId.equals(bannerAdUnitId)&&startAppInit.equals(startAppId))
		{
			AdView adView = (AdView)this.findViewById(R.id.adView);
			bannerAdRequest = new AdRequest.Builder().build();
		    adView.loadAd(bannerAdRequest);	
			
			interstitialAd = new InterstitialAd(this);
		    interstitialAd.setAdUnitId(interstitialAdUnitId);	    
			    	        
		    // The field is reused for the interstitial request. The banner has already received
		    // its own request object.
		    bannerAdRequest = new AdRequest.Builder().build();
		    interstitialAd.loadAd(bannerAdRequest);
		
		    StartAppSDK.init(this, startAppId, true);
		 	// This turns off the StartApp splash ad, so the only full-screen ads are the ones this
		 	// class shows.
		 	StartAppAd.disableSplash();
		
			 
		    // The listener shows the interstitial as soon as it loads, so an ad appears shortly
		    // after the screen opens.
		    interstitialAd.setAdListener(new AdListener() {	                
				@Override
		        public void onAdLoaded() {	
			          showInterstitialAds();	          
			    }
		        });  
		 	
		}
		restartButton = (Button)findViewById(R.id.button1);
		moreButton = (Button)findViewById(R.id.button2);
		shareButton = (Button)findViewById(R.id.button3);
		// The same file and key are shared with MainActivity.
		final SharedPreferences settings = getSharedPreferences(Myprefs, MODE_PRIVATE);
		activateFlag = settings.getInt("activate", activateFlag);  
		// This branch only runs when the stored value is 0 or absent, for example after
		// MainActivity has reset it, and it marks the state as activated.
		if(activateFlag==0)
		{
			SharedPreferences.Editor ed = settings.edit();   			
	   		 ed.putInt("activate", 1); 		 
	   		 ed.commit(); 
		}
				
		restartButton.setOnClickListener(new View.OnClickListener() {	
			@SuppressLint({ "SdCardPath", "UseValueOf" })
			@Override
			public void onClick(View v) {
				
				// The flag is set back to 0 before returning to MainActivity. finish() then drops
				// this screen from the back stack.
				SharedPreferences.Editor ed = settings.edit();   			
		   		 ed.putInt("activate", 0); 		 
		   		 ed.commit();  		
				Intent i = new Intent(ActivateScreen.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		});
		moreButton.setOnClickListener(new View.OnClickListener() {	
			@SuppressLint({ "SdCardPath", "UseValueOf" })
			@Override
			public void onClick(View v) {
				String developerId=getResources().getString(R.string.developer_ID);
				try
				{					
					startActivity(new Intent(Intent.ACTION_VIEW,
							      Uri.parse("https://play.google.com/store/apps/developer?id="+developerId)));
				}catch(ActivityNotFoundException e)
				{
					// No app opens the page: the system chooser says so instead of a crash.
					startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
						      Uri.parse("https://play.google.com/store/apps/developer?id="+developerId)), null));
				}
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {	
			@SuppressLint({ "SdCardPath", "UseValueOf" })
			@Override
			public void onClick(View v) {
				// The interstitial is shown first, and the share chooser then opens on top of it.
				interstitialAd.show();
				String sharePackageName = getPackageName();
				final String sharedSubject = getResources().getString(R.string.app_name);
				// The shared link is built from this app's own package name, so it points at the
				// app's store page.
				final String sharedBody = "http://play.google.com/store/apps/details?id="+sharePackageName;
				Intent sharingIntent = new Intent (android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sharedSubject);
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,sharedBody);
				startActivity(Intent.createChooser(sharingIntent,sharedBody));
				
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
		// Same exit path as the back key in onKeyDown.
		finish();
		System.exit(0);
	}
	

}
