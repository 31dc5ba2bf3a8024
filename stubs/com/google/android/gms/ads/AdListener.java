// Stand-in for the ad service SDK, which no registry serves: the ad load callback.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
