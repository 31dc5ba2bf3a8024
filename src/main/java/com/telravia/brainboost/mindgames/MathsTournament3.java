/*
 * Runs a timed addition round of a two-player tournament. After a ten-second "Start IN" countdown,
 * five random numbers appear at random spots on a four-row, three-column grid, and the player
 * picks their sum from four answer buttons. Each pick changes the score by five, reports the
 * running total through Splash and deals the next question through beginGame. Two Handler timers
 * share the handler and counter1 fields: MyCountDownTimer2 runs the lead-in and then starts
 * MyCount, which polls the opponent's score from App each second for 30 seconds before opening
 * ShowPreviousActivity. onDestroy stores both scores in the "MyPref" preferences and cancels
 * whichever timer is pending.
 */
package com.telravia.brainboost.mindgames;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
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
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravia.brainboost.mindgames.util.AdMobUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.github.lzyzsd.circleprogress.DonutProgress1;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

/**
 * Lifecycle callbacks keep the music, the call listener and the timers in step with the screen;
 * play itself begins only when the lead-in countdown ends and calls init.
 */
public class MathsTournament3 extends ActionBarActivity {

	Bitmap bmp1, bmp2;
	Vibrator vibrate;
	MediaPlayer mp, right, wrong;
	TextView tvleval;
	SharedPreferences preferences;
	/**
	 * Music preference read from key "flag", default true; onResume reads it again, so a change
	 * made on another screen takes effect on return.
	 */
	Boolean flag;
	CircularImageView playerimag1, playerimg2;
	RelativeLayout relativelayot, mainlayoutrel;
	LinearLayout linlay1, headermainlay;
	ImageView imageView, playerleftheaderbtn, playerrightheaderbtn;
	/**
	 * The four answer TextViews in BUTTON_IDS order; beginGame and the click handlers index them
	 * with positionOfAns, so init must fill the list before the first question.
	 */
	private ArrayList<TextView> ansBtns;
	public int str, str1;

	TextView mplayername1, mplayername2, mplayerscore1, mplayerscore2,
			roundtext, time, tv0, tv1, tv2, tv3, tv4;

	DonutProgress donutprogress;
	DonutProgress1 donutprogress1;
	
	/**
	 * Only handler is used; each timer's Start replaces it with a new Handler, so it points at the
	 * most recently started timer.
	 */
	Handler hand, handler;

	/**
	 * beginGame fills rows 0 to 11, with an x margin in column 0 and a y margin in column 1; the
	 * other columns stay zero.
	 */
	int[][] positions = new int[12][12];
	/**
	 * Inclusive bounds for the three wrong answers drawn by getRandomWithExclusion.
	 */
	int min = 10, max = 50;
	/**
	 * Index, 0 to 3, into ansBtns of the button that shows the correct sum; it is redrawn for
	 * every question.
	 */
	private int positionOfAns;
	Animation zoomout;
	
	private static final int[] BUTTON_IDS = { R.id.ans1, R.id.ans2, R.id.ans3,
			R.id.ans4 };

