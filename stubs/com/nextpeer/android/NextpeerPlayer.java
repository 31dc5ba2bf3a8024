// Stand-in for the Nextpeer tournament service SDK, which no registry serves:
// a player taking part in a tournament.
package com.nextpeer.android;

public class NextpeerPlayer {

	public String playerName;
	public String playerImageUrl;
	public boolean playerIsBot;
	private final boolean currentUser;

	public NextpeerPlayer(String playerName, String playerImageUrl, boolean playerIsBot,
			boolean currentUser) {
		this.playerName = playerName;
		this.playerImageUrl = playerImageUrl;
		this.playerIsBot = playerIsBot;
		this.currentUser = currentUser;
	}

	public boolean isCurrentUser() {
		return currentUser;
	}
}
