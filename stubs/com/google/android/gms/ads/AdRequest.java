/*
 * Plain stand-in for the ads SDK, with no network: a load with a non-empty ad unit id succeeds,
 * one with an empty id fails.
 */
package com.google.android.gms.ads;

import android.text.TextUtils;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	static boolean loads(String adUnitId) {
		return !TextUtils.isEmpty(adUnitId);
	}

	/** Tells the listener, if any, how a load ended. */
	static void report(boolean loaded, AdListener listener) {
		if (listener == null) {
			return;
		}
		if (loaded) {
			listener.onAdLoaded();
		} else {
			listener.onAdFailedToLoad(1);
		}
	}
}
