/*
 * Plain stand-in for the ads SDK: the banner size that the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize FULL_BANNER = new AdSize();

	private AdSize() {
	}
}
