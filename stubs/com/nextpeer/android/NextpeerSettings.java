// Stand-in for the Nextpeer tournament service SDK, which no registry serves:
// the in-game ranking display settings (only the values the app sets).
package com.nextpeer.android;

public class NextpeerSettings {

	public enum NextpeerRankingDisplayAlignment {
		HORIZONTAL
	}

	public enum NextpeerRankingDisplayPosition {
		TOP
	}

	public enum NextpeerRankingDisplayStyle {
		LIST
	}

	public NextpeerRankingDisplayAlignment inGameNotificationAlignment;
	public NextpeerRankingDisplayPosition inGameNotificationPosition;
	public NextpeerRankingDisplayStyle inGameNotificationStyle;
}
