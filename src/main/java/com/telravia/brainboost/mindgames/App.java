/*
 * Starts a Nextpeer session when the app starts and holds the latest tournament data that the game
 * screens read back. When a tournament starts, the listener stores its id in StaticId, clears the
 * score flag and opens one of three game activities chosen by that id. Custom messages carry the
 * opponent's score as four big-endian bytes, and getscore returns that score only once a message
 * has arrived since the last start. Status updates fill name with the current player first, and
 * the static helpers report this player's score back while a tournament is running.
 */
package com.telravia.brainboost.mindgames;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.nextpeer.android.Nextpeer;
import com.nextpeer.android.NextpeerListener;
import com.nextpeer.android.NextpeerSettings;
import com.nextpeer.android.NextpeerTournamentCustomMessage;
import com.nextpeer.android.NextpeerTournamentEndData;
import com.nextpeer.android.NextpeerTournamentStartData;
import com.nextpeer.android.NextpeerTournamentStatusInfo;

import java.util.Random;

public class App extends Application {
	/**
	 * Filled by onReceiveTournamentStatus as own name, opponent name, own image URL, opponent
	 * image URL.
	 */
	String[] name = new String[4];
	/**
	 * Cleared on every tournament start and set by the first custom message after it, so a score
	 * from an earlier tournament is not returned.
	 */
	boolean checkscore = false;
	int score;
	/**
	 * Whether the opponent in the latest status update is a bot.
	 */
	Boolean issurrender;

	@Override
	public void onCreate() {

		super.onCreate();
		NextpeerSettings settings = new NextpeerSettings();
		settings.inGameNotificationAlignment = NextpeerSettings.NextpeerRankingDisplayAlignment.HORIZONTAL;
		settings.inGameNotificationPosition = NextpeerSettings.NextpeerRankingDisplayPosition.TOP;
		settings.inGameNotificationStyle = NextpeerSettings.NextpeerRankingDisplayStyle.LIST;
		Nextpeer.initialize(this,
				"YOUR_NEXTPEER_GAME_KEY", _nextpeerListener,
				settings);
	}

	/**
	 * Returns 0 until a score message arrives in the current tournament.
	 */
	public int getscore() {
		if (checkscore) {

			return score;
		} else {
			return 0;
		}
	}

	public String[] getname() {
		return name;
	}

	public boolean issurender() {
		return issurrender;

	}

	private NextpeerListener _nextpeerListener = new NextpeerListener() {

		@Override
		public void onTournamentStart(
				NextpeerTournamentStartData tournamentStartData) {
			checkscore = false;
			// The in-game ranking overlay set up in onCreate is switched off for each match.
			Nextpeer.enableRankingDisplay(false);
			StaticId.TOUNAMENT_ID = tournamentStartData.tournamentUuid;
			// An id that matches no case sets only StaticId and opens no screen.
			switch (tournamentStartData.tournamentUuid) {
			case "NPA456031669185128615":

				Intent inte = new Intent(getBaseContext(), SwipeGame1.class);
				// The intent starts from the application context rather than an activity, so it
				// needs its own task.
				inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(inte);

				break;

			case "NPA456031669185131679":

				Intent inte1 = new Intent(getBaseContext(), MathsActivity.class);
				inte1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(inte1);

				break;

			case "NPA456031669185131733":

				Intent inte2 = new Intent(getBaseContext(),
						ColorIdentify.class);
				inte2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(inte2);

				break;

			default:
				break;
			}

		}

		@Override
		public void onTournamentEnd(
				NextpeerTournamentEndData nextpeerTournamentEndData) {
		}

		@Override
		public void onReceiveTournamentCustomMessage(
				NextpeerTournamentCustomMessage customTournamentMessage) {

			checkscore = true;

			byte[] bytes = customTournamentMessage.customMessage;
			// The message body is read as this opponent's current score.
			score = toInt(bytes);
			Log.e("check :", "" + StaticId.CHECK_ROUND);
			Log.e("score :", "" + score);

		}

		@Override
		public void onReceiveUnreliableTournamentCustomMessage(
				NextpeerTournamentCustomMessage arg0) {

		}

		// Big-endian: bytes {0, 0, 1, 2} give 258. A null array or any length other than four
		// gives 0.
		public int toInt(byte[] bytes) {
			int ret = 0;
			if (bytes != null && bytes.length == 4) {
				ret |= (bytes[0] & 0xFF) << 24;
				ret |= (bytes[1] & 0xFF) << 16;
				ret |= (bytes[2] & 0xFF) << 8;
				ret |= (bytes[3] & 0xFF) << 0;
			}
			return ret;
		}

		@Override
		public void onReceiveTournamentStatus(
				NextpeerTournamentStatusInfo tournamentStatus) {

			// The other player's bot flag, whichever rank that player holds. sortedResults must
			// hold at least two entries or this throws.
			issurrender = tournamentStatus.sortedResults.get(tournamentStatus.sortedResults.get(0)
					.player.isCurrentUser() ? 1 : 0).player.playerIsBot;
			
			// Whatever their rank, the current player always goes first in name.
			if (tournamentStatus.sortedResults.get(0).player.isCurrentUser()) {
				name[0] = tournamentStatus.sortedResults.get(0).player.playerName;
				name[1] = tournamentStatus.sortedResults.get(1).player.playerName;
				name[2] = tournamentStatus.sortedResults.get(0).player.playerImageUrl;
				name[3] = tournamentStatus.sortedResults.get(1).player.playerImageUrl;
			} else {
				name[0] = tournamentStatus.sortedResults.get(1).player.playerName;
				name[1] = tournamentStatus.sortedResults.get(0).player.playerName;
				name[2] = tournamentStatus.sortedResults.get(1).player.playerImageUrl;
				name[3] = tournamentStatus.sortedResults.get(0).player.playerImageUrl;
			}

		}
	};

	public static void CallGamePlay() {
	}

	public static native void startGameWithNP();

	/**
	 * Scores sent outside a tournament are dropped.
	 */
	static void endNPGameWithScore(int score) {

		if (Nextpeer.isCurrentlyInTournament()) {
			Nextpeer.reportScoreForCurrentTournament(score);
		}

	}

	static void endNPGameWithGameOver(int score) {
		Log.e("GameOver", "GameOver");

		if (Nextpeer.isCurrentlyInTournament()) {

			// Notify Nextpeer player lost and end tournament
			Nextpeer.reportControlledTournamentOverWithScore(score);
		}
	}

	/**
	 * Two instances seeded with the same timestamp produce the same sequence of numbers.
	 */
	public class Numbers {
		Random randnum = new Random();

		public Numbers(long timestamp) {
			randnum.setSeed(timestamp);

		}

		/**
		 * Returns a value from 0 to maxrand - 1. maxrand must be positive.
		 */
		public int random(int maxrand) {

			return randnum.nextInt(maxrand);

		}
	}

	Numbers num;

}
