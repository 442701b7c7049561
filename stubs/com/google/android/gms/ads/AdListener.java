/*
 * Plain stand-in for the ads SDK: the callbacks of an ad's load, empty for the app to override.
 */
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
