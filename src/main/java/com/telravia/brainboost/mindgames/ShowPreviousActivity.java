/*
 * Runs a timed memory round in which one image at a time is shown and the local player answers
 * whether it has appeared before. A 10-second "Start IN" countdown (MyCountDownTimer2) runs first,
 * then reveals the game layout, starts a 30-second game timer (MyCountDownTimer) and shows the
 * first image. Each yes/no tap scores plus or minus 5 and queues the next image through run. The
 * game timer also polls the opponent's score from App on each tick. When time runs out, both
 * scores go into the "MyPref" preferences, a running total is reported through Splash, and
 * ResultActivity opens.
 */
package com.telravia.brainboost.mindgames;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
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

import at.markushi.ui.CircleButton;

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
import java.util.HashMap;
import java.util.Random;

public class ShowPreviousActivity extends ActionBarActivity {

	ImageView manimage;
	CircleButton yesimg, noimg;
	TextView mplayername1, mplayerscore1, mplayername2, mplayerscore2, roundtext,time;
	CircularImageView playerimag1, playerimg2;
	/**
	 * Indices into the shape array of images counted as already seen; a "yes" is correct only when
	 * the current index is in here.
	 */
	ArrayList<Integer> list = new ArrayList<Integer>();
	/**
	 * randomno is the index of the image on screen; scoreshowprevious is the local player's score
	 * for this round, changed only in steps of 5.
	 */
	int randomno,scoreshowprevious = 0;
	SharedPreferences preferences;
	Bitmap bmp1, bmp2;
	Handler hand = new Handler();
	MediaPlayer right, wrong, mp;
	Animation zoomout;
	ImageView playerleftheaderbtn, playerrightheaderbtn;
	DonutProgress donutprogress;
	RelativeLayout maingamelay, mainlayoutrel,processlayout;
	LinearLayout headermainlay;
	// variable for AdMobUtils class
	AdMobUtils ad;
	/**
	 * Static, so it outlives a single activity instance; it holds the opponent's score from the
	 * last tick and is reset to 0 in onDestroy.
	 */
	static int checkscore = 0;
	DonutProgress1 donutprogress1;
	ObjectAnimator anim;
	MyCountDownTimer myCountDownTimer;
	MyCountDownTimer2 myCountDownTimer2;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No title bar code
		ActionBar ac = getSupportActionBar();
		ac.hide();

		setContentView(R.layout.showprivious_layout);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The "flag" preference decides whether background music plays; it defaults to on when
		// never saved.
		flag = preferences.getBoolean("flag", true);

