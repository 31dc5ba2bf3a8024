// Stand-in for the RateThisApp library, which no registry serves: counts launches and asks
// the user to rate the app once enough launches or days have passed, until rated or declined.
package com.kskkbys.rate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class RateThisApp {

	private static final String PREFS = "RateThisApp";
	private static final String KEY_LAUNCHES = "launch_count";
	private static final String KEY_FIRST_LAUNCH = "first_launch_time";
	private static final String KEY_OPT_OUT = "opt_out";
	private static final int MIN_LAUNCHES = 10;
	private static final long MIN_MILLIS = 7L * 24 * 60 * 60 * 1000;

	private RateThisApp() {
	}

	public static void onStart(Context context) {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		if (!prefs.contains(KEY_FIRST_LAUNCH)) {
			editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
		}
		editor.putInt(KEY_LAUNCHES, prefs.getInt(KEY_LAUNCHES, 0) + 1);
		editor.apply();
	}

	public static boolean showRateDialogIfNeeded(final Context context) {
		final SharedPreferences prefs = prefs(context);
		if (prefs.getBoolean(KEY_OPT_OUT, false)) {
			return false;
		}
		long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis());
		boolean enoughLaunches = prefs.getInt(KEY_LAUNCHES, 0) >= MIN_LAUNCHES;
		boolean enoughDays = System.currentTimeMillis() - firstLaunch >= MIN_MILLIS;
		if (!enoughLaunches && !enoughDays) {
			return false;
		}
		// The dialog's message and button labels are fixed English strings in this stub, whereas
		// the library takes its dialog texts from its own string resources.
		new AlertDialog.Builder(context)
				.setMessage("Rate this app")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName()));
						try {
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// No store app to open; the user still chose to rate.
						}
						prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putInt(KEY_LAUNCHES, 0)
								.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis()).apply();
					}
				})
				.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(KEY_OPT_OUT, true).apply();
					}
				})
				.show();
		return true;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
