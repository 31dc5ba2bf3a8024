package com.telravia.brainboost.mindgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.nextpeer.android.NextpeerPlayer;
import com.nextpeer.android.NextpeerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Each tournament played from its start by id through its three rounds to ResultActivity, with
 * one right answer a round and an opponent at 15.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentTest extends GameTest {

	private final App app = (App) RuntimeEnvironment.getApplication();

	static void idle(int seconds) {
		// Moves the main looper's clock forward and runs every message that falls due in that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	static void fling(View view, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		// Starting at (300, 300) keeps a 300-pixel fling in any direction at or above 0.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
		// 300 pixels over 100 ms is about 3000 px/s, well above both 100 thresholds.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE,
				300 + dx / 2, 300 + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP,
				300 + dx, 300 + dy, 0));
	}

	/** The index in imageid of the arrow that SwipeGame1 shows: green below 4, red from 4. */
	static int arrow(SwipeGame1 round) {
		int shown = shadowOf(round.imageView.getDrawable()).getCreatedFromResId();
		// There are eight arrows: four green and four red.
		for (int i = 0; i < 8; i++) {
			if (round.imageid[i] == shown) {
				return i;
			}
		}
		throw new AssertionError("no arrow shown");
	}

	/** The fling that SwipeGame1 wants for the arrow it shows. */
	static float[] rightMove(SwipeGame1 round) {
		// top, down, left, right in green; the red ones are swiped the opposite way
		float[][] moves = { { 0, -300 }, { 0, 300 }, { -300, 0 }, { 300, 0 },
				{ 0, 300 }, { 0, -300 }, { 300, 0 }, { -300, 0 } };
		return moves[arrow(round)];
	}

	/** The four operator buttons of a maths round, in the order of their answer tags. */
	static ImageView[] signs(MathsActivity round) {
		return new ImageView[] { round.addimg, round.subimg, round.multiimg, round.devimg };
	}

	/** Opens the round that was started last and runs its lead-in. */
	private <T extends Activity> ActivityController<T> open(Class<T> round) {
		// The round opened must be the activity the previous screen started, compared by class
		// name.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(round.getName(), next.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(round, next).setup();
		// Waiting 12 s runs past the lead-in, so the round takes input.
		idle(12);
		return controller;
	}

	/** Runs the round's 30 s to their end, when it finishes and opens the next. */
	private void end(ActivityController<?> controller) {
		// Waiting 32 s gives the 30 s round timer 2 s of slack.
		idle(32);
		assertTrue(controller.get().isFinishing());
		// The finished round is torn down before the next one opens.
		controller.pause().stop().destroy();
	}

	private int stored(String key) {
		// -1 marks a key that was never written, which is distinct from a stored 0.
		return app.getSharedPreferences("MyPref", 0).getInt(key, -1);
	}

	static byte[] score(int s) {
		// Only values 0 to 255 fit in the last byte. The tests use 15.
		return new byte[] { 0, 0, 0, (byte) s };
	}

	static Object field(Object o, Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			// This allows reading private fields. A null object reads a static field.
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until what another thread posts to it is done, or millis have passed. */
	static void await(int millis, BooleanSupplier done) throws InterruptedException {
		// The loop polls every 20 ms, so 5000 ms allows up to 250 polls.
		for (int k = 0; k < millis / 20 && !done.getAsBoolean(); k++) {
			Thread.sleep(20);
			// Runs whatever the other thread has posted so far.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void assertResult(String... texts) {
		assertResult(open(ResultActivity.class).get(), texts);
	}

	/** The three round pairs, the two totals and the outcome, as the result screen shows them. */
	static void assertResult(ResultActivity result, String... texts) {
		// The order matches the arguments: the three round pairs, the two totals, then the
		// outcome.
		int[] ids = { R.id.firstresult1, R.id.firstresult2, R.id.secondresult1,
				R.id.secondresult2, R.id.thirdresult1, R.id.thirdresult2,
				R.id.firstplayertotal, R.id.secondplayertotal, R.id.winstatus };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(texts[i], ((TextView) result.findViewById(ids[i])).getText().toString());
		}
	}

	@Test
	public void firstTournamentSwipeOperationSwipe() {
		NextpeerService.startTournament("NPA456031669185128615");
		// The opponent's 15 is delivered once and stands for all three rounds.
		NextpeerService.deliverCustomMessage(score(15));

		ActivityController<SwipeGame1> swipe1 = open(SwipeGame1.class);
		float[] move = rightMove(swipe1.get());
		fling(swipe1.get().maingamelay, move[0], move[1]);
		assertEquals("5", swipe1.get().mplayerscore1.getText().toString());
		end(swipe1);
		assertEquals(5, stored("p1swipes1core"));
		assertEquals(15, stored("p2swipes1core"));

		ActivityController<MathOpration> operation = open(MathOpration.class);
		signs(operation.get())[operation.get().anstag].performClick();
		end(operation);
		assertEquals(5, stored("p1mathoperationscore"));
		assertEquals(15, stored("p2mathoperationscore"));

		ActivityController<SwipeGame2> swipe2 = open(SwipeGame2.class);
		// The first shape of a round is always right when swiped right.
		fling(swipe2.get().maingamelay, 300, 0);
		// The running total adds the two stored rounds: 5 + 5 + 5.
		assertEquals(Integer.valueOf(15), NextpeerService.reportedScores()
				.get(NextpeerService.reportedScores().size() - 1));
		end(swipe2);
		assertEquals(5, stored("p1swipe2score"));
		// The tournament ends on the three rounds' total.
		assertEquals(Integer.valueOf(15), NextpeerService.tournamentOverScore());

		// This player's total is 5 + 5 + 5 = 15 against 3 * 15 = 45, so this player loses.
		assertResult("5", "15", "5", "15", "5", "15", "15", "45", "You Lost");
	}

	@Test
	public void secondTournamentMathsColourMatch() throws Exception {
		NextpeerService.startTournament("NPA456031669185131679");
		NextpeerService.deliverCustomMessage(score(15));

		ActivityController<MathsActivity> mathsRound = open(MathsActivity.class);
		signs(mathsRound.get())[mathsRound.get().anstag].performClick();
		end(mathsRound);
		assertEquals(5, stored("p1mathscore"));
		assertEquals(15, stored("p2mathscore"));

		ActivityController<MainActivity> colour = open(MainActivity.class);
		clickNamedColour(colour.get());
		end(colour);
		assertEquals(5, stored("p1colorcore"));
		assertEquals(15, stored("p2colorcore"));

		ActivityController<Easy> match = open(Easy.class);
		// cards is indexed by column, then row.
		int[][] cards = (int[][]) field(match.get(), Easy.class, "cards");
		TableLayout board = (TableLayout) ((TableRow) match.get().findViewById(R.id.TableRow03))
				.getChildAt(0);
		// The card at column 0, row 0 and its twin, found at cell i (column i % 4, row i / 4).
		int i = 1;
		while (cards[i % 4][i / 4] != cards[0][0]) {
			i++;
		}
		// Two cards that differ turn back, and a pair stays face up and scores.
		int other = i == 1 ? 2 : 1;
		// Cards are compared by identity with this drawable to tell which ones are face down.
		Drawable back = (Drawable) field(match.get(), Easy.class, "backImage");
		View first = ((TableRow) board.getChildAt(0)).getChildAt(0);
		View second = ((TableRow) board.getChildAt(other / 4)).getChildAt(other % 4);
		first.performClick();
		second.performClick();
		// The first card turns face up when tapped.
		assertTrue(first.getBackground() != back);
		judge(match.get());
		assertTrue(first.getBackground() == back && second.getBackground() == back);

		View twin = ((TableRow) board.getChildAt(i / 4)).getChildAt(i % 4);
		first.performClick();
		twin.performClick();
		judge(match.get());
		assertEquals("5", match.get().mplayerscore1.getText().toString());
		assertTrue(first.getBackground() != back && twin.getBackground() != back);
		// Matched cards can no longer be clicked.
		assertFalse(first.isClickable() || twin.isClickable());
		end(match);
		assertEquals(5, stored("p1matchscore"));
		assertEquals(Integer.valueOf(15), NextpeerService.tournamentOverScore());

		assertResult("5", "15", "5", "15", "5", "15", "15", "45", "You Lost");
	}

	/** The pair is judged 700 ms later on a timer thread that posts to the main looper. */
	private static void judge(Easy match) throws InterruptedException {
		// seconedCard goes back to null once the pair has been judged.
		await(2000, () -> field(match, Easy.class, "seconedCard") == null);
	}

	/** Taps a wrong name, which costs nothing at 0, then the name of the prompt's ink colour. */
	private static void clickNamedColour(ColorIdentify round) {
		String named = round.namearray[round.firstrandom];
		for (int right = 0; right < 2; right++) {
			// Views 1 to 4 hold the choices.
			for (int i = 1; i < 5; i++) {
				// The first pass clicks a name that does not match, and the second pass clicks the
				// matching one.
				if (round.textViews[i].getText().equals(named) == (right == 1)) {
					round.textViews[i].performClick();
					break;
				}
			}
		}
	}

	@Test
	public void thirdTournamentColourSumMemory() throws Exception {
		NextpeerService.startTournament("NPA456031669185131733");
		NextpeerService.deliverCustomMessage(score(15));
		// The other player leads, yet the header puts this player first.
		NextpeerService.deliverStatus(new NextpeerPlayer("Rival", "file:/none", false, false),
				new NextpeerPlayer("Me", "file:/none", false, true));

		ActivityController<ColorIdentify> colour = open(ColorIdentify.class);
		assertEquals("Me", colour.get().mplayername1.getText().toString());
		clickNamedColour(colour.get());
		end(colour);
		assertEquals(5, stored("p1coloridentifyscore"));
		assertEquals(15, stored("p2coloridentifyscore"));

		ActivityController<MathsTournament3> sum = open(MathsTournament3.class);
		int position = (Integer) field(sum.get(), MathsTournament3.class, "positionOfAns");
		int[] answers = { R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4 };
		sum.get().findViewById(answers[position]).performClick();
		// The total reported includes the colour round's stored score: 5 + 5.
		assertEquals(Integer.valueOf(10), NextpeerService.reportedScores()
				.get(NextpeerService.reportedScores().size() - 1));
		end(sum);
		assertEquals(5, stored("p1maths3"));
		assertEquals(15, stored("p2maths3"));

		ActivityController<ShowPreviousActivity> memory = open(ShowPreviousActivity.class);
		// "No" for the first shape, which is new; then "yes" scores for it and not for a new one.
		ShowPreviousActivity shapes = memory.get();
		int seen = shapes.randomno;
		shapes.noimg.performClick();
		// Setting the same index again makes the next shape a repeat.
		shapes.randomno = seen;
		shapes.yesimg.performClick();
		// The total is 5 + 5: the No for the new shape and the Yes for the repeat each scored.
		assertEquals(10, shapes.scoreshowprevious);
		// (seen + 1) % 20 is a different index, so the shape is new.
		shapes.randomno = (seen + 1) % 20;
		shapes.yesimg.performClick();
		// A Yes for a new shape costs 5, taking 10 to 5.
		assertEquals(5, shapes.scoreshowprevious);
		end(memory);
		assertEquals(5, stored("p1showprevscore"));
		assertEquals(Integer.valueOf(15), NextpeerService.tournamentOverScore());

		assertResult("5", "15", "5", "15", "5", "15", "15", "45", "You Lost");
	}
}
