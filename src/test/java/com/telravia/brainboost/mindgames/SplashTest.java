/*
 * Tests Splash's static bridge to Nextpeer and its sound button: scores pushed as four big-endian
 * bytes and decoded by App, reports that reach Nextpeer only inside a tournament, and the "flag"
 * preference that decides whether a round's music plays.
 */
package com.telravia.brainboost.mindgames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.Button;

import com.nextpeer.android.NextpeerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends GameTest {

	private final App app = (App) RuntimeEnvironment.getApplication();

	@Test
	public void scoreTravelsAsFourBigEndianBytesAndAppDecodesIt() {
		// 300 is 1 × 256 + 44, so the bytes are 0, 0, 1, 44.
		Splash.onupdatescore(300);
		List<byte[]> pushed = NextpeerService.pushedData();
		byte[] message = pushed.get(pushed.size() - 1);
		assertArrayEquals(new byte[] { 0, 0, 1, 44 }, message);

		NextpeerService.deliverCustomMessage(message);
		assertEquals(300, app.getscore());
	}

	@Test
	public void appReadsOnlyFourByteMessagesAndForgetsThemWhenATournamentStarts() {
		// Masking keeps a high byte from turning negative.
		NextpeerService.deliverCustomMessage(new byte[] { 0, 0, 0, (byte) 0xFF });
		assertEquals(255, app.getscore());
		// A three-byte message is not read as a score; the score reads 0 afterwards.
		NextpeerService.deliverCustomMessage(new byte[] { 0, 1, 44 });
		assertEquals(0, app.getscore());

		NextpeerService.deliverCustomMessage(new byte[] { 0, 0, 0, 20 });
		// Any tournament start, whatever its id, clears the 20 received before it.
		NextpeerService.startTournament("not-a-tournament-of-this-app");
		assertEquals(0, app.getscore());
	}

	@Test
	public void reportsReachNextpeerOnlyInsideATournament() {
		// Before any tournament, neither update overload nor stop reports anything.
		Splash.onUpdateNextpeerJAVA(10);
		Splash.onUpdateNextpeerJAVA(app, 10);
		Splash.onStopNextpeerJAVA(10);
		assertTrue(NextpeerService.reportedScores().isEmpty());
		assertNull(NextpeerService.tournamentOverScore());

		NextpeerService.startTournament("not-a-tournament-of-this-app");
		Splash.onUpdateNextpeerJAVA(15);
		Splash.onUpdateNextpeerJAVA(app, 20);
		Splash.onStopNextpeerJAVA(25);
		// Inside one, the updates are recorded in order and the stop's 25 becomes the game-over
		// score.
		assertEquals(List.of(15, 20), NextpeerService.reportedScores());
		assertEquals(Integer.valueOf(25), NextpeerService.tournamentOverScore());
	}

	@Test
	public void soundButtonTurnsTheRoundsMusicOff() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Button sound = (Button) splash.findViewById(R.id.soundbtn);
		// The first click turns the default on to off.
		sound.performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("flag", true));
		assertEquals("Sound: Off", sound.getText().toString());

		// A round built now reads the flag as off and plays no music.
		MathsActivity round = Robolectric.buildActivity(MathsActivity.class).setup().get();
		assertFalse(round.mp.isPlaying());

		sound.performClick();
		assertEquals("Sound: On", sound.getText().toString());
		// A fresh round is built because a round reads the flag when it is created.
		round = Robolectric.buildActivity(MathsActivity.class).setup().get();
		assertTrue(round.mp.isPlaying());
	}
}
