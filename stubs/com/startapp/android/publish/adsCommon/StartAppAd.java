// Stand-in for the StartApp SDK's StartAppAd: no ad network is reachable here, so no ad shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

	public static void showAd(Context context) {
	}

	/**
	 * Does nothing; in the real SDK this turns off the splash ad shown at launch.
	 */
	public static void disableSplash() {
	}
}
