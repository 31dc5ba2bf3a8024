package com.telravia.brainboost.mindgames;

import static com.telravia.brainboost.mindgames.TournamentTest.arrow;
import static com.telravia.brainboost.mindgames.TournamentTest.fling;
import static com.telravia.brainboost.mindgames.TournamentTest.idle;
import static com.telravia.brainboost.mindgames.TournamentTest.rightMove;
import static com.telravia.brainboost.mindgames.TournamentTest.score;
import static com.telravia.brainboost.mindgames.TournamentTest.signs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.nextpeer.android.NextpeerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RoundTest extends GameTest {

	@Test
	public void backAsksFirstYesLeavesTheRoundNoStays() {
		SwipeGame1 round = Robolectric.buildActivity(SwipeGame1.class).setup().get();
		round.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomDialogClass && dialog.isShowing());
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(round.isFinishing());

		round.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(round.isFinishing());
	}

	@Test
	public void ringingCallPausesTheMusic() {
		ColorIdentify round = Robolectric.buildActivity(ColorIdentify.class).setup().get();
		assertTrue(round.mp.isPlaying());
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(round.mp.isPlaying());
	}

	@Test
	public void aWrongAnswerCostsFiveNeverBelowZeroAndKeepsTheQuestion() {
		MathsActivity round = Robolectric.buildActivity(MathsActivity.class).setup().get();
		idle(12);
		ImageView[] signs = signs(round);
		signs[(round.anstag + 1) % 4].performClick();
		assertEquals("0", round.mplayerscore1.getText().toString());

		signs[round.anstag].performClick();
		idle(1);
		assertEquals("5", round.mplayerscore1.getText().toString());
		String question = round.txt1.getText() + " " + round.txt2.getText() + " "
				+ round.txt3.getText();
		signs[(round.anstag + 1) % 4].performClick();
		idle(1);
		assertEquals("0", round.mplayerscore1.getText().toString());
		assertEquals(question, round.txt1.getText() + " " + round.txt2.getText() + " "
				+ round.txt3.getText());
	}

	@Test
	public void swipeGame1WantsGreenArrowsSwipedTheirWayAndRedOnesTheOther() {
		NextpeerService.deliverCustomMessage(score(15));
		SwipeGame1 round = Robolectric.buildActivity(SwipeGame1.class).setup().get();
		idle(12);
		float[] right = rightMove(round);
		float[][] all = { { 0, -300 }, { 0, 300 }, { -300, 0 }, { 300, 0 } };
		for (float[] move : all) {
			if (move[0] != right[0] || move[1] != right[1]) {
				fling(round.maingamelay, move[0], move[1]);
				assertEquals("0", round.mplayerscore1.getText().toString());
			}
		}
		// Right swipes until both a green and a red arrow have scored; the next one shows 100 ms
		// after each.
		boolean green = false, red = false;
		int score = 0;
		while (!(green && red) && score < 500) {
			green |= arrow(round) < 4;
			red |= arrow(round) >= 4;
			right = rightMove(round);
			fling(round.maingamelay, right[0], right[1]);
			score += 5;
			assertEquals("" + score, round.mplayerscore1.getText().toString());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(green && red);
		right = rightMove(round);
		fling(round.maingamelay, -right[0], -right[1]);
		assertEquals("" + (score - 5), round.mplayerscore1.getText().toString());

		// The opponent's score, from its 4-byte message, shows at the next tick.
		idle(1);
		assertEquals("15", round.mplayerscore2.getText().toString());
	}

	@Test
	public void swipeGame2WantsARepeatedShapeSwipedTheSameWayAndANewOneTheOther() {
		SwipeGame2 round = Robolectric.buildActivity(SwipeGame2.class).setup().get();
		idle(12);
		// The first shape of a round is right when swiped right.
		fling(round.maingamelay, 300, 0);
		assertEquals(5, SwipeGame2.swipescore);
		int shape = round.i;
		// The same shape again: left is wrong, right scores.
		fling(round.maingamelay, -300, 0);
		assertEquals(0, SwipeGame2.swipescore);
		fling(round.maingamelay, 300, 0);
		assertEquals(5, SwipeGame2.swipescore);
		// A new shape: the other way, left, scores; the same way as the last one is wrong.
		round.i = (shape + 1) % 3;
		fling(round.maingamelay, -300, 0);
		assertEquals(10, SwipeGame2.swipescore);
		round.i = (shape + 2) % 3;
		fling(round.maingamelay, -300, 0);
		assertEquals(5, SwipeGame2.swipescore);
	}
}
