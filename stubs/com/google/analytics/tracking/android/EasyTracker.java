// Stand-in for the analytics service SDK, which no registry serves: automatic activity
// tracking; it keeps the count of activities started and not yet stopped, nothing is sent.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {

	private static EasyTracker instance;
	private int activeActivities;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void activityStart(Activity activity) {
		activeActivities++;
	}

	public void activityStop(Activity activity) {
		if (activeActivities > 0) {
			activeActivities--;
		}
	}
}
