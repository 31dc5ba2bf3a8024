// Stand-in for the ad service SDK, which no registry serves: an ad request, built and passed on.
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
