// Stand-in for the ad service SDK, which no registry serves: a full-screen ad that "loads"
// on the next turn of the main looper and shows as a plain solid-colour dialog.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class InterstitialAd {

	private static final int BOX_COLOR = 0xFFCCCCCC;
	private final Context context;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Every load succeeds here; the real SDK can fail and call onAdFailedToLoad instead.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View box = new View(context);
		box.setBackgroundColor(BOX_COLOR);
		box.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dialog.dismiss();
				}
				return true;
			}
		});
		dialog.setContentView(box);
		dialog.setCancelable(true);
		dialog.show();
		// An ad is shown once; the next one needs a new load.
		loaded = false;
	}
}
