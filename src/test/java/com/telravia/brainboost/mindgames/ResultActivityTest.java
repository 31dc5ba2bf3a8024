/*
 * Tests ResultActivity and the player header that the rounds share. Players' names and pictures
 * come from a Nextpeer status, the pictures are fetched from a local HTTP server and saved to
 * files, and the result screen reads the scores from "MyPref" under keys that depend on the
 * tournament id. The remaining tests cover Play again, Share and the interstitial that only the
 * first result screen shows.
 */
package com.telravia.brainboost.mindgames;

import static com.telravia.brainboost.mindgames.TournamentTest.assertResult;
import static com.telravia.brainboost.mindgames.TournamentTest.await;
import static com.telravia.brainboost.mindgames.TournamentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.nextpeer.android.NextpeerPlayer;
import com.nextpeer.android.NextpeerService;
import com.sun.net.httpserver.HttpServer;
import com.telravia.brainboost.mindgames.util.SavedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest extends GameTest {

	private final App app = (App) RuntimeEnvironment.getApplication();

	/**
	 * Registers a handler at the path that answers 200 with the bytes of a drawable PNG from the
	 * source tree.
	 */
	private static void serve(HttpServer server, String path, String drawable) throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable", drawable));
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
	}

	/**
	 * The two served PNGs differ in width, 64 for card_1 and 96 for shape1, so the width tells
	 * which picture a view shows.
	 */
	private static int width(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	/**
	 * The static id is set before the activity is built, since the screen picks its score keys by
	 * tournament.
	 */
	private ResultActivity result(String tournament) {
		StaticId.TOUNAMENT_ID = tournament;
		return Robolectric.buildActivity(ResultActivity.class).setup().get();
	}

	private static String text(ResultActivity result, int id) {
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	@Test
	public void statusNamesThePlayersInOrderAndTheirPicturesAreSavedAndShown() throws Exception {
		// Port 0 lets the system pick a free port; the base URL is built from the port actually
		// bound.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		serve(server, "/me.png", "card_1.png");
		serve(server, "/rival.png", "shape1.png");
		server.start();
		String base = "http://localhost:" + server.getAddress().getPort();
		// The other player leads, yet the current user comes first.
		NextpeerService.deliverStatus(new NextpeerPlayer("Rival", base + "/rival.png", true, false),
				new NextpeerPlayer("Me", base + "/me.png", false, true));
		// The other player, now a bot, has left.
		assertTrue(app.issurender());
		ColorIdentify round = Robolectric.buildActivity(ColorIdentify.class).setup().get();
		// The placeholder is kept so the wait below can tell when the downloaded picture replaces
		// it.
		Drawable placeholder = round.playerimg2.getDrawable();
		// Lets the round's delayed work run before the wait for the download.
		idle(5);
		// The pictures are fetched on a background thread and shown from the main looper.
		await(5000, () -> round.playerimg2.getDrawable() != placeholder);
		// Stopped once the pictures arrived, so the result screen's pictures below cannot come
		// from the server.
		server.stop(0);
		assertEquals("Me", round.mplayername1.getText().toString());
		assertEquals("Rival", round.mplayername2.getText().toString());
		assertEquals(64, width(round.playerimag1));
		assertEquals(96, width(round.playerimg2));
		assertTrue(new File(app.getFilesDir(), StaticId.IMAGEPATH1).exists());

		// The third tournament's id.
		ResultActivity result = result("NPA456031669185131733");
		assertEquals("Me", text(result, R.id.mplayername1));
		assertEquals(64, width(result.mplayername1img));
		assertEquals(96, width(result.mplayername2img));
	}

	@Test
	public void eachTournamentReadsItsOwnKeysAndNamesTheWinnerOrATie() {
		// The second tournament's rounds are maths, colour and match: totals are 10 + 0 + 20 = 30
		// and 5 + 5 + 15 = 25, so this player wins.
		SharedPreferences.Editor scores = app.getSharedPreferences("MyPref", 0).edit();
		scores.putInt("p1mathscore", 10).putInt("p2mathscore", 5).putInt("p1colorcore", 0)
				.putInt("p2colorcore", 5).putInt("p1matchscore", 20).putInt("p2matchscore", 15);
		// The first tournament's keys, which the second must not read.
		scores.putInt("p1swipes1core", 100).commit();
		assertResult(result("NPA456031669185131679"),
				"10", "5", "0", "5", "20", "15", "30", "25", "You Win");

		// Under the first tournament's id only the first swipe keys are set, 5 each, so the two
		// totals come out equal and the screen shows a tie.
		scores.putInt("p1swipes1core", 5).putInt("p2swipes1core", 5).commit();
		assertEquals("  Tie", text(result("NPA456031669185128615"), R.id.winstatus));
	}

	@Test
	public void playAgainReturnsToSplashAndOpensTheDashboard() {
		ResultActivity result = result("NPA456031669185128615");
		// Play again finishes the screen, starts Splash with CLEAR_TOP and launches the Nextpeer
		// dashboard once.
		result.findViewById(R.id.playagainbtn).performClick();
		assertTrue(result.isFinishing());
		Intent next = shadowOf(result).getNextStartedActivity();
		assertEquals(Splash.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(1, NextpeerService.launchCount());
	}

	@Test
	public void shareWritesTheScreenshotAndOffersTheChooser() throws Exception {
		ResultActivity result = result("NPA456031669185128615");
		// The screenshot lands in BrainBoost/Screenshot.jpg on external storage; 0xFF 0xD8 is the
		// JPEG start-of-image marker.
		result.findViewById(R.id.share_score).performClick();
		File shot = new File(Environment.getExternalStorageDirectory(), "BrainBoost/Screenshot.jpg");
		byte[] jpeg = Files.readAllBytes(shot.toPath());
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);

		// The chooser wraps an ACTION_SEND whose stream is the file's URI.
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(shot), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void onlyTheFirstResultScreenShowsAnInterstitial() {
		// At 0 no interstitial has been asked for, so the first screen shows one; the second finds
		// the counter set and adds no dialog, leaving one shown.
		SavedData.ads = 0;
		result("NPA456031669185128615");
		idle(1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		result("NPA456031669185128615");
		idle(1);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
