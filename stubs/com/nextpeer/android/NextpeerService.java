// Stand-in for the Nextpeer tournament service itself (no registry serves its SDK): the
// service's side, for runs and tests. Starts and ends tournaments, delivers status and
// messages to the kept listener, and reads back what the game reported.
package com.nextpeer.android;

import java.util.ArrayList;
import java.util.List;

public final class NextpeerService {

	private NextpeerService() {
	}

	public static void startTournament(String tournamentUuid) {
		Nextpeer.inTournament = true;
		Nextpeer.tournamentUuid = tournamentUuid;
		if (Nextpeer.listener != null) {
			Nextpeer.listener.onTournamentStart(new NextpeerTournamentStartData(tournamentUuid));
		}
	}

	public static void endTournament() {
		Nextpeer.inTournament = false;
		if (Nextpeer.listener != null) {
			Nextpeer.listener.onTournamentEnd(new NextpeerTournamentEndData(Nextpeer.tournamentUuid));
		}
	}

	public static void deliverStatus(NextpeerPlayer... playersByRank) {
		List<NextpeerTournamentPlayerResult> results = new ArrayList<NextpeerTournamentPlayerResult>();
		for (NextpeerPlayer player : playersByRank) {
			results.add(new NextpeerTournamentPlayerResult(player));
		}
		if (Nextpeer.listener != null) {
			Nextpeer.listener.onReceiveTournamentStatus(new NextpeerTournamentStatusInfo(results));
		}
	}

	public static void deliverCustomMessage(byte[] data) {
		if (Nextpeer.listener != null) {
			Nextpeer.listener.onReceiveTournamentCustomMessage(new NextpeerTournamentCustomMessage(data));
		}
	}

	public static NextpeerListener listener() {
		return Nextpeer.listener;
	}

	public static int launchCount() {
		return Nextpeer.launchCount;
	}

	public static List<Integer> reportedScores() {
		return new ArrayList<Integer>(Nextpeer.reportedScores);
	}

	public static Integer tournamentOverScore() {
		return Nextpeer.tournamentOverScore;
	}

	public static List<byte[]> pushedData() {
		return new ArrayList<byte[]>(Nextpeer.pushedData);
	}

	public static void reset() {
		Nextpeer.listener = null;
		Nextpeer.settings = null;
		Nextpeer.inTournament = false;
		Nextpeer.tournamentUuid = null;
		Nextpeer.rankingDisplay = true;
		Nextpeer.launchCount = 0;
		Nextpeer.tournamentOverScore = null;
		Nextpeer.reportedScores.clear();
		Nextpeer.pushedData.clear();
	}
}
