// Stand-in for the StartApp SDK's set-up call: no ad network is reachable here.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {

	/**
	 * Both arguments are ignored; the real call registers the app id with the network.
	 */
	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
