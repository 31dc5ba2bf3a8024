// Stand-in for the Nextpeer tournament service SDK, which no registry serves:
// the data handed to the game when a tournament starts.
package com.nextpeer.android;

public class NextpeerTournamentStartData {

	public String tournamentUuid;

	public NextpeerTournamentStartData(String tournamentUuid) {
		this.tournamentUuid = tournamentUuid;
	}
}
