// Stand-in for the Nextpeer tournament service SDK, which no registry serves:
// a custom message from another player.
package com.nextpeer.android;

public class NextpeerTournamentCustomMessage {

	public byte[] customMessage;

	public NextpeerTournamentCustomMessage(byte[] customMessage) {
		this.customMessage = customMessage;
	}
}
