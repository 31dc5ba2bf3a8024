// Stand-in for the analytics service SDK, which no registry serves: the hit parameter names
// the app uses.
package com.google.analytics.tracking.android;

public class Fields {

	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";

	private Fields() {
	}
}
