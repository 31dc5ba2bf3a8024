// Stand-in for the Nextpeer tournament service SDK, which no registry serves:
// a tournament status, the players' results sorted by rank.
package com.nextpeer.android;

import java.util.List;

public class NextpeerTournamentStatusInfo {

	public List<NextpeerTournamentPlayerResult> sortedResults;

	public NextpeerTournamentStatusInfo(List<NextpeerTournamentPlayerResult> sortedResults) {
		this.sortedResults = sortedResults;
	}
}
