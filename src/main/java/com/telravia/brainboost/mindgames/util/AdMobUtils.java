package com.telravia.brainboost.mindgames.util;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner of a screen and its interstitial.
 */
public class AdMobUtils {

	private final Activity activity;
	private InterstitialAd interstitial;
	/**
	 * True while an interstitial is up or none is wanted; a loaded interstitial is shown only
	 * while it is false.
	 */
	private boolean interstitialVisible;

	public AdMobUtils(Activity activity) {
		this.activity = activity;
	}

	public void loadBanner(int viewId) {
		// The id must name an AdView in the current layout, or the cast or the load fails.
		AdView adView = (AdView) activity.findViewById(viewId);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void loadInterstitial() {
		interstitial = new InterstitialAd(activity);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// The flag stops a second load from showing over an interstitial that is already
				// up.
				if (!interstitialVisible) {
					interstitialVisible = true;
					interstitial.show();
				}
			}
		});
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * true suppresses the next loaded interstitial, and false lets it show.
	 */
	public void setInterestitialVisibleJNI(boolean visible) {
		interstitialVisible = visible;
	}
}