	/**
	 * result is the correct sum of the current question; score is this player's points, which
	 * change in steps of five and never drop below zero.
	 */
	int result = 0, score = 0;
	/**
	 * Length of the answer phase in milliseconds, which MyCount counts down in 30 one-second
	 * ticks.
	 */
	private final long starttime = 30000;
	/**
	 * Last opponent score seen by MyCount; because it is static, onDestroy resets it so the next
	 * round does not compare against a stale value.
	 */
	static int checkscore = 0;
	MyCount counter = new MyCount(starttime, 1000);
	/**
	 * The Runnable currently scheduled on handler; each timer's Start overwrites it, which lets
	 * onDestroy cancel whichever timer is live.
	 */
	Runnable counter1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mathstour3);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		flag = preferences.getBoolean("flag", true);

		right = MediaPlayer.create(getApplicationContext(), R.raw.click);
		wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);

		mp = MediaPlayer.create(getApplicationContext(), R.raw.backs);
		// The call listener pauses the music while a call rings or is active.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		// Plays only when the preference allows; otherwise the player is left paused until
		// onResume finds the flag set.
		if (flag) {
			mp.setLooping(true);
			mp.start();
		} else {
			mp.pause();
		}

		// ad
		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);

		ActionBar ac = getSupportActionBar();
		ac.hide();

		mplayerscore1 = (TextView) findViewById(R.id.mplayerscore1);

		tv0 = (TextView) findViewById(R.id.text);
		tv1 = (TextView) findViewById(R.id.text1);
		tv2 = (TextView) findViewById(R.id.text2);
		tv3 = (TextView) findViewById(R.id.text3);
		tv4 = (TextView) findViewById(R.id.text4);

		relativelayot = (RelativeLayout) findViewById(R.id.relativelayot);
		linlay1 = (LinearLayout) findViewById(R.id.linlay1);

		imageView = (ImageView) findViewById(R.id.image);
		roundtext = (TextView) findViewById(R.id.roundtext);
		time = (TextView) findViewById(R.id.time);

		mplayername1 = (TextView) findViewById(R.id.mplayername1);
		mplayername2 = (TextView) findViewById(R.id.mplayername2);

		playerimag1 = (CircularImageView) findViewById(R.id.mplayername1img);
		playerimg2 = (CircularImageView) findViewById(R.id.mplayername2img);

		mplayerscore1 = (TextView) findViewById(R.id.mplayerscore1);
		mplayerscore2 = (TextView) findViewById(R.id.mplayerscore2);

		donutprogress = (DonutProgress) findViewById(R.id.donut_progress1);
		donutprogress1 = (DonutProgress1) findViewById(R.id.donut_progress2);

		playerleftheaderbtn = (ImageView) findViewById(R.id.playerleftheaderbtn);
		playerrightheaderbtn = (ImageView) findViewById(R.id.playerrightheaderbtn);

		headermainlay = (LinearLayout) findViewById(R.id.headermainlay);

		mainlayoutrel = (RelativeLayout) findViewById(R.id.mainlayoutrel);

		// Header layout color for this tournament.
		headermainlay.setBackgroundColor(getResources().getColor(R.color.header_background_tor3));

		// One animation is shared by both header icons each time AnimationEffect.Headereffect
		// flashes them.
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_in1);

		mplayerscore2.setText("0");

		// Ten-second lead-in with one-second ticks; the answer buttons have no click listener
		// until it ends and init runs.
		myCountDownTimer2 = new MyCountDownTimer2(10000, 1000);
		myCountDownTimer2.Start();

		vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Off before mp is released, since the listener touches it.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);

		// The opponent's score as tracked by App, saved beside this player's score under the
		// round's two keys.
		int s = ((App) getApplication()).getscore();

		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("p1maths3", score);
		editor.putInt("p2maths3", s);
		editor.commit();
		// Save score in Shared Preference in your device

		score = 0;
		// checkscore outlives the activity because it is static, so it is reset here as well.
		checkscore = 0;
		// handler was set when the lead-in started in onCreate, so it is non-null here; counter1
		// is the Runnable of whichever timer was installed last.
		handler.removeCallbacks(counter1);
		if (mp.isPlaying()) {
			mp.stop();
		}
		mp.release();
		right.release();
		wrong.release();
	}

	private void init() {
		ansBtns = new ArrayList<TextView>();

		// The order of BUTTON_IDS fixes the index each button gets in ansBtns.
		for (int id : BUTTON_IDS) {
			TextView ansBtn = (TextView) findViewById(id);
			ansBtns.add(ansBtn);
		}

		for (final TextView btn : ansBtns) {
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap counts as correct only when the tapped view is the button beginGame
					// put result on; the displayed text is never parsed.
					if (ansBtns.get(positionOfAns) == btn) {
						
						// Condition apply for if user press correct button
						right.start();
						// A correct answer adds five points, and the next question is dealt
						// immediately through beginGame.
						score = score + 5;
						mplayerscore1.setText(score + "");

						// the colour round's score, stored by ColorIdentify
						int p1t2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE)
								.getInt("p1coloridentifyscore", 0);

						// The total reported to Nextpeer is this round's score plus the colour
						// round's. Splash.onupdatescore sends only this round's score to the other
						// player.
						Splash.onUpdateNextpeerJAVA(score + p1t2);
						Splash.onupdatescore(score);

						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.correct_icon);

						beginGame();

					} else {
						wrong.start();
						vibrate.vibrate(200);
						// The guard keeps the score at zero or above: from 0 a wrong answer leaves
						// 0, and from 15 it drops to 10.
						if (score != 0) {
							score = score - 5;
						}
						// the colour round's score, stored by ColorIdentify
						int p1t2 = getApplicationContext()
								.getSharedPreferences("MyPref", MODE_PRIVATE)
								.getInt("p1coloridentifyscore", 0);
						// report the running total to Nextpeer
						Splash.onUpdateNextpeerJAVA(score + p1t2);

						Splash.onupdatescore(score);
						mplayerscore1.setText(score + "");

						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.cross_icon);

						beginGame();

					}
				}

			});
		}

		// Deals the first question; the click handlers deal every later one.
		beginGame();
	}

	@SuppressLint("NewApi")
	private void beginGame() {

		// The grid is recomputed from the current display size for every question.
		Display display = getWindowManager().getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);
		int width = display.getWidth();
		int height = display.getHeight();
		System.out.println("dis" + width);
		System.out.println("hei" + height);

		int x1 = (width) / 2;
		System.out.println("x1" + x1);
		// Columns sit at the centre and 20% of the width to either side. With a width of 1080, x1
		// is 540 and dis is 216, so the side columns fall at 756 and 324.
		int dis = (width * 20) / 100;
		int x2 = x1 + dis;
		int x3 = x1 - dis;
		System.out.println("x2" + x2);
		System.out.println("x3" + x3);

		// Rows start 20% of the way down and step by 10% of the height; with a height of 1920 they
		// fall at 384, 576, 768 and 960.
		int y1 = (height * 20) / 100;
		int y11 = (height * 10) / 100;

		System.out.println("y1" + y1);

		// Slot index = row * 3 + column, with the columns ordered centre, right, left.
		positions[0][0] = x1;
		positions[0][1] = y1;

		positions[1][0] = x2;
		positions[1][1] = y1;

		positions[2][0] = x3;
		positions[2][1] = y1;

		y1 = y1 + y11;

		System.out.println("2th raw" + y1);

		positions[3][0] = x1;
		positions[3][1] = y1;

		positions[4][0] = x2;
		positions[4][1] = y1;

		positions[5][0] = x3;
		positions[5][1] = y1;

		y1 = y1 + y11;
		System.out.println("3th raw" + y1);
		positions[6][0] = x1;
		positions[6][1] = y1;

		positions[7][0] = x2;
		positions[7][1] = y1;

		positions[8][0] = x3;
		positions[8][1] = y1;

		y1 = y1 + y11;
		System.out.println("4th raw" + y1);
		positions[9][0] = x1;
		positions[9][1] = y1;

		positions[10][0] = x2;
		positions[10][1] = y1;

		positions[11][0] = x3;
		positions[11][1] = y1;

		Random random = new Random();
		int[] digits = new int[5];

		// digits holds the grid slot of each of the five numbers shown.
		digits[0] = random.nextInt(12);

		// pick five distinct grid positions
		int i = 1;
		// This local flag hides the music preference field and only marks a repeated draw.
		boolean flag = false;
		// Rejection sampling: a draw that equals any earlier slot leaves i unchanged and is drawn
		// again, and the break keeps flag true once a match is found, so the loop ends with five
		// distinct slots from 0 to 11.
		while (i < 5) {
			digits[i] = random.nextInt(12);
			for (int ii = 1; ii <= i; ii++) {
				if (digits[ii - 1] == digits[i]) {
					flag = true;
					break;
				} else {
					flag = false;
				}
			}
			if (!flag) {
				i++;
			}
		}

		// Four operands fall in 1..10 and the fourth in 1..8, so result ranges from 5 to 48.
		int rendomval1 = random.nextInt(10);
		rendomval1 = rendomval1 + 1;

		int rendomval2 = random.nextInt(10);
		rendomval2 = rendomval2 + 1;

		int rendomval3 = random.nextInt(10);
		rendomval3 = rendomval3 + 1;

		int rendomval4 = random.nextInt(8);
		rendomval4 = rendomval4 + 1;

		int rendomval5 = random.nextInt(10);
		rendomval5 = rendomval5 + 1;

		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The margins from the chosen slot position each number from the top-left corner of its
		// RelativeLayout parent.
		flp.setMargins(positions[digits[0]][0], positions[digits[0]][1], 0, 0);
		tv0.setLayoutParams(flp);
		tv0.setText(String.valueOf(rendomval1));

		RelativeLayout.LayoutParams flp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		flp1.setMargins(positions[digits[1]][0], positions[digits[1]][1], 0, 0);
		tv1.setLayoutParams(flp1);
		tv1.setText(String.valueOf(rendomval2));

		RelativeLayout.LayoutParams flp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		flp2.setMargins(positions[digits[2]][0], positions[digits[2]][1], 0, 0);
		tv2.setLayoutParams(flp2);
		tv2.setText(String.valueOf(rendomval3));

		RelativeLayout.LayoutParams flp3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		flp3.setMargins(positions[digits[3]][0], positions[digits[3]][1], 0, 0);
		tv3.setLayoutParams(flp3);
		tv3.setText(String.valueOf(rendomval4));

		RelativeLayout.LayoutParams flp4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		flp4.setMargins(positions[digits[4]][0], positions[digits[4]][1], 0, 0);
		tv4.setLayoutParams(flp4);
		tv4.setText(String.valueOf(rendomval5));

		int sum = rendomval1 + rendomval2;
		int sum1 = rendomval3 + rendomval4;
		int sum2 = rendomval5;
		int ans = sum + sum1 + sum2;
		System.out.println("ans:" + ans);

		result = rendomval1 + rendomval2 + rendomval3 + rendomval4 + rendomval5;

		System.out.println("res" + result);

		Random r1 = new Random();
		// The button for the correct answer is chosen uniformly from the four.
		positionOfAns = r1.nextInt(4);

		int excluded[] = new int[4];

		// Example: with result 23, the sorted exclusions are {0,0,0,23}, and a draw of 10..46
		// becomes 13..22 or 24..50. With result 7, all four exclusions lie below every draw, so
		// the fakes fall in 14..50.
		excluded[0] = result;
		System.out.println("final" + result);

		// Each fake skips result and the fakes drawn before it; the unfilled slots hold zeros,
		// which lie below min.
		int fakeAnsOne = getRandomWithExclusion(r1, min, max, excluded);
		excluded[1] = fakeAnsOne;
		int fakeAnsTwo = getRandomWithExclusion(r1, min, max, excluded);
		excluded[2] = fakeAnsTwo;
		int fakeAnsThree = getRandomWithExclusion(r1, min, max, excluded);
		excluded[3] = fakeAnsThree;

		ansBtns.get(positionOfAns).setText("" + result);

		// The three fakes fill the remaining buttons in ascending index order, skipping
		// positionOfAns.
		if (positionOfAns == 0) {
			ansBtns.get(1).setText(fakeAnsOne + "");
			ansBtns.get(2).setText(fakeAnsTwo + "");
			ansBtns.get(3).setText(fakeAnsThree + "");
		} else if (positionOfAns == 1) {
			ansBtns.get(0).setText(fakeAnsOne + "");
			ansBtns.get(2).setText(fakeAnsTwo + "");
			ansBtns.get(3).setText(fakeAnsThree + "");
		} else if (positionOfAns == 2) {
			ansBtns.get(0).setText(fakeAnsOne + "");
			ansBtns.get(1).setText(fakeAnsTwo + "");
			ansBtns.get(3).setText(fakeAnsThree + "");
		} else if (positionOfAns == 3) {
			ansBtns.get(0).setText(fakeAnsOne + "");
			ansBtns.get(1).setText(fakeAnsTwo + "");
			ansBtns.get(2).setText(fakeAnsThree + "");
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The music pauses whenever the screen leaves the foreground; onResume restarts it only if
		// the preference still allows.
		mp.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {

			// Player pictures come from app-private files named by StaticId. Any failure is only
			// printed and leaves the bitmap not yet read unchanged, which is null on the first
			// resume.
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
		flag = preferences.getBoolean("flag", true);
		if (flag) {
			mp.start();
		}
	}

	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		public void onCallStateChanged(int state, String incomingNumber) {
			// Ringing or off-hook, the background music pauses. Nothing here resumes it, though
			// onResume restarts it if the preference allows.
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				if (mp != null) {
					if (mp.isPlaying())
						mp.pause();
				}
			}
			if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				if (mp != null) {
					if (mp.isPlaying())
						mp.pause();
				}
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	AdMobUtils ad;

	/**
	 * Answer-phase timer: each second it updates the time ring and the opponent's score, and it
	 * ends the activity when the time runs out.
	 */
	public class MyCount {
		int progress = 0;
		private long millisInFuture;
		private long countDownInterval;

		public MyCount(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
		}

		public void Start() {
			handler = new Handler();
			Log.v("status", "starting");

			counter1 = new Runnable() {

				public void run() {
					// Reached on the tick after millisInFuture reaches zero, about 31 seconds
					// after Start for 30000 ms; it shows the opponent's final score, then finishes
					// and opens ShowPreviousActivity.
					if (millisInFuture <= 0) {
						Log.v("status", "done");
						int s = ((App) getApplication()).getscore();
						mplayerscore2.setText(s + "");
						finish();
						Intent inte = new Intent(MathsTournament3.this,
								ShowPreviousActivity.class);
						startActivity(inte);
					} else {

						// progress is read before the decrement, so the ring shows 30 down to 1
						// seconds. Multiplying by 3.33 scales that to roughly 100: 30 gives 99.9,
						// cast to 99, and 1 gives 3.
						progress = (int) (millisInFuture / 1000);
						Log.v("status",
								Long.toString(progress) + " seconds remain");
						millisInFuture -= countDownInterval;
						float newProgress = progress * 3.33f;
						donutprogress.setProgress((int) newProgress);

						int s = ((App) getApplication()).getscore();
						mplayerscore2.setText(s + "");
						// The opponent icon flashes only when their score has changed since the
						// last tick: a rise shows the tick icon, a fall shows the cross, and an
						// unchanged score shows nothing.
						if (s > checkscore) {
							checkscore = s;
							playerrightheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerrightheaderbtn,
									zoomout, R.drawable.correct_icon);
						} else if (s < checkscore) {
							checkscore = s;
							playerrightheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerrightheaderbtn,
									zoomout, R.drawable.cross_icon);
						}
						handler.postDelayed(this, countDownInterval);

					}
				}

			};
			// The first tick runs one interval after Start, not immediately.
			handler.postDelayed(counter1, countDownInterval);
		}

	}

	MyCountDownTimer2 myCountDownTimer2;

	/**
	 * Lead-in timer: it counts down ten one-second ticks on donutprogress1, then switches the
	 * layout to the game view, starts MyCount and calls init.
	 */
	public class MyCountDownTimer2 {
		int i = 0;
		int progress = 0;
		private long millisInFuture;
		private long countDownInterval;

		public MyCountDownTimer2(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
		}

		public void Start() {
			// Replaces the shared handler and counter1; MyCount.Start does the same when this
			// timer ends, so onDestroy can cancel only the latest timer.
			handler = new Handler();
			Log.v("status", "starting");

			counter1 = new Runnable() {
				public void run() {
					if (millisInFuture <= 0) {
						Log.v("status", "done");
						// The switch to play shows the game ring, hides the lead-in ring, the
						// round text and the image, and then shows the playing area.
						mainlayoutrel.setBackgroundColor(getResources().getColor(R.color.mathtor3_background));
						 
						donutprogress.setVisibility(View.VISIBLE);
						donutprogress1.setVisibility(View.GONE);
						time.setText("Time");
						roundtext.setVisibility(View.GONE);
						imageView.setVisibility(View.GONE);
						relativelayot.setVisibility(View.VISIBLE);
						linlay1.setVisibility(View.VISIBLE);

						// Starts a new local MyCount, whose Start takes over handler and counter1;
						// this Runnable does not post itself again, so the lead-in stops here.
						MyCount counter = new MyCount(starttime, 1000);
						counter.Start();
						time.setText("Time");

						init();

					} else {
						time.setText("Start IN");
						// Reports a score of 0 on every lead-in tick.
						Splash.onupdatescore(0);
						progress = (int) (millisInFuture / 1000);
						// Multiplying by 10 maps ten seconds onto 0..100, so with 10000 ms the
						// ring reads 100, 90 and on down to 10.
						donutprogress1 .setProgress(progress*10);
						millisInFuture -= countDownInterval;

						handler.postDelayed(this, countDownInterval);

					}
				}

			};
			handler.postDelayed(counter1, countDownInterval);
		}
	}

	/**
	 * Picks a value in [start, end] that skips each excluded value, by drawing from a range
	 * shortened by exclude.length and then stepping past each excluded value not above the draw,
	 * in ascending order of a sorted copy. Example with start 10, end 50 and exclude
	 * {23, 0, 0, 0}: the draw is 10 + nextInt(37), so 10..46. A draw of 30 steps past each 0 to
	 * 33, is not below 23, so it ends at 34.
	 */
	private int getRandomWithExclusion(Random rnd, int start, int end,
			int... exclude) {
		// Sorting a copy leaves the caller's excluded array in its draw order.
		exclude = exclude.clone();
		Arrays.sort(exclude);
		int random = start + rnd.nextInt(end - start + 1 - exclude.length);
		// Ascending order matters because a step can push the draw onto the next excluded value,
		// which the next turn then steps past as well: with {20, 21}, a draw of 20 becomes 21 and
		// then 22.
		for (int ex : exclude) {
			if (random < ex) {
				break;
			}
			random++;
		}
		return random;
	}

	@Override
	public void onBackPressed() {
		// An exit dialog that cannot be cancelled asks first, as in the other rounds.
		CustomDialogClass cdd = new CustomDialogClass(MathsTournament3.this);
		// Back and outside touches cannot dismiss the dialog, so the player must choose inside it;
		// the transparent window background leaves only the dialog's own layout visible.
		cdd.setCancelable(false);
		cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cdd.show();
	}

	@Override
	public void onStop() {
		super.onStop();
		System.out.println("Finish Succesfully1");
		// Pairs with activityStart in onStart so that Analytics records the end of the screen.
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Report the screen view to Analytics
		EasyTracker.getInstance(this).activityStart(this);

		// Besides EasyTracker's activityStart, an explicit appview hit named "MathsTournament3"
		// goes to the tracker for R.string.analytic_id.
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(
				getString(R.string.analytic_id));
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "MathsTournament3");
		tracker.send(hitParameters);
	}
}
