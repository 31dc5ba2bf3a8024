// Stand-in for the Nextpeer tournament service SDK, which no registry serves:
// the game's entry points. The state lives here; NextpeerService plays the service's side.
package com.nextpeer.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Nextpeer {

	static NextpeerListener listener;
	static NextpeerSettings settings;
	static boolean inTournament;
	static String tournamentUuid;
	static boolean rankingDisplay = true;
	static int launchCount;
	static Integer tournamentOverScore;
	static final List<Integer> reportedScores = new ArrayList<Integer>();
	static final List<byte[]> pushedData = new ArrayList<byte[]>();

	private Nextpeer() {
	}

	/**
	 * Context and game key are ignored here and nothing connects, unlike the real SDK.
	 */
	public static void initialize(Context context, String gameKey, NextpeerListener listener,
			NextpeerSettings settings) {
		Nextpeer.listener = listener;
		Nextpeer.settings = settings;
	}

	// The dashboard is the service's own UI; here the request is only counted.
	public static void launch() {
		launchCount++;
	}

	public static void enableRankingDisplay(boolean enable) {
		rankingDisplay = enable;
	}

	public static boolean isCurrentlyInTournament() {
		return inTournament;
	}

	public static void reportScoreForCurrentTournament(int score) {
		reportedScores.add(score);
	}

	public static void reportControlledTournamentOverWithScore(int score) {
		tournamentOverScore = score;
		NextpeerService.endTournament();
	}

	public static void pushDataToOtherPlayers(byte[] data) {
		pushedData.add(data == null ? null : Arrays.copyOf(data, data.length));
	}
}
