package com.telravia.brainboost.mindgames;

import static com.telravia.brainboost.mindgames.TournamentTest.fling;
import static com.telravia.brainboost.mindgames.TournamentTest.idle;
import static com.telravia.brainboost.mindgames.TournamentTest.rightMove;
import static com.telravia.brainboost.mindgames.TournamentTest.signs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.telravia.brainboost.mindgames.util.SavedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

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
	public void swipeGame1ScoresOnlyTheArrowsDirection() {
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
		fling(round.maingamelay, right[0], right[1]);
		assertEquals("5", round.mplayerscore1.getText().toString());
	}

	@Test
	public void swipeGame2WantsANewShapeSwipedTheOtherWay() {
		SwipeGame2 round = Robolectric.buildActivity(SwipeGame2.class).setup().get();
		idle(12);
		fling(round.maingamelay, 300, 0);
		assertEquals(5, SwipeGame2.swipescore);
		int first = round.i;
		// The shape rolls away and the next one shows.
		idle(1);
		fling(round.maingamelay, -300, 0);
		assertEquals(round.i != first ? 10 : 0, SwipeGame2.swipescore);
	}

	@Test
	public void onlyTheFirstResultScreenShowsAnInterstitial() {
		SavedData.ads = 0;
		StaticId.TOUNAMENT_ID = "NPA456031669185128615";
		Robolectric.buildActivity(ResultActivity.class).setup();
		idle(1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		Robolectric.buildActivity(ResultActivity.class).setup();
		idle(1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
