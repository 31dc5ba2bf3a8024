// Stand-in for the Nextpeer tournament service SDK, which no registry serves:
// one player's entry in a tournament status.
package com.nextpeer.android;

public class NextpeerTournamentPlayerResult {

	public NextpeerPlayer player;

	public NextpeerTournamentPlayerResult(NextpeerPlayer player) {
		this.player = player;
	}
}
