// Stand-in for the Nextpeer tournament service SDK, which no registry serves:
// the data handed to the game when a tournament ends.
package com.nextpeer.android;

public class NextpeerTournamentEndData {

	public String tournamentUuid;

	public NextpeerTournamentEndData(String tournamentUuid) {
		this.tournamentUuid = tournamentUuid;
	}
}
