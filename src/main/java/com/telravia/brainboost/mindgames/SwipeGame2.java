/*
 * Runs a timed swipe game between two players: a pre-start countdown, then a 30-second round in
 * which the player swipes a randomly chosen shape left or right while the second player's score is
 * polled from App every second. A correct swipe adds 5 points and a wrong one takes 5 off,
 * stopping at zero. Each change also pushes a running total to Splash, which adds two scores
 * stored in the MyPref preferences. The swipe rule's memory (the last correctly swiped shape and
 * its direction) lives in the Swipegamepref preferences. It is read and rewritten by the touch
 * listener that genraterandom installs anew each round. When the game timer ends, both scores are
 * saved, the activity finishes and ResultActivity opens; onDestroy then resets the swipe memory
 * and the static scores.
 */
package com.telravia.brainboost.mindgames;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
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
import java.util.HashMap;
import java.util.Random;

/**
 * Its state is spread over instance fields, static score fields shared by every instance, and two
 * SharedPreferences files; the two timer inner classes and the swipe listener all write to the
 * same fields.
 */
public class SwipeGame2 extends ActionBarActivity {

	SharedPreferences preferences;
	LinearLayout headermainlay, maingamelay;
	TextView mplayername1, mplayerscore1, mplayername2, mplayerscore2, time;
	CircularImageView playerimag1, playerimg2;
	RelativeLayout mainlayoutrel, processlay;
	/**
	 * Each timer's Start replaces this, so it holds the handler of the most recently started
	 * timer, and that is the one onDestroy removes counter from.
	 */
	Handler handler = new Handler();
	/**
	 * Runnable of the latest started timer, overwritten by each Start. The pre-start timer stops
	 * reposting once it starts the game timer, so from then on this points at the game timer's
	 * runnable.
	 */
	Runnable counter;
	DonutProgress1 donutprogress1;
	DonutProgress donutprogress;
	boolean kleft = true, flagrigth = true;
	Bitmap bmp1, bmp2;
	/**
	 * Index into imageid of the shape now shown, 0 to 2; the swipe handlers compare it with the
	 * stored rendomval.
	 */
	int i;
	MediaPlayer mp;
	Vibrator vibrate;
	/**
	 * Posts run after a correct swipe's roll-off animation ends, which starts the next round.
	 */
	Handler hand = new Handler();
	/**
	 * Created by the first genraterandom call, together with wrong; onDestroy releases both only
	 * when this one is set.
	 */
	MediaPlayer right;
	MediaPlayer wrong;
	/**
	 * Shape drawables picked by nextInt(3) in genraterandom, so the array length and that bound
	 * must change together.
	 */
	int[] imageid = { R.drawable.swipe_shape1, R.drawable.swipe_shape2,
			R.drawable.swipe_shape3 };
	ImageView playerleftheaderbtn, playerrightheaderbtn, imageView;
	/**
	 * zoomout is loaded once in onCreate and shared by every header icon effect; bounce is rebuilt
	 * each round.
	 */
	Animation zoomout, bounce;
	AdMobUtils ad;
	/**
	 * Static, so these outlive the activity and are shared by any instance. swipescore is the
	 * player's score in steps of 5, and checkscore is the last second-player score seen by the
	 * game timer. Both are reset in onDestroy, and swipescore again when the round starts.
	 */
	static int swipescore, k = 0, j = 0, checkscore = 0;

