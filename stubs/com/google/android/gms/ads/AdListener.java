// Stand-in for Google Mobile Ads' AdListener: the callbacks an ad's owner overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	/**
	 * Only onAdLoaded exists here; the real AdListener also has onAdClosed, onAdFailedToLoad and
	 * others.
	 */
	public void onAdLoaded() {
	}
}