		right = MediaPlayer.create(getApplicationContext(), R.raw.previmg);
		wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
		mp = MediaPlayer.create(getApplicationContext(), R.raw.backs);
		// The call listener pauses the music while a call rings or is active.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		if (flag) {
			mp.setLooping(true);
			mp.start();
		} else
			mp.pause();

		// Called AdMobUtils class constructor
		ad = new AdMobUtils(ShowPreviousActivity.this);
		ad.loadBanner(R.id.adView);

		manimage = (ImageView) findViewById(R.id.main_img);
		yesimg = (CircleButton) findViewById(R.id.yes_img);
		noimg = (CircleButton) findViewById(R.id.no_img);

		mplayername1 = (TextView) findViewById(R.id.mplayername1);
		mplayerscore1 = (TextView) findViewById(R.id.mplayerscore1);
		mplayername2 = (TextView) findViewById(R.id.mplayername2);
		mplayerscore2 = (TextView) findViewById(R.id.mplayerscore2);
		playerimag1 = (CircularImageView) findViewById(R.id.mplayername1img);
		playerimg2 = (CircularImageView) findViewById(R.id.mplayername2img);
		roundtext = (TextView) findViewById(R.id.roundtext);
		processlayout = (RelativeLayout) findViewById(R.id.processlay);
		time = (TextView) findViewById(R.id.time);

		maingamelay = (RelativeLayout)findViewById(R.id.main_lay);

		donutprogress = (DonutProgress) findViewById(R.id.donut_progress1);
		donutprogress1 = (DonutProgress1) findViewById(R.id.donut_progress2);

		/*
		 * Header effect
		 */

		// get all id of right and left action bar button
		playerleftheaderbtn = (ImageView) findViewById(R.id.playerleftheaderbtn);
		playerrightheaderbtn = (ImageView) findViewById(R.id.playerrightheaderbtn);

		mainlayoutrel = (RelativeLayout) findViewById(R.id.mainlayoutrel);
		headermainlay = (LinearLayout) findViewById(R.id.headermainlay);
		headermainlay.setBackgroundColor(getResources().getColor(R.color.header_background_tor3));

		// For zoomout image
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_in1);

		// For flipping image
		anim = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.flipanimation);
		
		// The first tick fires after one second, so with 10000 ms the countdown takes about 11
		// seconds before the game starts.
		myCountDownTimer2 = new MyCountDownTimer2(10000, 1000);
		myCountDownTimer2.Start();
	}

	/**
	 * Both timer classes write their runnable and a fresh Handler into these shared fields, so
	 * they always refer to whichever timer called Start last.
	 */
	Runnable counter;
	Handler handler = new Handler();


	/**
	 * Game timer that reschedules itself on the main thread every countDownInterval until
	 * millisInFuture reaches zero, then ends the round.
	 */
	public class MyCountDownTimer {

		private long millisInFuture;
		private long countDownInterval;
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
		}
		int progress=0;
		public void Start(){
			handler = new Handler();
			Log.v("status", "starting");
			counter = new Runnable() {

				@Override
				public void run() {
					// The tick that finds no time left saves both scores, reports the total and
					// moves to the results screen instead of posting another tick.
					if(millisInFuture <= 0){
						Log.v("status", "done");
						progress=0;
						App app = (App) getApplication();
						int s=app.getscore();
						//save current user score
						SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
						SharedPreferences.Editor editor = pref.edit();
						// Own score goes under p1showprevscore and the opponent's, read from App,
						// under p2showprevscore, with commit writing them synchronously before the
						// activity finishes.
						editor.putInt("p1showprevscore",scoreshowprevious);
						editor.putInt("p2showprevscore",s);
						editor.commit();

						// the final total, with the two earlier rounds as in the running reports
						Splash.onStopNextpeerJAVA(scoreshowprevious
								+ pref.getInt("p1coloridentifyscore", 0) + pref.getInt("p1maths3", 0));

						finish();
						Intent inte=new Intent(ShowPreviousActivity.this,ResultActivity.class);
						startActivity(inte);
						mplayerscore2.setText(""+s);
					}else{
						// The cast binds to millisInFuture before dividing; with 30000 ms left,
						// progress is 30 and the donut shows (int)(30*3.33f) = 99, falling toward
						// 3 at 1000 ms.
						progress=(int) millisInFuture/1000;
						Log.v("status", Long.toString(progress)+" seconds remain");
						millisInFuture-=countDownInterval;
						donutprogress.setProgress((int) (progress*3.33f));
						App app = (App) getApplication();
						int s=app.getscore();
						mplayerscore2.setText(""+s);
						// An icon appears only when the opponent's score changes since the
						// previous tick: a check mark when it rises, a cross when it falls.
						if (s>checkscore) {
							checkscore = s;
							playerrightheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerrightheaderbtn, zoomout,	R.drawable.correct_icon);
						} else if (s<checkscore) {
							checkscore = s;
							playerrightheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerrightheaderbtn, zoomout,	R.drawable.cross_icon);
						}
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter,countDownInterval);
		}
	}

	/**
	 * Pre-game countdown with the same self-rescheduling pattern; on its final tick it hands over
	 * to the game timer.
	 */
	public class MyCountDownTimer2 {

		private long millisInFuture;
		private long countDownInterval;
		public MyCountDownTimer2(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
		}
		int progress=0;
		public void Start(){
			handler = new Handler();
			Log.v("status", "starting");
			counter = new Runnable() {

				@Override
				public void run() {
					if(millisInFuture <= 0){
						Log.v("status", "done");
						// Swaps the countdown view for the game view and resets the score before
						// the game timer and the first image start.
						mainlayoutrel.setBackgroundColor(getResources().getColor(R.color.showprevious_background));

						donutprogress.setVisibility(View.VISIBLE);
						donutprogress1.setVisibility(View.GONE);
						processlayout.setVisibility(View.GONE);
						maingamelay.setVisibility(View.VISIBLE);
						scoreshowprevious=0;
						myCountDownTimer = new MyCountDownTimer(30000, 1000);
						myCountDownTimer.Start();
						//Call Generate random image method
						genraterandom();
						time.setText("Time");
					}else{
						time.setText("Start IN");
						// Reports a score of 0 on every countdown tick, while no answers are
						// possible yet.
						Splash.onupdatescore(0);
						progress=(int) millisInFuture/1000;
						// With 10 seconds in 10000 ms, progress starts at 10 and fills the donut
						// to 100, then drops by 10 on each tick.
						donutprogress1.setProgress(progress*10);
						millisInFuture-=countDownInterval;
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter,countDownInterval);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Off before mp is released, since the listener touches it.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);
		// Clears round state, including the static checkscore, so a new instance starts from zero.
		list.clear();
		checkscore=0;
		scoreshowprevious = 0;
		// Remove callback
		handler.removeCallbacks(counter);
		if(mp.isPlaying())
			mp.stop();
		// The players are released here, so they must not be touched after onDestroy.
		mp.release();
		right.release();
		wrong.release();
	}

	@Override
	public void onBackPressed() {
		// Back shows a confirmation dialog instead of closing; it can't be dismissed by tapping
		// outside, and its window background is transparent.
		CustomDialogClass cdd = new CustomDialogClass(ShowPreviousActivity.this);
		cdd.setCancelable(false);
		cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cdd.show();
	}

	Boolean flag;
	@Override
	protected void onResume() {
		super.onResume();

		try {
			// Player pictures are read from app-private files; on any failure the trace is printed
			// and bmp1 and bmp2 keep their earlier values, null on the first resume.
			FileInputStream is = openFileInput(StaticId.IMAGEPATH1);
			bmp1 = BitmapFactory.decodeStream(is);
			is.close();
			FileInputStream is1 = openFileInput(StaticId.IMAGEPATH2);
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
		// Music resumes only if the preference is on; onPause stops it unconditionally.
		if (flag) {
			mp.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mp.pause();
	}


	@SuppressLint("NewApi")
	private void genraterandom() {
		//Generate random imagename
		final int[] imagearr = { R.drawable.shape1, R.drawable.shape2,
				R.drawable.shape3, R.drawable.shape4, R.drawable.shape5,
				R.drawable.shape6, R.drawable.shape7, R.drawable.shape8,
				R.drawable.shape9, R.drawable.shape10, R.drawable.shape11,
				R.drawable.shape12, R.drawable.shape13, R.drawable.shape14,
				R.drawable.shape15, R.drawable.shape16, R.drawable.shape17,
				R.drawable.shape18, R.drawable.shape19, R.drawable.shape20 };

		// nextInt(20) returns 0 to 19, matching the 20 entries of imagearr, so any image can
		// repeat.
		randomno = new Random().nextInt(20);
		manimage.setImageResource(imagearr[randomno]);
		anim.setTarget(manimage);
		anim.setDuration(500);
		anim.start();

		// The click listeners are replaced on every call, so they always judge the image currently
		// shown through randomno.
		yesimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (list.contains(randomno)) {
					right.start();
					scoreshowprevious += 5;
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn, zoomout,	R.drawable.correct_icon);
					hand.postDelayed(run, 1);
				} else {
					wrong.start();
					list.add(randomno);
					hand.postDelayed(run, 1);
					// Scores start at 0 and move by 5, so this check keeps the score from going
					// below zero.
					if (scoreshowprevious != 0)
						scoreshowprevious -= 5;
					mplayerscore1.setText(scoreshowprevious + "");
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn, zoomout,	R.drawable.cross_icon);
				}
			}
		});

		// "No" is correct when the image is not yet in list; the image is then recorded so a later
		// repeat counts as seen.
		noimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!list.contains(randomno)) {
					right.start();
					hand.postDelayed(run, 1);
					scoreshowprevious += 5;
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn, zoomout,	R.drawable.correct_icon);
					list.add(randomno);

				} else {
					wrong.start();
					// The index is added again even if already present, so list can hold
					// duplicates; contains still behaves the same.
					list.add(randomno);
					hand.postDelayed(run, 1);
					if (scoreshowprevious != 0)
						scoreshowprevious -= 5;
					mplayerscore1.setText(scoreshowprevious + "");
					playerleftheaderbtn.setVisibility(View.VISIBLE);
					AnimationEffect.Headereffect(playerleftheaderbtn, zoomout,	R.drawable.cross_icon);
				}
			}
		});

		// After each answer run calls this method again, so the score shown here already includes
		// the last answer before the running total with the earlier rounds' scores is reported.
		mplayerscore1.setText(scoreshowprevious + "");
		// Get shared preference
		SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		int p1t1 = pref.getInt("p1coloridentifyscore", 0);
		int p1t2 = pref.getInt("p1maths3", 0);
		Splash.onUpdateNextpeerJAVA(scoreshowprevious+p1t1+p1t2);

		Splash.onupdatescore(scoreshowprevious);

	}

	@Override
	public void onStart() {
		super.onStart();
		//---------Google analytic A/C-----------------------
		EasyTracker.getInstance(this).activityStart(this);

		// Sends one appview hit named after this screen each time the activity starts, on top of
		// EasyTracker's own start tracking.
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(getString(R.string.analytic_id));

		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "ShowPreviousActivity");
		tracker.send(hitParameters);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Posted with a 1 ms delay after each answer, so the next image is drawn from the handler
	 * queue rather than inside the click callback.
	 */
	Runnable run = new Runnable() {

		@Override
		public void run() {
			genraterandom();
		}
	};

	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// Music is paused while a call rings or is active; nothing resumes it here when the
			// call ends.
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				if (mp != null && mp.isPlaying()) {
					mp.pause();
				}
				break;

			case TelephonyManager.CALL_STATE_IDLE:
				break;

			case TelephonyManager.CALL_STATE_OFFHOOK:
				if (mp != null && mp.isPlaying())
					mp.pause();
				break;

			default:
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};
}