	/**
	 * Music switch read from the default preferences under flag, true when absent; it is read
	 * again on each resume.
	 */
	Boolean flag;
	MyCountDownTimer myCountDownTimer;
	MyCountDownTimer2 myCountDownTimer2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swipe_screen_2);
		// The banner loads into the adView inside this layout, so setContentView has to come
		// first.
		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
		ActionBar actionbar = getSupportActionBar();
		actionbar.hide();
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		flag = preferences.getBoolean("flag", true);

		// Created before the call listener is registered, because that listener pauses this
		// player.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.backs);
		// The call listener pauses the music while a call rings or is active.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		// With the switch off, the player is created but not started; onResume reads the switch
		// again and starts it if it has since been turned on.
		if (flag) {
			mp.setLooping(true);
			mp.start();
		} else {
			mp.pause();
		}

		imageView = (ImageView) findViewById(R.id.imageview1);
		maingamelay = (LinearLayout	) findViewById(R.id.maingamelay);
		
		processlay = (RelativeLayout) findViewById(R.id.processlay);

		mplayername1 = (TextView) findViewById(R.id.mplayername1);
		mplayerscore1 = (TextView) findViewById(R.id.mplayerscore1);

		mplayername2 = (TextView) findViewById(R.id.mplayername2);
		mplayerscore2 = (TextView) findViewById(R.id.mplayerscore2);

		playerimag1 = (CircularImageView) findViewById(R.id.mplayername1img);
		playerimg2 = (CircularImageView) findViewById(R.id.mplayername2img);

		headermainlay = (LinearLayout) findViewById(R.id.headermainlay);
		headermainlay.setBackgroundColor(getResources().getColor(
				R.color.header_background_tor1));

		time = (TextView) findViewById(R.id.time);

		playerleftheaderbtn = (ImageView) findViewById(R.id.playerleftheaderbtn);
		playerrightheaderbtn = (ImageView) findViewById(R.id.playerrightheaderbtn);

		donutprogress = (DonutProgress) findViewById(R.id.donut_progress1);
		donutprogress1 = (DonutProgress1) findViewById(R.id.donut_progress2);

		mainlayoutrel = (RelativeLayout) findViewById(R.id.mainlayoutrel);

		// Used for the 200 ms buzz on every wrong swipe.
		vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Pre-start countdown of 10000 ms in 1000 ms steps. The first tick is posted one step
		// later and the finishing tick comes ten steps after that, so the game screen appears
		// about 11 seconds after this call.
		myCountDownTimer2 = new MyCountDownTimer2(10000, 1000);
		myCountDownTimer2.Start();
		
		
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_in1);
		
		StaticId.CHECK_ROUND = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Both player photos come from app-private files named in StaticId. One try covers
			// both, so a failure on the first file also skips the second, and the exception is
			// only printed.
			FileInputStream is = this.openFileInput(StaticId.IMAGEPATH1);
			bmp1 = BitmapFactory.decodeStream(is);
			is.close();

			FileInputStream is1 = this.openFileInput(StaticId.IMAGEPATH2);
			bmp2 = BitmapFactory.decodeStream(is1);
			is1.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		mplayername1.setText(StaticId.NAMEP1);
		mplayername2.setText(StaticId.NAMEP2);
		playerimag1.setImageBitmap(bmp1);
		playerimg2.setImageBitmap(bmp2);

		// Read again so that a change made while paused takes effect; onPause always pauses the
		// music.
		flag = preferences.getBoolean("flag", true);
		if (flag) {
			mp.start();
		}

	}

	/**
	 * Pre-start countdown that fills donutprogress1, then swaps to the game layout and starts the
	 * game timer. Each Start call replaces the activity's shared handler and counter fields.
	 */
	public class MyCountDownTimer2 {
		private long millisInFuture;
		private long countDownInterval;
		int i = 0, progress = 0;

		public MyCountDownTimer2(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
		}

		public void Start() {
			handler = new Handler();

			Log.v("status", "starting");

			counter = new Runnable() {
				@Override
				public void run() {

					// Finishing tick: hide the countdown donut, show the game donut and layout,
					// zero the player's score, and start the game timer before the first shape is
					// drawn.
					if (millisInFuture <= 0) {
						Log.v("status", "done");
						mainlayoutrel.setBackgroundColor(getResources()
								.getColor(R.color.swipegem2_background));
						donutprogress.setVisibility(View.VISIBLE);
						donutprogress1.setVisibility(View.GONE);
						processlay.setVisibility(View.GONE);
						maingamelay.setVisibility(View.VISIBLE);
						
						swipescore = 0;
						// Starting the game timer from inside this runnable replaces counter, so
						// from here on onDestroy cancels the game timer.
						myCountDownTimer = new MyCountDownTimer(30000, 1000);
						myCountDownTimer.Start();
						
						genraterandom();

						time.setText("Time");
					} else {

						time.setText("Start IN");
						// Keeps the reported score at 0 on every countdown tick.
						Splash.onupdatescore(0);
						// The cast binds before the division, but for these values the result is
						// the same: 10000 gives 10, drawn as 100, down to 1000, which gives 1,
						// drawn as 10.
						progress = (int) millisInFuture / 1000;
						donutprogress1.setProgress(progress * 10);

						// Decremented after drawing, so the first tick shows the full value and
						// the tick that reaches 0 takes the finishing branch instead.
						millisInFuture -= countDownInterval;

						handler.postDelayed(this, countDownInterval);
					}
				}
			};

			handler.postDelayed(counter, countDownInterval);

		}
	}

	/**
	 * Game timer: each second it draws the remaining time, polls the second player's score from
	 * App and flashes an icon when that score has moved. At zero it saves both scores and hands
	 * over to ResultActivity.
	 */
	public class MyCountDownTimer {
		private long millisInFuture;
		private long countDownInterval;
		int i = 0, progress = 0;

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
		}

		public void Start() {
			handler = new Handler();

			Log.v("status", "starting");

			counter = new Runnable() {
				@Override
				public void run() {
					if (millisInFuture <= 0) {
						Log.v("status", "done");
						progress = 0;
						// The second player's score as App holds it at the end of the round.
						int c = ((App) getApplication()).getscore();
						SharedPreferences pref = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						SharedPreferences.Editor editor = pref.edit();
		
			
						// Saved in MyPref before leaving; commit writes synchronously, so both
						// values are stored before ResultActivity starts.
						editor.putInt("p1swipe2score", swipescore);
						editor.putInt("p2swipe2score", c);
						System.out.println("p2swipe2score" + c);
						editor.commit();
						
						// Final total handed to Splash before the activity closes: this game's
						// score and the two stored ones, as the running reports send it.
						Splash.onStopNextpeerJAVA(swipescore + pref.getInt("p1swipes1core", 0)
								+ pref.getInt("p1mathoperationscore", 0));
						// finish only schedules the close, so the startActivity call and the label
						// update below still run on this tick.
						finish();
						Intent inte = new Intent(SwipeGame2.this,
								ResultActivity.class);
						startActivity(inte);
	
						mplayerscore2.setText(c + "");

					} else {

						// A 30-second round gives progress 30 down to 1; times 3.33 and truncated,
						// that draws 99 on the first tick and 3 on the last one.
						progress = (int) millisInFuture / 1000;
						Log.v("status", Long.toString(progress)
								+ " seconds remain");

						millisInFuture -= countDownInterval;

						donutprogress.setProgress((int) (progress * 3.33f));
						int c = ((App) getApplication()).getscore();
						mplayerscore2.setText(c + "");

						// checkscore holds the previous tick's value, so an icon flashes only on a
						// tick where the score changed: a rise shows the correct icon and a fall
						// the cross. An unchanged score shows nothing new.
						if (c > checkscore) {
							checkscore = c;
							playerrightheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerrightheaderbtn,
									zoomout, R.drawable.correct_icon);
						} else if (c < checkscore) {
							checkscore = c;
							playerrightheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerrightheaderbtn,
									zoomout, R.drawable.cross_icon);
						}

						handler.postDelayed(this, countDownInterval);
					}
				}
			};

			handler.postDelayed(counter, countDownInterval);

		}
	}

	/**
	 * Restores the swipe rule to its starting state (rendomval 0, no last direction) so the next
	 * game's first right swipe hits the opening branch.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Off before mp is released, since the listener touches it.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);
		SharedPreferences pref = getApplicationContext()
				.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("rendomval", 0);
		editor.putBoolean("direcright", false);
		editor.putBoolean("direcleft", false);
		editor.commit();
		editor.clear();
		// The static scores are zeroed so the next instance starts from 0.
		checkscore = 0;
		swipescore = 0;
		// Stops the pending tick, so a destroyed activity does not finish the round or open
		// ResultActivity; only the most recently stored counter is removed.
		handler.removeCallbacks(counter);
		// stop runs only while playing; release follows in either case.
		if (mp.isPlaying()) {
			mp.stop();
		}
		mp.release();
		if (right != null) {
			right.release();
			wrong.release();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses only the music; the timers keep ticking, since nothing here removes their
		// callbacks.
		mp.pause();

	}

	@Override
	public void onBackPressed() {
		// super is not called, so back does not close the game. The dialog is shown with a
		// transparent window and cannot be cancelled with back or outside taps.
		final CustomDialogClass cdd = new CustomDialogClass(SwipeGame2.this);
		cdd.setCancelable(false);
		cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cdd.show();

	}

	// Pauses the background music while a call rings or is active
	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		public void onCallStateChanged(int state, String incomingNumber) {
			// Only ringing and off-hook pause the music; idle is not handled, so the music does
			// not resume when a call ends.
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.pause();
					}
				}

			} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.pause();
					}
				}

			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	/**
	 * Picks one of the three shapes at random and reinstalls the swipe listener. It runs once per
	 * round, so the bounce animation and listener are created again each time; the MediaPlayers
	 * only on the first round, and onDestroy releases them.
	 */
	private void genraterandom() {
		if (right == null) {
			right = MediaPlayer.create(getApplicationContext(), R.raw.swipeee);
			wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
		}
		bounce = AnimationUtils.loadAnimation(SwipeGame2.this, R.anim.bounce);
		bounce.setInterpolator(new AccelerateDecelerateInterpolator());
		bounce.setFillAfter(true);

		// A fresh Random each round, so the same shape can come up twice in a row, which is what
		// makes the same-direction rule reachable.
		Random r = new Random();
		i = r.nextInt(3);
		imageView.setImageResource(imageid[i]);

		// Roll the shape off screen to the right or to the left
		final AnimationSet rollingInright = new AnimationSet(true);

		// Moves the view five times its own width to the right while it turns twice about its
		// centre, both over 750 ms; the left set below mirrors it with -5.
		Animation movingright = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				5.0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f);
		movingright.setDuration(750);
		Animation rotatingright = new RotateAnimation(0f, 720f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		rotatingright.setDuration(750);
		rollingInright.addAnimation(rotatingright);
		rollingInright.addAnimation(movingright);

		final AnimationSet rollingInleft = new AnimationSet(true);

		Animation movingleft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
				-5.0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f);
		movingleft.setDuration(750);
		Animation rotatingleft = new RotateAnimation(0f, 720f,
				Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
				.5f);
		rotatingleft.setDuration(750);
		rollingInleft.addAnimation(rotatingleft);
		rollingInleft.addAnimation(movingleft);

		// A repeated shape must be swiped the same way as before, a new shape the other way
		maingamelay.setOnTouchListener(new OnSwipeTouchListener(this) {

			// rendomval is the last correctly swiped shape, and the two flags record that swipe's
			// direction; every scoring branch stores exactly one flag as true. After a left swipe,
			// right is correct only for a new shape; after a right swipe, only for the same shape.
			// Example: with (2, right) stored and shape 2 shown, a right swipe scores; with shape
			// 0 shown, it costs 5 points.
			@Override
			public void onSwipeRight() {
				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
				// rendomval defaults to 0, which is also a real shape index, so the opening case
				// is told apart by both flags being false.
				int old = pref.getInt("rendomval", 0);
				boolean chkdir = pref.getBoolean("direcright", false);
				boolean chkdirleft = pref.getBoolean("direcleft", false);

				// Opening case: no shape swiped yet, the state onDestroy leaves behind. Any right
				// swipe scores here.
				if (old == 0 && chkdir == false && chkdirleft == false) {
					right.start();
					SharedPreferences pref1 = getApplicationContext()
							.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
					SharedPreferences.Editor editor = pref1.edit();
					editor.putInt("rendomval", i);
					editor.putBoolean("direcright", true);
					editor.putBoolean("direcleft", false);
					editor.commit();
					imageView.startAnimation(rollingInright);
					swipescore += 5;
					mplayerscore1.setText(swipescore + "");
					SharedPreferences pref2 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
					int p1t1 = pref2.getInt("p1swipes1core", 0);
					int p1t2 = pref2.getInt("p1mathoperationscore", 0);
					// Running total sent to Splash: this game's score plus the stored swipe and
					// math scores, each 0 when absent. For example, 15 here with 20 and 10 stored
					// sends 45.
					int p1tt1 = swipescore + p1t1 + p1t2;
					Splash.onUpdateNextpeerJAVA(p1tt1);
					Splash.onupdatescore(swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect
							.Headereffect(playerleftheaderbtn, zoomout,
									R.drawable.correct_icon);
					rollingInright
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation arg0) {

								}

								@Override
								public void onAnimationRepeat(Animation arg0) {

								}

								@Override
								public void onAnimationEnd(Animation arg0) {
									// The next round starts 1 ms after the roll-off ends. Only
									// scoring swipes get here, so after a wrong swipe the same
									// shape and listener stay in place.
									hand.postDelayed(run, 1);

								}
							});

				} else if (old == i && chkdir && chkdirleft) {
					right.start();
					SharedPreferences pref1 = getApplicationContext()
							.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
					SharedPreferences.Editor editor = pref1.edit();
					editor.putInt("rendomval", i);
					editor.putBoolean("direcright", true);
					editor.putBoolean("direcleft", false);
					editor.commit();
					swipescore += 5;
					mplayerscore1.setText(swipescore + "");
					SharedPreferences pref2 = getApplicationContext()
							.getSharedPreferences("MyPref", MODE_PRIVATE);
					int p1t1 = pref2.getInt("p1swipes1core", 0);
					int p1t2 = pref2.getInt("p1mathoperationscore", 0);
					int p1tt1 = swipescore + p1t1 + p1t2;
					Splash.onUpdateNextpeerJAVA(p1tt1);
					Splash.onupdatescore(swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect
							.Headereffect(playerleftheaderbtn, zoomout,
									R.drawable.correct_icon);
					imageView.startAnimation(rollingInright);
					rollingInright
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation arg0) {

								}

								@Override
								public void onAnimationRepeat(Animation arg0) {

								}

								@Override
								public void onAnimationEnd(Animation arg0) {

									hand.postDelayed(run, 1);

								}
							});

				} else if (chkdir == false && chkdirleft == true) {
					// The last correct swipe was left, so only a different shape may go right.
					if (old != i) {
						right.start();
						SharedPreferences pref1 = getApplicationContext()
								.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
						SharedPreferences.Editor editor = pref1.edit();
						editor.putInt("rendomval", i);
						editor.putBoolean("direcright", true);
						editor.putBoolean("direcleft", false);
						editor.commit();
						swipescore += 5;
						mplayerscore1.setText(swipescore + "");
						SharedPreferences pref2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						int p1t1 = pref2.getInt("p1swipes1core", 0);
						int p1t2 = pref2.getInt("p1mathoperationscore", 0);
						int p1tt1 = swipescore + p1t1 + p1t2;
						Splash.onUpdateNextpeerJAVA(p1tt1);
						Splash.onupdatescore(swipescore);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.correct_icon);
						imageView.startAnimation(rollingInright);
						rollingInright
								.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation arg0) {

									}

									@Override
									public void onAnimationRepeat(Animation arg0) {

									}

									@Override
									public void onAnimationEnd(Animation arg0) {

										hand.postDelayed(run, 1);

									}
								});

					} else {
						// Wrong swipe: the stored shape and direction are left unchanged, so the
						// next try is judged against the same memory.
						wrong.start();

						// Scores move from 0 in steps of 5, so skipping the subtraction at 0 keeps
						// the score from going negative.
						if (swipescore != 0) {
							swipescore -= 5;

						}
						SharedPreferences pref2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						int p1t1 = pref2.getInt("p1swipes1core", 0);
						int p1t2 = pref2.getInt("p1mathoperationscore", 0);
						int p1tt1 = swipescore + p1t1 + p1t2;
						Splash.onUpdateNextpeerJAVA(p1tt1);
						Splash.onupdatescore(swipescore);
						mplayerscore1.setText(swipescore + "");

						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.cross_icon);
						vibrate.vibrate(200);

					}
				} else if (chkdir == true && chkdirleft == false) {
					// The last correct swipe was right, so the same shape must go right again.
					if (old == i) {
						right.start();
						SharedPreferences pref1 = getApplicationContext()
								.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
						// This branch fills the editor after updating the score, unlike the
						// others; the values stored are the same.
						SharedPreferences.Editor editor = pref1.edit();
						swipescore += 5;
						mplayerscore1.setText(swipescore + "");
						SharedPreferences pref2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						int p1t1 = pref2.getInt("p1swipes1core", 0);
						int p1t2 = pref2.getInt("p1mathoperationscore", 0);
						int p1tt1 = swipescore + p1t1 + p1t2;
						Splash.onUpdateNextpeerJAVA(p1tt1);
						Splash.onupdatescore(swipescore);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.correct_icon);
						editor.putInt("rendomval", i);
						editor.putBoolean("direcright", true);
						editor.putBoolean("direcleft", false);
						editor.commit();
						imageView.startAnimation(rollingInright);
						rollingInright
								.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation arg0) {

									}

									@Override
									public void onAnimationRepeat(Animation arg0) {

									}

									@Override
									public void onAnimationEnd(Animation arg0) {

										hand.postDelayed(run, 1);

									}
								});
					} else {
						wrong.start();
						if (swipescore != 0) {
							swipescore -= 5;
						}
						SharedPreferences pref2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						int p1t1 = pref2.getInt("p1swipes1core", 0);
						int p1t2 = pref2.getInt("p1mathoperationscore", 0);
						int p1tt1 = swipescore + p1t1 + p1t2;
						Splash.onUpdateNextpeerJAVA(p1tt1);
						Splash.onupdatescore(swipescore);
						mplayerscore1.setText(swipescore + "");

						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.cross_icon);
						vibrate.vibrate(200);

					}

				} else {
					// Reached when the flags match no rule above, for example both false with
					// rendomval other than 0.
					wrong.start();
					if (swipescore != 0) {
						swipescore -= 5;
					}
					SharedPreferences pref2 = getApplicationContext()
							.getSharedPreferences("MyPref", MODE_PRIVATE);
					int p1t1 = pref2.getInt("p1swipes1core", 0);
					int p1t2 = pref2.getInt("p1mathoperationscore", 0);
					int p1tt1 = swipescore + p1t1 + p1t2;
					Splash.onUpdateNextpeerJAVA(p1tt1);
					Splash.onupdatescore(swipescore);
					mplayerscore1.setText(swipescore + "");

					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn, zoomout,
							R.drawable.cross_icon);
					vibrate.vibrate(200);

				}

			}

			// Mirror of onSwipeRight, but with no opening case: with both flags false, a left
			// swipe falls through to the last branch. So the first scoring swipe of a game must go
			// right.
			@Override
			public void onSwipeLeft() {

				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
				int old = pref.getInt("rendomval", 0);
				boolean chkdir = pref.getBoolean("direcleft", false);

				boolean chkdirright = pref.getBoolean("direcright", false);
				if (old == i && chkdir == true && chkdirright == true) {
					right.start();
					SharedPreferences pref1 = getApplicationContext()
							.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
					SharedPreferences.Editor editor = pref1.edit();
					editor.putInt("rendomval", i);
					editor.putBoolean("direcright", false);
					editor.putBoolean("direcleft", true);
					editor.commit();
					swipescore += 5;
					mplayerscore1.setText(swipescore + "");
					SharedPreferences pref2 = getApplicationContext()
							.getSharedPreferences("MyPref", MODE_PRIVATE);
					int p1t1 = pref2.getInt("p1swipes1core", 0);
					int p1t2 = pref2.getInt("p1mathoperationscore", 0);
					int p1tt1 = swipescore + p1t1 + p1t2;
					Splash.onUpdateNextpeerJAVA(p1tt1);
					Splash.onupdatescore(swipescore);
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect
							.Headereffect(playerleftheaderbtn, zoomout,
									R.drawable.correct_icon);
					imageView.startAnimation(rollingInleft);
					rollingInleft
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(Animation arg0) {

								}

								@Override
								public void onAnimationRepeat(Animation arg0) {

								}

								@Override
								public void onAnimationEnd(Animation arg0) {

									hand.postDelayed(run, 1);

								}
							});
				} else if (chkdir == false && chkdirright == true) {
					// The last correct swipe was right, so only a different shape may go left.
					// Example: with (2, right) stored and shape 0 shown, a left swipe scores and
					// stores (0, left).
					if (old != i) {
						right.start();
						SharedPreferences pref1 = getApplicationContext()
								.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
						SharedPreferences.Editor editor = pref1.edit();
						editor.putInt("rendomval", i);
						editor.putBoolean("direcright", false);
						editor.putBoolean("direcleft", true);
						editor.commit();
						swipescore += 5;
						mplayerscore1.setText(swipescore + "");
						SharedPreferences pref2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						int p1t1 = pref2.getInt("p1swipes1core", 0);
						int p1t2 = pref2.getInt("p1mathoperationscore", 0);
						int p1tt1 = swipescore + p1t1 + p1t2;
						Splash.onUpdateNextpeerJAVA(p1tt1);
						Splash.onupdatescore(swipescore);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.correct_icon);
						imageView.startAnimation(rollingInleft);
						rollingInleft
								.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation arg0) {

									}

									@Override
									public void onAnimationRepeat(Animation arg0) {

									}

									@Override
									public void onAnimationEnd(Animation arg0) {

										hand.postDelayed(run, 1);

									}
								});
					} else {
						wrong.start();
						if (swipescore != 0) {
							swipescore -= 5;
						}
						SharedPreferences pref2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						int p1t1 = pref2.getInt("p1swipes1core", 0);
						int p1t2 = pref2.getInt("p1mathoperationscore", 0);
						int p1tt1 = swipescore + p1t1 + p1t2;
						Splash.onUpdateNextpeerJAVA(p1tt1);
						Splash.onupdatescore(swipescore);
						mplayerscore1.setText(swipescore + "");

						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.cross_icon);
						vibrate.vibrate(200);
					}
				} else if (chkdir == true && chkdirright == false) {
					// The last correct swipe was left, so the same shape must go left again.
					if (old == i) {
						right.start();
						SharedPreferences pref1 = getApplicationContext()
								.getSharedPreferences("Swipegamepref", MODE_PRIVATE);
						SharedPreferences.Editor editor = pref1.edit();
						editor.putInt("rendomval", i);
						editor.putBoolean("direcright", false);
						editor.putBoolean("direcleft", true);
						editor.commit();
						swipescore += 5;
						mplayerscore1.setText(swipescore + "");
						SharedPreferences pref2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						int p1t1 = pref2.getInt("p1swipes1core", 0);
						int p1t2 = pref2.getInt("p1mathoperationscore", 0);
						int p1tt1 = swipescore + p1t1 + p1t2;
						Splash.onUpdateNextpeerJAVA(p1tt1);
						Splash.onupdatescore(swipescore);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.correct_icon);
						imageView.startAnimation(rollingInleft);
						rollingInleft
								.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation arg0) {

									}

									@Override
									public void onAnimationRepeat(Animation arg0) {

									}

									@Override
									public void onAnimationEnd(Animation arg0) {

										hand.postDelayed(run, 1);

									}
								});
					} else {
						wrong.start();
						if (swipescore != 0) {
							swipescore -= 5;
						}
						SharedPreferences pref2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE);
						int p1t1 = pref2.getInt("p1swipes1core", 0);
						int p1t2 = pref2.getInt("p1mathoperationscore", 0);
						int p1tt1 = swipescore + p1t1 + p1t2;
						Splash.onUpdateNextpeerJAVA(p1tt1);
						Splash.onupdatescore(swipescore);
						mplayerscore1.setText(swipescore + "");

						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.cross_icon);
						vibrate.vibrate(200);

					}

				} else {
					// This includes the opening state, so a left swipe before any scoring right
					// swipe costs 5 points (nothing at 0).
					wrong.start();
					if (swipescore != 0) {
						swipescore -= 5;
					}

					SharedPreferences pref2 = getApplicationContext()
							.getSharedPreferences("MyPref", MODE_PRIVATE);
					int p1t1 = pref2.getInt("p1swipes1core", 0);
					int p1t2 = pref2.getInt("p1mathoperationscore", 0);
					int p1tt1 = swipescore + p1t1 + p1t2;
					Splash.onUpdateNextpeerJAVA(p1tt1);
					Splash.onupdatescore(swipescore);
					mplayerscore1.setText(swipescore + "");
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn, zoomout,
							R.drawable.cross_icon);
					vibrate.vibrate(200);
				}

			}
		});

	}

	/**
	 * Posted by hand after a correct swipe's animation; each call draws a new shape and replaces
	 * maingamelay's touch listener.
	 */
	Runnable run = new Runnable() {
		public void run() {

			genraterandom();
		}
	};

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop. An extra appview hit named SwipeGame2 goes to the
		// tracker whose id is stored in the analytic_id string.
		EasyTracker.getInstance(this).activityStart(this);
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker(
				getString(R.string.analytic_id));
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "SwipeGame2");
		easyTracker.send(hitParameters);
	}
}
