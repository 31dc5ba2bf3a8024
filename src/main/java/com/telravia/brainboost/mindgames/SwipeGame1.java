/*
 * Runs one timed swipe round against a second player, driven by two Handler countdowns that run
 * one after the other. A ten-step start countdown runs first; when it ends it reveals the game
 * area, starts a 30-second round timer and draws the first arrow. Each correct swipe on an arrow
 * adds 5 to player one's score and queues the next arrow, while a wrong swipe takes 5 off. Each
 * second the round timer reads the opponent's score from App and shows it. At time-out both scores
 * are saved and MathOpration opens. Background music follows the "flag" preference and pauses on
 * calls, and player names and avatars load five seconds after each resume.
 */
package com.telravia.brainboost.mindgames;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravia.brainboost.mindgames.listener.OnSwipeTouchListener;
import com.telravia.brainboost.mindgames.util.AdMobUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.lzyzsd.circleprogress.DonutProgress1;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The game area, the swipe listener and the avatar task all read and update this activity's view
 * and score fields on the main thread.
 */
public class SwipeGame1 extends ActionBarActivity {
	ImageView imageView, playerleftheaderbtn, playerrightheaderbtn;
	LinearLayout maingamelay, headermainlay;
	RelativeLayout processlay, mainlayoutrel;
	TextView mplayername1, mplayerscore1, mplayername2, mplayerscore2, time;
	CircularImageView playerimag1, playerimg2;
	Bitmap bmp1, bmp2;
	Animation zoomin, zoomout;
	MediaPlayer wrong, right;
	/**
	 * handler drives whichever countdown is current and is replaced on each Start(); hand carries
	 * the delayed name load and the 100 ms step to the next arrow, so onDestroy can clear the two
	 * queues separately.
	 */
	Handler handler = new Handler(), hand = new Handler();
	DonutProgress donutprogress;
	DonutProgress1 donutprogress1;
	private final static String TAG = "status";
	Runnable counter;
	MyCountDownTimer myCountDownTimer;
	MyCountDownTimer2 myCountDownTimer2;
	/**
	 * Eight arrow images; genraterandom draws an index from 0 to 7, and each swipe direction
	 * accepts exactly two of these indices.
	 */
	int[] imageid = { R.drawable.topgreen, R.drawable.downgreen,
			R.drawable.leftgreen, R.drawable.rightgreen, R.drawable.topred,
			R.drawable.downred, R.drawable.leftred, R.drawable.righttred, };
	/**
	 * Static, so values would carry over to the next instance of this screen; onDestroy sets both
	 * back to 0. swipescore is player one's score, and checkscore is the opponent score seen on
	 * the last timer tick.
	 */
	static int swipescore = 0, checkscore = 0;
	SharedPreferences preferences;
	MediaPlayer mp;
	Boolean flag;
	ProgressDialog progressBarload;
	AdMobUtils ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swipe_screen_1);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Music preference, true when unset; onResume reads it again, so a change made while
		// paused takes effect on return.
		flag = preferences.getBoolean("flag", true);
		mp = MediaPlayer.create(getApplicationContext(), R.raw.backs);
		// The call listener pauses the music while a call rings or is active.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		if (flag) {
			mp.setLooping(true);
			mp.start();
		} else {
			mp.pause();
		}
		// Google AD Starts
		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);

		ActionBar actionbar = getSupportActionBar();
		actionbar.hide();
		imageView = (ImageView) findViewById(R.id.imageview1);
		maingamelay = (LinearLayout) findViewById(R.id.maingamelay);
		processlay = (RelativeLayout) findViewById(R.id.processlay);
		mplayername1 = (TextView) findViewById(R.id.mplayername1);
		mplayerscore1 = (TextView) findViewById(R.id.mplayerscore1);
		mplayername2 = (TextView) findViewById(R.id.mplayername2);
		mplayerscore2 = (TextView) findViewById(R.id.mplayerscore2);
		playerimag1 = (CircularImageView) findViewById(R.id.mplayername1img);
		playerimg2 = (CircularImageView) findViewById(R.id.mplayername2img);
		playerleftheaderbtn = (ImageView) findViewById(R.id.playerleftheaderbtn);
		playerrightheaderbtn = (ImageView) findViewById(R.id.playerrightheaderbtn);
		headermainlay = (LinearLayout) findViewById(R.id.headermainlay);
		mainlayoutrel = (RelativeLayout) findViewById(R.id.mainlayoutrel);
		headermainlay.setBackgroundColor(getResources().getColor(
				R.color.header_background_tor1));
		donutprogress = (DonutProgress) findViewById(R.id.donut_progress1);
		donutprogress1 = (DonutProgress1) findViewById(R.id.donut_progress2);
		time = (TextView) findViewById(R.id.time);
		// A 10000 ms countdown with 1000 ms steps ticks at 10, 9, … 1 seconds left and starts the
		// round on the next tick, about eleven seconds after creation.
		myCountDownTimer2 = new MyCountDownTimer2(10000, 1000);
		myCountDownTimer2.Start();
		// Loaded once and shared by every correct or cross header effect, for both players.
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_in1);
		StaticId.CHECK_ROUND = false;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Off before mp is released, since the listener touches it.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);
		// Without this reset the static scores would seed the next game with this game's totals.
		swipescore = checkscore = 0;
		// Stops whichever countdown is current, because counter and handler always hold the most
		// recently started timer.
		handler.removeCallbacks(counter);
		// Drops a queued name load or next arrow, so neither runs on a finished screen.
		hand.removeCallbacksAndMessages(null);
		if (mp.isPlaying()) {
			mp.stop();
		}
		mp.release();
		// Both effect players are created together in genraterandom, so checking one of them
		// covers both.
		if (right != null) {
			right.release();
			wrong.release();
		}
	}

	// Player2 logic Starts
	Runnable runname = new Runnable() {

		@Override
		public void run() {
			// App.getname is expected to return at least four entries: the two player names, then
			// the two avatar URLs passed to the task.
			String[] s = ((App) getApplication()).getname();
			StaticId.NAMEP1 = s[0];
			StaticId.NAMEP2 = s[1];
			mplayername1.setText(s[0]);
			mplayername2.setText(s[1]);
			ArrayList<String> arrlist = new ArrayList<String>();
			arrlist.add(s[2]);
			arrlist.add(s[3]);

			try {
				GetImagesTask task = new GetImagesTask();
				task.execute(arrlist);

			}

			catch (Exception e) {
			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// A load is queued on every resume, so returning to this screen fetches the names and
		// avatars again.
		hand.postDelayed(runname, 5000);
		flag = preferences.getBoolean("flag", true);
		if (flag) {
			mp.start();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				if (mp != null && mp.isPlaying()) {
					mp.pause();

				}
			} else if (state == TelephonyManager.CALL_STATE_IDLE) {

			} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				if (mp != null && mp.isPlaying()) {
					mp.pause();

				}
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// onResume starts the music again only when the preference allows it.
		mp.pause();
	}

	@Override
	public void onBackPressed() {
		// Back does not leave the screen; it opens a dialog that cannot be dismissed by touching
		// outside it, drawn over a transparent window background.
		CustomDialogClass cdd = new CustomDialogClass(SwipeGame1.this);
		cdd.setCancelable(false);
		cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cdd.show();
	}

	/**
	 * Queued on hand 100 ms after a correct swipe so that a new arrow replaces the solved one.
	 */
	Runnable run = new Runnable() {

		@Override
		public void run() {
			genraterandom();

		}
	};

	private void genraterandom() {
		zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
		Random r = new Random();
		// The index is final because the listener below captures it to judge the swipe against
		// this arrow.
		final int i = r.nextInt(8);
		imageView.setAnimation(zoomin);
		imageView.setImageResource(imageid[i]);

		// One pair of effect players serves every round and is released in onDestroy.
		if (right == null) {
			right = MediaPlayer.create(getApplicationContext(), R.raw.click);
			wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
		}
		// A new listener replaces the previous one for every arrow. After a wrong swipe no new
		// arrow is drawn, so the same arrow and listener stay until the player swipes correctly.
		maingamelay.setOnTouchListener(new OnSwipeTouchListener(SwipeGame1.this) {
			public void onSwipeTop() {
				// The click sound plays on every swipe, right or wrong; a wrong swipe plays the
				// wrong sound as well.
				right.start();
				// Top image
				if ((imageid[i] == imageid[0]) || (imageid[i] == imageid[5])) {
					hand.postDelayed(run, 100);
					swipescore = swipescore + 5;
					mplayerscore1.setText("" + swipescore);
					Splash.onUpdateNextpeerJAVA(SwipeGame1.this,
							swipescore);
					Splash.onupdatescore(swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn,
							zoomout, R.drawable.correct_icon);
				}

				else {
					wrong.start();
					// Scores move only in steps of 5 from 0, so this guard keeps the score from
					// going below zero: 0 stays 0, and 5 becomes 0.
					if (swipescore != 0) {
						swipescore = swipescore - 5;
					}
					mplayerscore1.setText("" + swipescore);
					Splash.onUpdateNextpeerJAVA(SwipeGame1.this,
							swipescore);
					Splash.onupdatescore(swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn,
							zoomout, R.drawable.cross_icon);

				}

			}

			public void onSwipeRight() {
				right.start();
				// Right side image
				if ((imageid[i] == imageid[3]) || (imageid[i] == imageid[6])) {
					hand.postDelayed(run, 100);
					swipescore = swipescore + 5;
					mplayerscore1.setText("" + swipescore);
					Splash.onUpdateNextpeerJAVA(SwipeGame1.this,
							swipescore);
					Splash.onupdatescore(swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn,
							zoomout, R.drawable.correct_icon);
				}

				else {
					wrong.start();
					if (swipescore != 0) {
						swipescore = swipescore - 5;
					}
					Splash.onUpdateNextpeerJAVA(SwipeGame1.this,
							swipescore);
					Splash.onupdatescore(swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					mplayerscore1.setText("" + swipescore);
					AnimationEffect.Headereffect(playerleftheaderbtn,
							zoomout, R.drawable.cross_icon);

				}
			}

			public void onSwipeLeft() {
				right.start();
				// Left side image
				if ((imageid[i] == imageid[2]) || (imageid[i] == imageid[7])) {
					hand.postDelayed(run, 100);
					swipescore = swipescore + 5;
					mplayerscore1.setText("" + swipescore);
					Splash.onUpdateNextpeerJAVA(SwipeGame1.this,
							swipescore);
					Splash.onupdatescore(swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn,
							zoomout, R.drawable.correct_icon);
				}

				else {
					wrong.start();
					if (swipescore != 0) {
						swipescore = swipescore - 5;
					}
					Splash.onUpdateNextpeerJAVA(SwipeGame1.this,
							swipescore);
					Splash.onupdatescore(swipescore);
					mplayerscore1.setText("" + swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn,
							zoomout, R.drawable.cross_icon);

				}
			}

			public void onSwipeBottom() {
				right.start();
				// Bottom image
				if ((imageid[i] == imageid[1]) || (imageid[i] == imageid[4])) {
					hand.postDelayed(run, 100);
					swipescore = swipescore + 5;
					mplayerscore1.setText("" + swipescore);
					Splash.onUpdateNextpeerJAVA(SwipeGame1.this,
							swipescore);
					Splash.onupdatescore(swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn,
							zoomout, R.drawable.correct_icon);
				}

				else {
					wrong.start();
					if (swipescore != 0) {
						swipescore = swipescore - 5;
					}
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					mplayerscore1.setText("" + swipescore);
					Splash.onUpdateNextpeerJAVA(SwipeGame1.this,
							swipescore);
					Splash.onupdatescore(swipescore);
					AnimationEffect.Headereffect(playerleftheaderbtn,
							zoomout, R.drawable.cross_icon);

				}
			}

		});
	}

	private class GetImagesTask extends
			AsyncTask<ArrayList<String>, Void, Bitmap[]> {

		@Override
		protected Bitmap[] doInBackground(ArrayList<String>... urls) {

			// Entry 0 is player one's avatar and entry 1 is player two's; either is null when its
			// download failed.
			Bitmap[] map = new Bitmap[2];
			ArrayList<String> passed = urls[0];
			String url1 = passed.get(0);
			String url2 = passed.get(1);
			map[0] = downloadImage(url1);
			map[1] = downloadImage(url2);
			return map;
		}

		@Override
		protected void onPostExecute(Bitmap[] result) {
			Bitmap b1 = result[0];
			Bitmap b2 = result[1];

			try {
				// Each avatar is saved as a PNG in app-private storage, and its bitmap is recycled
				// after writing; a failed download leaves its file empty. The images shown are the
				// copies read back from these files.
				StaticId.IMAGEPATH1 = "bitmap.png";
				FileOutputStream fos1 = openFileOutput(StaticId.IMAGEPATH1,
						Context.MODE_PRIVATE);
				if (b1 != null) {
					b1.compress(Bitmap.CompressFormat.PNG, 100, fos1);
					b1.recycle();
				}
				fos1.close();

				StaticId.IMAGEPATH2 = "bitmap1.png";
				FileOutputStream fos2 = openFileOutput(StaticId.IMAGEPATH2,
						Context.MODE_PRIVATE);
				if (b2 != null) {
					b2.compress(Bitmap.CompressFormat.PNG, 100, fos2);
					b2.recycle();
				}
				fos2.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// If writing failed, reading can fail too, and the catch then leaves bmp1 or bmp2
				// at their earlier value, which is null on the first load.
				FileInputStream fis1 = openFileInput(StaticId.IMAGEPATH1);
				bmp1 = BitmapFactory.decodeStream(fis1);
				fis1.close();

				FileInputStream fis2 = openFileInput(StaticId.IMAGEPATH2);
				bmp2 = BitmapFactory.decodeStream(fis2);
				fis2.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

			playerimag1.setImageBitmap(bmp1);
			playerimg2.setImageBitmap(bmp2);

		}

		// download function
		private Bitmap downloadImage(String url) {
			// Initialize the bitmap
			Bitmap bitmap = null;
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			// A sample size of 1 decodes the image at full resolution.
			bmOptions.inSampleSize = 1;
			try {
				// A null stream, from a non-200 reply or a failed connection, makes decodeStream
				// return null, and that null is passed back.
				InputStream in = getHttpConnection(url);
				bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
				if (in != null) {
					in.close();
				}

			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// Return the downloaded bitmap
			return bitmap;

		}

		private InputStream getHttpConnection(String urlString)
				throws IOException {
			InputStream stream = null;
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();

			try {
				// A URL that is not HTTP fails this cast; the catch below then returns null. A
				// malformed URL instead throws from new URL above, and downloadImage catches that.
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();

				// Only a 200 reply yields a stream; any other status closes the connection and
				// returns null.
				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					stream = httpConnection.getInputStream();
				} else {
					httpConnection.disconnect();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return stream;
		}
	}

	// Player 2 logic ends

	// Start Time

	public class MyCountDownTimer2 {
		int i = 0, progress = 0;

		private long millisInFuture;
		private long countDownInterval;

		public MyCountDownTimer2(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
		}

		public void Start() {

			// Replacing handler here means onDestroy's removeCallbacks always works on the newest
			// timer's queue.
			handler = new Handler();
			Log.v(TAG, "starting");
			counter = new Runnable() {

				@Override
				public void run() {

					// With 10000 ms and 1000 ms steps, ticks see 10000, 9000 … 1000 and then 0,
					// which ends the countdown and starts the round.
					if (millisInFuture <= 0) {
						Log.v(TAG, "done");
						mainlayoutrel.setBackgroundColor(getResources()
								.getColor(R.color.swipescreen1_background));
						donutprogress.setVisibility(View.VISIBLE);
						donutprogress1.setVisibility(View.GONE);
						processlay.setVisibility(View.GONE);
						maingamelay.setVisibility(View.VISIBLE);
						// Cleared just before play begins, so swipes made during the countdown
						// cannot count.
						swipescore = 0;
						myCountDownTimer = new MyCountDownTimer(30000, 1000);
						myCountDownTimer.Start();
						genraterandom();
						time.setText("Time");
					} else {
						time.setText("Start IN");
						Splash.onupdatescore(0);
						// Seconds left times 10 fills the start ring: 10 s gives 100, 1 s gives
						// 10.
						progress = (int) (millisInFuture / 1000);
						donutprogress1.setProgress(progress * 10);
						millisInFuture -= countDownInterval;
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			// The first tick comes one interval after Start, not at once.
			handler.postDelayed(counter, countDownInterval);
		}
	}

	public class MyCountDownTimer {
		int i = 0, progress = 0;

		private long millisInFuture;

		private long countDownInterval;

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
		}

		public void Start() {

			handler = new Handler();
			Log.v(TAG, "starting");
			counter = new Runnable() {

				@Override
				public void run() {

					if (millisInFuture <= 0) {
						Log.v(TAG, "done");
						progress = 0;
						// The opponent's final score comes from App at the moment of time-out.
						int s = ((App) getApplication()).getscore();
						// Both scores are written to "MyPref" and committed before this screen
						// finishes and MathOpration starts.
						final SharedPreferences preferences = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						// get editor
						Editor editor = preferences.edit();
						// save
						editor.putInt("p1swipes1core", swipescore);
						editor.putInt("p2swipes1core", s);
						System.out.println("p2swipes1core:" + s);

						// commit
						editor.commit();
						finish();
						Intent inte = new Intent(SwipeGame1.this,
								MathOpration.class);
						startActivity(inte);
						mplayerscore2.setText("" + s);

					} else {
						// Seconds left before this tick's decrement: 30 at the first tick and 1 at
						// the last.
						progress = (int) ((millisInFuture) / 1000);
						Log.v(TAG,
								Long.toString(progress) + " seconds remain");
						int s = ((App) getApplication()).getscore();
						mplayerscore2.setText("" + s);
						// A rise or fall in the opponent's score since the last tick flashes a
						// tick or a cross on the right header; no change shows nothing.
						if (s > checkscore) {
							checkscore = s;
							playerrightheaderbtn
									.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(
									playerrightheaderbtn, zoomout,
									R.drawable.correct_icon);
						} else if (s < checkscore) {
							checkscore = s;
							playerrightheaderbtn
									.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(
									playerrightheaderbtn, zoomout,
									R.drawable.cross_icon);
						}
						millisInFuture -= countDownInterval;
						// Scaling by 3.33 maps 30 seconds to about 99 on the ring, and 1 second to
						// 3.
						donutprogress.setProgress((int) (progress * 3.33f));
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}

	/**
	 * Register google analytic screen
	 */
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

		// Along with the EasyTracker start, one screen-view hit named SwipeGame1 is sent to the
		// tracker configured by analytic_id.
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker(
				getString(R.string.analytic_id));
		Map<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "SwipeGame1");
		easyTracker.send(hitParameters);
	}

}
