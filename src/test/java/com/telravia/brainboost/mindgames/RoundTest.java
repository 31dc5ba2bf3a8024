/*
 * Tests single rounds outside a tournament: the leave dialog, the sum round's answers, music
 * during a call, the maths round's penalty and both swipe games' rules and sound players. Helpers
 * come from TournamentTest; idle(12) runs a round's lead-in before it takes answers.
 */
package com.telravia.brainboost.mindgames;

import static com.telravia.brainboost.mindgames.TournamentTest.arrow;
import static com.telravia.brainboost.mindgames.TournamentTest.field;
import static com.telravia.brainboost.mindgames.TournamentTest.fling;
import static com.telravia.brainboost.mindgames.TournamentTest.idle;
import static com.telravia.brainboost.mindgames.TournamentTest.rightMove;
import static com.telravia.brainboost.mindgames.TournamentTest.score;
import static com.telravia.brainboost.mindgames.TournamentTest.signs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nextpeer.android.NextpeerPlayer;
import com.nextpeer.android.NextpeerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RoundTest extends GameTest {

	@Test
	public void backAsksFirstYesLeavesTheRoundNoStays() {
		// A status with names gives the round names to load later.
		NextpeerService.deliverStatus(new NextpeerPlayer("Me", null, false, true),
				new NextpeerPlayer("Rival", null, false, false));
		ActivityController<SwipeGame1> game = Robolectric.buildActivity(SwipeGame1.class).setup();
		SwipeGame1 round = game.get();
		// Back opens CustomDialogClass instead of leaving.
		round.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomDialogClass && dialog.isShowing());
		dialog.findViewById(R.id.btn_no).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(round.isFinishing());

		round.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(round.isFinishing());
		// Left before its players' names load, the round loads nothing afterwards.
		game.pause().stop().destroy();
		idle(6);
		assertEquals("", round.mplayername1.getText().toString());

		// The sum round asks in the same way: back shows the dialog without finishing.
		MathsTournament3 sum = Robolectric.buildActivity(MathsTournament3.class).setup().get();
		sum.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(sum.isFinishing());
	}

	@Test
	public void theSumRoundOffersFourDifferentAnswers() {
		MathsTournament3 round = Robolectric.buildActivity(MathsTournament3.class).setup().get();
		idle(12);
		int[] buttons = { R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4 };
		// 300 questions, each answered at positionOfAns read by reflection, so many random draws
		// are checked for four distinct answers.
		for (int question = 0; question < 300; question++) {
			Set<String> answers = new HashSet<>();
			for (int button : buttons) {
				answers.add(((TextView) round.findViewById(button)).getText().toString());
			}
			assertEquals(4, answers.size());
			round.findViewById(buttons[(Integer) field(round, MathsTournament3.class,
					"positionOfAns")]).performClick();
		}
	}

	@Test
	public void ringingCallPausesTheMusic() {
		// Music starts on create, as the "flag" preference defaults to on.
		ColorIdentify round = Robolectric.buildActivity(ColorIdentify.class).setup().get();
		assertTrue(round.mp.isPlaying());
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Setting the call state to ringing reaches the round's listener, which pauses the music.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(round.mp.isPlaying());
	}

	@Test
	public void aWrongAnswerCostsFiveNeverBelowZeroAndKeepsTheQuestion() {
		MathsActivity round = Robolectric.buildActivity(MathsActivity.class).setup().get();
		idle(12);
		ImageView[] signs = signs(round);
		// (anstag + 1) % 4 is always a sign other than the answer: anstag 3 gives 0. A wrong
		// answer at 0 leaves 0.
		signs[(round.anstag + 1) % 4].performClick();
		assertEquals("0", round.mplayerscore1.getText().toString());

		// A right answer adds 5; a second lets the next question show.
		signs[round.anstag].performClick();
		idle(1);
		assertEquals("5", round.mplayerscore1.getText().toString());
		String question = round.txt1.getText() + " " + round.txt2.getText() + " "
				+ round.txt3.getText();
		// A wrong answer at 5 costs 5, down to 0, and the question text stays.
		signs[(round.anstag + 1) % 4].performClick();
		idle(1);
		assertEquals("0", round.mplayerscore1.getText().toString());
		assertEquals(question, round.txt1.getText() + " " + round.txt2.getText() + " "
				+ round.txt3.getText());
	}

	@Test
	public void swipeGame1WantsGreenArrowsSwipedTheirWayAndRedOnesTheOther() {
		// The opponent's 15 is sent as a 4-byte message before the round opens.
		NextpeerService.deliverCustomMessage(score(15));
		ActivityController<SwipeGame1> game = Robolectric.buildActivity(SwipeGame1.class).setup();
		SwipeGame1 round = game.get();
		idle(12);
		// Kept to check later that the same player serves every arrow and is released.
		MediaPlayer click = round.right;
		float[] right = rightMove(round);
		float[][] all = { { 0, -300 }, { 0, 300 }, { -300, 0 }, { 300, 0 } };
		// Each of the three wrong directions, tried at 0, leaves the score at 0.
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
		// The score bound stops the loop after 100 right swipes if the random arrows never show
		// both colours.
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
		// Swiping opposite to the right move is wrong and costs 5.
		fling(round.maingamelay, -right[0], -right[1]);
		assertEquals("" + (score - 5), round.mplayerscore1.getText().toString());

		// The opponent's score, from its 4-byte message, shows at the next tick.
		idle(1);
		assertEquals("15", round.mplayerscore2.getText().toString());

		// One pair of sound players serves every arrow and is released when the round ends.
		assertSame(click, round.right);
		// Destroying the round releases the player, which Robolectric reports as END.
		game.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
	}

	@Test
	public void swipeGame2WantsARepeatedShapeSwipedTheSameWayAndANewOneTheOther() {
		ActivityController<SwipeGame2> game = Robolectric.buildActivity(SwipeGame2.class).setup();
		SwipeGame2 round = game.get();
		idle(12);
		MediaPlayer swish = round.right;
		// The first shape of a round is right when swiped right.
		round.i = 0;
		fling(round.maingamelay, 300, 0);
		// swipescore is static, so it is read from the class.
		assertEquals(5, SwipeGame2.swipescore);
		// A new shape swiped the same way as the last one is wrong.
		round.i = 1;
		fling(round.maingamelay, 300, 0);
		assertEquals(0, SwipeGame2.swipescore);
		// The same shape again: left is wrong, right scores.
		round.i = 0;
		fling(round.maingamelay, -300, 0);
		assertEquals(0, SwipeGame2.swipescore);
		fling(round.maingamelay, 300, 0);
		assertEquals(5, SwipeGame2.swipescore);
		// A new shape: the other way, left, scores; the same way as the last one is wrong.
		round.i = 1;
		// The scores run 5, 0, 0, 5, 10, 5: each right swipe adds 5, each wrong one takes 5, never
		// below 0.
		fling(round.maingamelay, -300, 0);
		assertEquals(10, SwipeGame2.swipescore);
		round.i = 2;
		fling(round.maingamelay, -300, 0);
		assertEquals(5, SwipeGame2.swipescore);

		// One pair of sound players serves every shape and is released when the round ends.
		idle(1);
		assertSame(swish, round.right);
		// Destroying the round releases this player too.
		game.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(swish).getState());
	}
}
