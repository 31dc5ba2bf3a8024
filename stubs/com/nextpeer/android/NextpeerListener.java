// Stand-in for the Nextpeer tournament service SDK, which no registry serves:
// the callbacks the service makes into the game.
package com.nextpeer.android;

public abstract class NextpeerListener {

	public abstract void onTournamentStart(NextpeerTournamentStartData startData);

	public abstract void onTournamentEnd(NextpeerTournamentEndData endData);

	public void onReceiveTournamentCustomMessage(NextpeerTournamentCustomMessage message) {
	}

	public void onReceiveUnreliableTournamentCustomMessage(NextpeerTournamentCustomMessage message) {
	}

	public void onReceiveTournamentStatus(NextpeerTournamentStatusInfo status) {
	}
}
