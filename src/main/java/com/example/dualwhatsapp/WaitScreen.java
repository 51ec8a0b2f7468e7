/*
 * Shows a timed wait screen with a banner ad, then moves on to ActivateScreen. onCreate reads
 * three configured ids from string resources and rebuilds three expected ids by joining short
 * resource pieces. It loads the banner only if all three pairs are equal. A background thread
 * waits on its own monitor for up to time milliseconds, and a touch wakes it early through
 * notifyAll on that same object. Back leads to RateScreen instead.
 */
package com.example.dualwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dravino.app.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WaitScreen extends ActionBarActivity {
	
	/**
	 * The waiting thread, which is also the monitor that onTouchEvent locks; it is assigned in
	 * onCreate, and synchronizing on it while still null would throw.
	 */
	private Thread splashThread; 
	/**
	 * Wait length in milliseconds, so 20000 is twenty seconds; the thread also sleeps this long
	 * again after the screen closes.
	 */
	protected int time = 20000; 
	AdRequest bannerAdRequest;
	InterstitialAd interstitialAd; 
	
	/**
	 * Intermediate strings for the id rebuild; each is set and read only within onCreate.
	 */
	String configBannerAdUnitId, configInterstitialAdUnitId, startAppInit, /** Split ad id pieces **/
	resTextEa,resTextEb,resTextEc,resTextEd,resTextEe,resTextEf,resTextEg,
	resTextEh,resTextEi,resTextEj,resTextIp,resTextIn,resText01,
	resText02,resText03,resText16,resText21,

	/** Banner Ad splitted code **/
		bannerAdUnitId,
		bannerPrefix, bannerHeadB, bannerSuffixA,
		bannerBody, bannerPartA, bannerPartB, bannerPartC, bannerPartD, 
		bannerTail, bannerPartG, bannerPartE, bannerPartF,

		/** Intersitial Ad splitted code **/
		interstitialAdUnitId,
		interstitialPrefix, interstitialHeadB, interstitialSuffixA, interstitialPartG,
		interstitialSuffixB, interstitialBody, interstitialPartA, interstitialPartB,
		interstitialPartC, interstitialPartD, 	interstitialTail,  interstitialPartE,
		interstitialPartF,
		
		/** Start App splitted code **/
		startAppId,
		startAppPartA, startAppPartB, startAppPartC, startAppPartD,
		
		/** Splitted Code for Admob Validation **/
		bannerSuffixB;
	
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wait_screen);
        
        /** Intersitial Ad **/
        configInterstitialAdUnitId = getResources().getString(R.string.adUnitId_intersitial);
		/** Banner Ad **/
		configBannerAdUnitId = getResources().getString(R.string.adUnitId_banner);
		/** Start App **/
		startAppInit = getResources().getString(R.string.StartApp_init);
		
		// Pieces of the expected ids, stored as string resources
				resTextEa = getResources().getString(R.string.ea);
				// The order of these reads has no effect; only the concatenations below fix the
				// order of the pieces.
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
				
				/** Banner ad unit id parts */
		
		bannerPartA = resTextEe+resTextEe+resTextEe+resTextEd;
		bannerPartB = resTextEd+resTextEc+resTextEa+resTextEh;
		bannerPartC = resTextEc+resTextEe+resTextEb+resTextEb;
		bannerPartD = resTextEg+resTextEi+resTextEf+resTextEd;
		bannerPartG = resTextEf+resTextEd;
		bannerPartF = resTextEe+resTextEb+resTextEd+resTextEh;
		bannerPartE = resTextEc+resTextEc+resTextEd+resTextEe;
		
		/** Intersitial ad unit id parts **/
		interstitialPartA = resTextEe+resTextEe+resTextEe+resTextEd;
		interstitialPartB = resTextEd+resTextEc+resTextEa+resTextEh;
		interstitialPartC = resTextEc+resTextEe+resTextEb+resTextEb;
		interstitialPartD = resTextEg+resTextEi+resTextEf+resTextEd;
		// The first four interstitial parts repeat the banner's exactly, and both prefixes come
		// out equal, so the two ids differ only in the tail built from parts G, F and E.
		interstitialPartG = resTextEh+resTextEd;
		interstitialPartF = resTextEa+resTextEb+resTextEb+resTextEe;
		interstitialPartE = resTextEd+resTextEf+resTextEf+resTextEa;
		
		/** StartApp id parts **/
		startAppPartA = resTextEc+resTextEa+resTextEj;
		startAppPartB = resTextEh+resTextEf;
		startAppPartC = resTextEh+resTextEh;
		startAppPartD = resTextEh+resTextEj;
		
		/** Assemble the full ids **/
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
		// Each id is laid out as prefix, ip, body, in, tail, and the prefix is itself three groups
		// joined by ip, so ip appears three times per id and in once.
		bannerAdUnitId = bannerPrefix+resTextIp+bannerBody+resTextIn+bannerTail;
		interstitialPrefix = interstitialHeadB+resTextIp+interstitialSuffixB+resTextIp+interstitialSuffixA;
		interstitialBody = interstitialPartA+interstitialPartB+interstitialPartC+interstitialPartD;
		
		interstitialTail = interstitialPartG + interstitialPartF+interstitialPartE;
		interstitialAdUnitId = interstitialPrefix+resTextIp+interstitialBody+resTextIn+interstitialTail;
		/** Load the banner only when the configured ids match the assembled ones **/
		if(configInterstitialAdUnitId.equals(interstitialAdUnitId) && configBannerAdUnitId.equals(bannerAdUnitId) && startAppInit.equals(startAppId)){
	   // Reached only when all three equals checks pass; on any mismatch the AdView gets no
	   // request, but the wait thread below still starts.
	   AdView adView = (AdView) findViewById(R.id.adView);
   // Create an ad request.
    	    bannerAdRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
    	adView.loadAd(bannerAdRequest);
    	}
    	  // thread for displaying the SplashScreen
		splashThread = new Thread() {
			@Override
			public void run() {
				try {
					// Waits on the thread object itself, the same monitor onTouchEvent locks,
					// because wait without holding that lock throws IllegalMonitorStateException.
					// A notifyAll sent before this wait begins is lost, so the full time then
					// passes.
					synchronized(this){ 
						wait(time);
					}
				} catch(InterruptedException e) {} 
				finally {
					// This block runs after a timeout, a touch or an interrupt. Unless Back has
					// already closed it, this screen closes and ActivateScreen opens.
					if (!isFinishing()) {
						finish();
						Intent i = new Intent(); 
						i.setClass(WaitScreen.this,ActivateScreen.class);
						startActivity(i);
					}
					try {
						// Keeps the thread alive for another time milliseconds after the screen
						// has moved on; an interrupt here only prints a stack trace.
						sleep(time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}		
			}
		};
		splashThread.start();
    }  

@Override
public boolean onTouchEvent(MotionEvent evt)
{
	// Only the first contact of a touch wakes the thread, yet moves and lifts are consumed as
	// well, since true is returned for every event.
	if(evt.getAction() == MotionEvent.ACTION_DOWN)
	{
		synchronized(splashThread){
			splashThread.notifyAll();
		}
	}
	return true;
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event){
    // Back opens RateScreen, closes this screen and returns true to consume the key; every other
    // key returns false so default handling goes on.
    boolean result = true;
    Intent i;
    if (keyCode == KeyEvent.KEYCODE_BACK) { 
        // handle back button's click listener
    	i = new Intent(this, RateScreen.class); 
		startActivity(i);
		finish();
    }
    else {
        result =  false;
    }
    return result;
}

@Override
public void onBackPressed() {
	// Opens RateScreen and closes this screen, the same route as the Back branch in onKeyDown.
	Intent i ;
    // handle back button's click listener
    i = new Intent(this, RateScreen.class); 
	startActivity(i);
	finish();
}

}
