/*
 * Shows the end-of-match screen for a two-player session. It reads three per-game scores for each
 * player from the "MyPref" preferences, picking the keys by the tournament id held in StaticId,
 * then sums them and reports a win, loss or tie from player one's side. onCreate does all setup in
 * order: background music per the "flag" preference, a banner and a one-time interstitial guarded
 * by SavedData.ads, view lookup, avatars decoded from internal files, then scores. The share
 * button hides the controls, then Done renders the result layout to a JPEG on external storage and
 * offers it through a share chooser. The MediaPlayer mp is created in onCreate, paused in onPause,
 * restarted in onResume only when the flag is set, and released in onDestroy.
 */
package com.telravia.brainboost.mindgames;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telravia.brainboost.mindgames.util.AdMobUtils;
import com.telravia.brainboost.mindgames.util.SavedData;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.kskkbys.rate.RateThisApp;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.nextpeer.android.Nextpeer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ResultActivity extends ActionBarActivity {

	TextView mplayername1, mplayername2;
	TextView firstresult1, firstresult2, secondresult1, secondresult2,
			thirdresult1, thirdresult2;
	TextView firstplayertotal, secondplayertotal;
	CircularImageView mplayername1img, mplayername2img;
	/**
	 * Per-game scores for both players; all stay 0 when the tournament id matches no case, because
	 * the switch below has no default.
	 */
	int firstscorep1, firstscorep2, secondscorep1, secondscorep2, thirdscorep1, thirdscorep2;
	int totalp1, totalp2;
	public static final String PACKAGE_NAME = "com.example.multiplayerdemo";
	public static final String APP_URL = "https://play.google.com/store/apps/details?id="
			+ PACKAGE_NAME;
	Bitmap bmp1, bmp2;
	Button playagainbtn, sharescore;
	SharedPreferences pref;
	RelativeLayout resultmain_lay,adv_layout;
	LinearLayout totallay_1, totallay_2, totallay_3;
	ImageView imgwin;
	TextView winstatus;
	MediaPlayer mp, right, wrong;
	SharedPreferences preferences;
	/**
	 * Music preference, read in onCreate and read again in onResume so a change made elsewhere is
	 * picked up on return.
	 */
	Boolean flag;
	AdMobUtils ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.resultscreen);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true, so music plays unless the preference has been stored as false.
		flag = preferences.getBoolean("flag", true);
		mp = MediaPlayer.create(getApplicationContext(), R.raw.backs);
		if (flag) {
			mp.setLooping(true);
			mp.start();
		} else
			mp.pause();

		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
		// Visibility is set true on every creation, but only the first results screen in the
		// process loads an interstitial, because SavedData.ads is static and is moved from 0 to 1
		// here.
		ad.setInterestitialVisibleJNI(true);
		if (SavedData.ads == 0) {
			SavedData.ads = 1;
			ad.setInterestitialVisibleJNI(false);
			ad.loadInterstitial();

		}

		ActionBar ac = getSupportActionBar();
		ac.hide();

		// Private preference file that the per-game scores are read from below.
		pref = getApplicationContext().getSharedPreferences("MyPref",
				MODE_PRIVATE);
		firstresult1 = (TextView) findViewById(R.id.firstresult1);
		firstresult2 = (TextView) findViewById(R.id.firstresult2);
		secondresult1 = (TextView) findViewById(R.id.secondresult1);
		secondresult2 = (TextView) findViewById(R.id.secondresult2);
		thirdresult1 = (TextView) findViewById(R.id.thirdresult1);
		thirdresult2 = (TextView) findViewById(R.id.thirdresult2);

		firstplayertotal = (TextView) findViewById(R.id.firstplayertotal);
		secondplayertotal = (TextView) findViewById(R.id.secondplayertotal);

		mplayername1img = (CircularImageView) findViewById(R.id.mplayername1img);
		mplayername2img = (CircularImageView) findViewById(R.id.mplayername2img);
		mplayername1 = (TextView) findViewById(R.id.mplayername1);
		mplayername2 = (TextView) findViewById(R.id.mplayername2);
		resultmain_lay = (RelativeLayout) findViewById(R.id.resultmain_lay);
		totallay_1 = (LinearLayout) findViewById(R.id.totallay_1);
		totallay_2 = (LinearLayout) findViewById(R.id.totallay_2);
		totallay_3 = (LinearLayout) findViewById(R.id.totallay_3);
		imgwin = (ImageView) findViewById(R.id.imgwin);
		winstatus = (TextView) findViewById(R.id.winstatus);
		playagainbtn = (Button) findViewById(R.id.playagainbtn);
		adv_layout=(RelativeLayout) findViewById(R.id.adv_layout);
		sharescore = (Button) findViewById(R.id.share_score);

		playagainbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Restores interstitial visibility before leaving, matching the value set at the
				// start of onCreate.
				ad.setInterestitialVisibleJNI(true);
				finish();
				// Splash is started after finish(); with CLEAR_TOP any activities above an
				// existing Splash in the task are removed.
				Intent inte = new Intent(ResultActivity.this, Splash.class);
				inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(inte);
				
				Nextpeer.launch();

			}
		});

		sharescore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Hides both buttons and the ad area before Done captures resultmain_lay; onResume
				// shows them again when the user comes back from the share chooser.
				playagainbtn.setVisibility(View.GONE);
				sharescore.setVisibility(View.GONE);
				adv_layout.setVisibility(View.GONE);

				Done();

			}
		});

		// Any failure, such as a missing file, leaves the bitmap null, and if the first read fails
		// the second is skipped too; setImageBitmap(null) then shows no avatar.
		try {

			FileInputStream is = this.openFileInput(StaticId.IMAGEPATH1);
			bmp1 = BitmapFactory.decodeStream(is);
			is.close();

			FileInputStream is1 = this.openFileInput(StaticId.IMAGEPATH2);
			bmp2 = BitmapFactory.decodeStream(is1);
			is1.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		mplayername1img.setImageBitmap(bmp1);
		mplayername2img.setImageBitmap(bmp2);

		mplayername1.setText(StaticId.NAMEP1);
		mplayername2.setText(StaticId.NAMEP2);

		// Each tournament id selects its own color set and its own three pairs of preference keys;
		// a key that was never written reads as 0.
		switch (StaticId.TOUNAMENT_ID) {
		case "NPA456031669185128615":

			resultmain_lay.setBackgroundColor(getResources().getColor(
					R.color.result_background_tor1));
			totallay_1.setBackgroundColor(getResources().getColor(
					R.color.total_background_tor1));
			totallay_2.setBackgroundColor(getResources().getColor(
					R.color.total_background_tor1));
			totallay_3.setBackgroundColor(getResources().getColor(
					R.color.total_background_tor1));

			firstscorep1 = pref.getInt("p1swipes1core", 0);
			firstscorep2 = pref.getInt("p2swipes1core", 0);
			// Debug output without line breaks, so consecutive values run together on standard
			// output.
			System.out.print("SCORE:swipes1core:" + firstscorep1);
			
			System.out.print("SCORE:swipes1core:" + firstscorep2);

			secondscorep1 = pref.getInt("p1mathoperationscore", 0);
			secondscorep2 = pref.getInt("p2mathoperationscore", 0);
			System.out.print("SCOREMath:" + secondscorep1);
			
			System.out.print("SCOREMathplay2:" + secondscorep2);

			thirdscorep1 = pref.getInt("p1swipe2score", 0);
			thirdscorep2 = pref.getInt("p2swipe2score", 0);
			System.out.print("SCORswipe2:" + thirdscorep1);
			
			System.out.print("SCOREswipeplay2:" + thirdscorep2);

			break;

		case "NPA456031669185131679":

			resultmain_lay.setBackgroundColor(getResources().getColor(
					R.color.result_background_tor2));
			totallay_1.setBackgroundColor(getResources().getColor(
					R.color.total_background_tor2));
			totallay_2.setBackgroundColor(getResources().getColor(
					R.color.total_background_tor2));
			totallay_3.setBackgroundColor(getResources().getColor(
					R.color.total_background_tor2));

			// Score keys for the second tournament layout.
			firstscorep1 = pref.getInt("p1mathscore", 0);
			firstscorep2 = pref.getInt("p2mathscore", 0);
			secondscorep1 = pref.getInt("p1colorcore", 0);
			secondscorep2 = pref.getInt("p2colorcore", 0);
			thirdscorep1 = pref.getInt("p1matchscore", 0);
			thirdscorep2 = pref.getInt("p2matchscore", 0);
			break;

		case "NPA456031669185131733":

			resultmain_lay.setBackgroundColor(getResources().getColor(
					R.color.result_background_tor3));
			totallay_1.setBackgroundColor(getResources().getColor(
					R.color.total_background_tor3));
			totallay_2.setBackgroundColor(getResources().getColor(
					R.color.total_background_tor3));
			totallay_3.setBackgroundColor(getResources().getColor(
					R.color.total_background_tor3));

			// Score keys for the third tournament layout.
			firstscorep1 = pref.getInt("p1coloridentifyscore", 0);
			firstscorep2 = pref.getInt("p2coloridentifyscore", 0);

			secondscorep1 = pref.getInt("p1maths3", 0);
			secondscorep2 = pref.getInt("p2maths3", 0);

			thirdscorep1 = pref.getInt("p1showprevscore", 0);
			thirdscorep2 = pref.getInt("p2showprevscore", 0);

			break;

		}

		// The empty-string prefix turns the int into text; passing a bare int to setText would be
		// taken as a string resource id.
		firstresult1.setText("" + firstscorep1);

		firstresult2.setText("" + firstscorep2);

		secondresult1.setText("" + secondscorep1);

		secondresult2.setText("" + secondscorep2);

		thirdresult1.setText("" + thirdscorep1);

		thirdresult2.setText("" + thirdscorep2);

		// Example: scores 3, 5, 2 give 10 for player one; 4, 4, 2 give 10 for player two, which
		// leads to the tie branch.
		totalp1 = firstscorep1 + secondscorep1 + thirdscorep1;

		totalp2 = firstscorep2 + secondscorep2 + thirdscorep2;

		firstplayertotal.setText("" + totalp1);
		secondplayertotal.setText("" + totalp2);

		// A tie sets only the text and leaves imgwin with whatever image the layout gave it.
		if (totalp1 > totalp2) {
			winstatus.setText("You Win");
			imgwin.setImageResource(R.drawable.smiley_icon);
		} else if (totalp1 < totalp2) {
			winstatus.setText("You Lost");
			imgwin.setImageResource(R.drawable.sad_smiley_icon);
		} else {
			winstatus.setText("  Tie");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		SharedPreferences.Editor editor = pref.edit();
		editor.commit();
		editor.clear();

		// stop is called only while playing; release always runs, so mp must not be used after
		// this point.
		if (mp.isPlaying()) {
			mp.stop();
		}
		mp.release();
	}

	public void Done() {
		// The image is produced by drawing the layout onto its own Canvas below, not by reading
		// the drawing cache.
		resultmain_lay.setDrawingCacheEnabled(true);
		resultmain_lay.buildDrawingCache(true);
		try {

			Bitmap bitmap = null;
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}

			// The bitmap matches the layout's current size at 4 bytes per pixel, e.g. 1080 by 1920
			// needs about 8.3 MB, which is why OutOfMemoryError is caught below.
			bitmap = Bitmap.createBitmap(resultmain_lay.getWidth(),
					resultmain_lay.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas c = new Canvas(bitmap);
			resultmain_lay.draw(c);
			resultmain_lay.setDrawingCacheEnabled(false);
			// mkdir creates just this one folder under the external storage root.
			File screenshotDirectory = new File(
					Environment.getExternalStorageDirectory() + "/BrainBoost");
			if (!screenshotDirectory.exists()) {
				screenshotDirectory.mkdir();
			}

			// The fixed name means each share overwrites the previous screenshot.
			File file = new File(screenshotDirectory, "Screenshot.jpg");

			try {

				FileOutputStream outStream = new FileOutputStream(file);

				// Quality 100 is the highest JPEG setting; JPEG keeps no alpha channel.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

				try {
					outStream.flush();
					outStream.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The scan is requested once the JPEG is written, so it indexes the new file.
			MediaScannerConnection.scanFile(ResultActivity.this,
					new String[] { file.getAbsolutePath() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {

						public void onScanCompleted(String path, Uri uri) {

						}
					});

			// The chooser lets the user pick a target; the image goes as a file URI in
			// EXTRA_STREAM, with a store link as text and a subject line.
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_TEXT,
					"https://play.google.com/store/apps/details?id=com.telravia.brainboost.mindgames");
			share.putExtra(Intent.EXTRA_SUBJECT, "Check it out Nice App! ");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));

			startActivity(Intent.createChooser(share, "Share Image!"));

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
			e.printStackTrace();
			Toast.makeText(ResultActivity.this, "too large image ",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onBackPressed() {
		// The base call already finishes the activity; the code that follows also returns to
		// Splash and relaunches the match service, like the play-again button.
		super.onBackPressed();

		playagainbtn.setVisibility(View.VISIBLE);
		sharescore.setVisibility(View.VISIBLE);
		adv_layout.setVisibility(View.VISIBLE);
		
		finish();

		Intent inte = new Intent(ResultActivity.this, Splash.class);
		inte.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(inte);
		
		Nextpeer.launch();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Undoes the hiding done by the share button, since returning from the chooser resumes
		// this activity.
		playagainbtn.setVisibility(View.VISIBLE);
		sharescore.setVisibility(View.VISIBLE);
		adv_layout.setVisibility(View.VISIBLE);

		flag = preferences.getBoolean("flag", true);

		// Music resumes only when allowed; onPause has paused it in every case.
		if (flag)
			mp.start();

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Pairs with activityStart in onStart so the tracker sees matching start and stop events.
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		mp.pause();

	}

	@Override
	public void onStart() {
		super.onStart();
		// Records this start for the rating prompt, then shows the dialog only if its conditions
		// are met.
		RateThisApp.onStart(this);
		RateThisApp.showRateDialogIfNeeded(this);

		EasyTracker.getInstance(this).activityStart(this);

		// Report a screen view for this activity
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(
				getString(R.string.analytic_id));

		// Builds a screen-view hit by hand with hit type "appview" and this screen's name, then
		// sends it through the tracker for the configured analytics id.
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "ResultActivity");
		tracker.send(hitParameters);
	}

}
