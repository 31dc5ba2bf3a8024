// Stand-in for the analytics service SDK, which no registry serves: a tracker that records
// each hit sent to it; nothing leaves the device.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	Tracker() {
	}

	public void send(Map<String, String> params) {
		hits.add(new HashMap<String, String>(params));
	}
}
