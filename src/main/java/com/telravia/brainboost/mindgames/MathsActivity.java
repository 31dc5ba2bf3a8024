/*
 * A timed two-player arithmetic round: after a start countdown it shows two numbers and a result,
 * and the player taps the operator that produced that result, gaining or losing 5 points. Two
 * Handler-driven timers run in sequence, sharing the handler and counter fields: the start
 * countdown switches the layout and then starts the game timer, whose last tick finishes this
 * screen and opens the nextround activity. The game timer also polls the opponent's score from App
 * once a second. Names and pictures arrive through runname and GetImagesTask after resume.
 * onDestroy saves both scores under the round's keys and resets the static counters.
 */
package com.telravia.brainboost.mindgames;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MathsActivity extends ActionBarActivity {
	TextView txt1, txt2, txt3;
	ImageView addimg, subimg, multiimg, devimg;
	int[] imgarr = { R.drawable.plus_icon, R.drawable.min_icon,
			R.drawable.into_icon, R.drawable.divi_icon, };
	TextView mplayername1, mplayerscore1, mplayername2, mplayerscore2;

	/**
	 * The local player's score, static so it is shared with other code in the process. It changes
	 * in steps of 5 and is lowered only when non-zero, so it never goes below 0. It is reset when
	 * play starts and in onDestroy.
	 */
	static int scoremaths = 0;
	/**
	 * The opponent score seen on the previous game-timer tick, compared on each tick to choose the
	 * correct or cross icon.
	 */
	static int checkscore = 0;
	Handler hand = new Handler();

	CircularImageView playerimag1, playerimg2;

	LinearLayout maingamelay;
	TextView roundtext;
	/**
	 * Results of the four operations for the current pair of operands, used only to reject pairs
	 * where two operations give the same value.
	 */
	int chk1, chk2, chk3, chk4;
	RelativeLayout processlayout;
	TextView time;

	DonutProgress donutprogress;
	DonutProgress1 donutprogress1;
	RelativeLayout mainlayoutrel;

	private int progressBarStatus = 0;
	ProgressDialog progressBarload;

	ImageView playerleftheaderbtn;
	ImageView playerrightheaderbtn;

	Animation zoomout;
	/**
	 * anstag is the operator used to build ans (0 add, 1 subtract, 2 multiply, 3 divide), matching
	 * the tags given to the four buttons in onCreate. ans is the result shown in txt3.
	 */
	int anstag, ans;
	AdMobUtils ad;
	/**
	 * The keys this round's scores are stored under and the round that follows it. MathOpration
	 * plays the same round in another tournament with its own three.
	 */
	String p1scorekey = "p1mathscore", p2scorekey = "p2mathscore";
	Class<?> nextround = MainActivity.class;

	MediaPlayer right, wrong, mp;
	Vibrator vibrate;
	SharedPreferences preferences;
	/**
	 * True means background music is on. It is read from the default preferences with true as the
	 * default.
	 */
	Boolean flag;
	Bitmap bmp1, bmp2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mathslayout);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		flag = preferences.getBoolean("flag", true);

		right = MediaPlayer.create(getApplicationContext(), R.raw.click);
		wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
		mp = MediaPlayer.create(getApplicationContext(), R.raw.backs);
		// The call listener pauses the music while a call rings or is active.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		// The looping setting is made only on this branch; onResume restarts the music under the
		// same flag.
		if (flag) {
			mp.setLooping(true);

			mp.start();

		} else
			mp.pause();

		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);
		ActionBar actionbar = getSupportActionBar();
		actionbar.hide();
		txt1 = (TextView) findViewById(R.id.mtextview1);
		txt2 = (TextView) findViewById(R.id.mtextview2);
		txt3 = (TextView) findViewById(R.id.mtextview3);

		addimg = (ImageView) findViewById(R.id.addimg);
		subimg = (ImageView) findViewById(R.id.substractimg);
		multiimg = (ImageView) findViewById(R.id.multipimg);
		devimg = (ImageView) findViewById(R.id.devideimg);

		mplayername1 = (TextView) findViewById(R.id.mplayername1);
		mplayerscore1 = (TextView) findViewById(R.id.mplayerscore1);

		mplayername2 = (TextView) findViewById(R.id.mplayername2);
		mplayerscore2 = (TextView) findViewById(R.id.mplayerscore2);

		playerimag1 = (CircularImageView) findViewById(R.id.mplayername1img);
		playerimg2 = (CircularImageView) findViewById(R.id.mplayername2img);

		maingamelay = (LinearLayout) findViewById(R.id.mainmathslay);
		roundtext = (TextView) findViewById(R.id.roundtext);
		processlayout = (RelativeLayout) findViewById(R.id.processlay);
		time = (TextView) findViewById(R.id.time);
		// The opponent's score shows 0 until the first game-timer tick reads it from App.
		mplayerscore2.setText("0");

		donutprogress = (DonutProgress) findViewById(R.id.donut_progress1);
		donutprogress1 = (DonutProgress1) findViewById(R.id.donut_progress2);
		mainlayoutrel = (RelativeLayout) findViewById(R.id.mainlayoutrel);

		playerleftheaderbtn = (ImageView) findViewById(R.id.playerleftheaderbtn);
		playerrightheaderbtn = (ImageView) findViewById(R.id.playerrightheaderbtn);

		// / loading animtaion and giving tags to option btn

		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_in1);

		// Each click handler compares its button's tag with anstag, so these values must stay
		// equal to the cases chosen in random().
		addimg.setTag(0);
		subimg.setTag(1);
		multiimg.setTag(2);
		devimg.setTag(3);

		// Ten one-second ticks of the start countdown. The first tick fires 1 s after Start with
		// 10000 ms left, and the tick that finds 0 ms comes about 11 s after Start, which is when
		// play begins.
		myCountDownTimer2 = new MyCountDownTimer2(10000, 1000);
		myCountDownTimer2.Start();

		vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// runname is posted on every resume, so names and pictures are loaded again each time the
		// screen comes back.
		hand.postDelayed(runname, 5000);
		// Re-read so that a music setting changed on another screen applies when this one returns.
		flag = preferences.getBoolean("flag", true);

		if (flag)
			mp.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		mp.pause();
	

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Off before mp is released, since the listener touches it.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);
		// App's score is the opponent's, stored under p2scorekey next to the local scoremaths.
		int s = ((App) getApplication()).getscore();
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPref", MODE_PRIVATE);

		// Storing data into SharedPreferences
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(p1scorekey, scoremaths);
		editor.putInt(p2scorekey, s);
		editor.commit();
		scoremaths = 0;
		checkscore = 0;

		// Each timer's Start replaces handler and counter, so this removes only the most recent
		// timer runnable, which is the one still reposting itself.
		handler.removeCallbacks(counter);
		// Drops a queued name load or next question, so neither runs on a finished screen.
		hand.removeCallbacksAndMessages(null);
		if (mp.isPlaying())
			mp.stop();
		// The players are released here. They must not be used after onDestroy.
		mp.release();
		right.release();
		wrong.release();

	}

	// pauses the background music while a call rings or is active
	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			// IDLE does nothing, so music paused for a call stays paused until the next onResume.
			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				if (mp != null && mp.isPlaying())
					mp.pause();

				break;

			case TelephonyManager.CALL_STATE_IDLE:
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// A call is dialing, active or on hold
				if (mp != null && mp.isPlaying())
					mp.pause();
				break;

			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	@Override
	public void onBackPressed() {
		// Back does not leave directly; the dialog cannot be dismissed by touching outside it or
		// by Back.
		CustomDialogClass cdd = new CustomDialogClass(MathsActivity.this);
		cdd.setCancelable(false);
		cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cdd.show();
	}

	Runnable run = new Runnable() {
		public void run() {
			random();
		}
	};

	/**
	 * Picks two operands from 1 to 10 and one of four operators. A pair is shown only when all
	 * four results differ, so exactly one operator button matches the shown result. Otherwise run
	 * retries after 100 ms. Division and subtraction are integer ops: 7 and 2 give 9, 5, 14, 3,
	 * all distinct, so the pair is accepted. 3 and 1 give 4, 2, 3, 3 and are rejected, and 2 and 2
	 * are rejected because 2+2 and 2*2 are both 4.
	 */
	private void random() {

		Random random = new Random();
		int rendomval1 = random.nextInt(10);
		rendomval1++;
		int rendomval2 = random.nextInt(10);
		rendomval2++;

		chk1 = rendomval1 + rendomval2;
		chk2 = rendomval1 - rendomval2;
		chk3 = rendomval1 * rendomval2;
		chk4 = rendomval1 / rendomval2;

		// This distinctness test is what keeps a question from having two right answers.
		if (chk1 != chk2 && chk1 != chk3 && chk1 != chk4 && chk2 != chk3
				&& chk2 != chk4 && chk3 != chk4) {

			// nextInt(4) gives only 0 to 3, the four cases below.
			int rendomsign = random.nextInt(4);
			txt1.setText("" + rendomval1);
			txt2.setText("" + rendomval2);
			switch (rendomsign) {
			case 0:
				ans = (rendomval1 + rendomval2);
				anstag = 0;
				break;
			case 1:
				ans = (rendomval1 - rendomval2);
				anstag = 1;
				break;
			case 2:
				ans = (rendomval1 * rendomval2);
				anstag = 2;
				break;
			case 3:
				ans = (rendomval1 / rendomval2);
				anstag = 3;
				break;
			default:
				break;
			}
			txt3.setText("" + ans);

			// Listeners are set again for each question and read anstag when tapped. A right tap
			// plays a sound, adds 5, sends the score to Splash and queues the next question after
			// 100 ms. A wrong tap vibrates for 200 ms, takes 5 off unless the score is 0 and keeps
			// the same question.
			addimg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (anstag == Integer.parseInt(addimg.getTag().toString())) {
						right.start();
						hand.postDelayed(run, 100);
						scoremaths += 5;
						Splash.onUpdateNextpeerJAVA(MathsActivity.this,
								scoremaths);

						Splash.onupdatescore(scoremaths);
						// The score label is not set here; it updates at the end of random() when
						// the next question appears.
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.correct_icon);

					} else {
						wrong.start();
						vibrate.vibrate(200);
						if (scoremaths != 0)
							scoremaths -= 5;
						Splash.onUpdateNextpeerJAVA(MathsActivity.this,
								scoremaths);

						Splash.onupdatescore(scoremaths);
						mplayerscore1.setText("" + scoremaths);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.cross_icon);
					}

				}
			});
			// Same scoring as the add button, for tag 1.
			subimg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (anstag == Integer.parseInt(subimg.getTag().toString())) {
						right.start();
						hand.postDelayed(run, 100);
						scoremaths += 5;
						Splash.onUpdateNextpeerJAVA(MathsActivity.this,
								scoremaths);

						Splash.onupdatescore(scoremaths);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.correct_icon);

					} else {
						wrong.start();
						vibrate.vibrate(200);
						if (scoremaths != 0)
							scoremaths -= 5;

						Splash.onUpdateNextpeerJAVA(MathsActivity.this,
								scoremaths);

						Splash.onupdatescore(scoremaths);
						mplayerscore1.setText("" + scoremaths);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.cross_icon);
					}

				}
			});
			// Same scoring as the add button, for tag 2.
			multiimg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (anstag == Integer
							.parseInt(multiimg.getTag().toString())) {
						right.start();
						hand.postDelayed(run, 100);
						scoremaths += 5;
						Splash.onUpdateNextpeerJAVA(MathsActivity.this,
								scoremaths);
						Splash.onupdatescore(scoremaths);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.correct_icon);

					} else {
						wrong.start();
						vibrate.vibrate(200);
						if (scoremaths != 0)
							scoremaths -= 5;

						Splash.onUpdateNextpeerJAVA(MathsActivity.this,
								scoremaths);

						Splash.onupdatescore(scoremaths);
						mplayerscore1.setText("" + scoremaths);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.cross_icon);
					}

				}
			});
			// Same scoring as the add button, for tag 3.
			devimg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					if (anstag == Integer.parseInt(devimg.getTag().toString())) {
						right.start();
						hand.postDelayed(run, 100);
						scoremaths += 5;
						Splash.onUpdateNextpeerJAVA(MathsActivity.this,
								scoremaths);
						Splash.onupdatescore(scoremaths);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.correct_icon);

					} else {
						wrong.start();
						vibrate.vibrate(200);
						if (scoremaths != 0)
							scoremaths -= 5;

						Splash.onUpdateNextpeerJAVA(MathsActivity.this,
								scoremaths);
						Splash.onupdatescore(scoremaths);
						mplayerscore1.setText("" + scoremaths);
						playerleftheaderbtn.setVisibility(View.VISIBLE);
						AnimationEffect.Headereffect(playerleftheaderbtn,
								zoomout, R.drawable.cross_icon);
					}

				}
			});
			// This also refreshes the label after a right answer, 100 ms after the tap.
			mplayerscore1.setText("" + scoremaths);
		} else
			hand.postDelayed(run, 100);
	}

	/**
	 * App.getname supplies four strings: the two player names at indices 0 and 1 and two picture
	 * URLs at 2 and 3. The names also go to StaticId for other screens.
	 */
	Runnable runname = new Runnable() {
		public void run() {
			App app = (App) getApplication();
			String[] s = app.getname();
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
			} catch (Exception e) {
			}
		}
	};

	/**
	 * Downloads both pictures off the UI thread. The array holds two entries, and an entry is null
	 * when that download failed.
	 */
	private class GetImagesTask extends AsyncTask<ArrayList<String>, Void, Bitmap[]> {
		@Override
		protected Bitmap[] doInBackground(ArrayList<String>... urls) {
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

			// Runs on the UI thread. Each picture is written to a private PNG file named in
			// StaticId, then read back into bmp1 and bmp2 for display.
			Bitmap b1 = result[0], b2 = result[1];
			try {
				StaticId.IMAGEPATH1 = "bitmap.png";

				FileOutputStream stream = openFileOutput(StaticId.IMAGEPATH1,
						Context.MODE_PRIVATE);

				// If a download failed, b1 or b2 is null and its file is left empty. The bitmap is
				// recycled once written. The picture shown is the copy decoded from the file below.
				if (b1 != null) {
					b1.compress(Bitmap.CompressFormat.PNG, 100, stream);
					b1.recycle();
				}
				stream.close();
				StaticId.IMAGEPATH2 = "bitmap1.png";

				FileOutputStream stream1 = openFileOutput(StaticId.IMAGEPATH2,
						Context.MODE_PRIVATE);

				if (b2 != null) {
					b2.compress(Bitmap.CompressFormat.PNG, 100, stream1);
					b2.recycle();
				}
				stream1.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// An empty file decodes to null, so that player's image view is cleared.
			try {
				FileInputStream is = openFileInput(StaticId.IMAGEPATH1);
				bmp1 = BitmapFactory.decodeStream(is);
				is.close();

				FileInputStream is1 = openFileInput(StaticId.IMAGEPATH2);
				bmp2 = BitmapFactory.decodeStream(is1);
				is1.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			playerimag1.setImageBitmap(bmp1);
			playerimg2.setImageBitmap(bmp2);

		}

		/**
		 * inSampleSize 1 decodes at full size. The result is null when the response was not 200 or
		 * an IOException occurred.
		 */
		private Bitmap downloadImage(String url) {
			Bitmap bitmap = null;
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inSampleSize = 1;
			InputStream in = null;
			try {
				in = getHttpConnection(url);

				bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
				// the stream is null when the server did not answer 200
				if (in != null)
					in.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return bitmap;
		}

		/**
		 * Returns the body stream only for HTTP 200, disconnecting and returning null otherwise.
		 * Errors after the connection is opened are printed and give null, while a malformed URL
		 * throws to downloadImage.
		 */
		private InputStream getHttpConnection(String urlString)
				throws IOException {

			InputStream stream = null;
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();

			try {
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();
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

	/**
	 * Shared by both timers. Start replaces both fields, and onDestroy removes through them.
	 */
	Handler handler = new Handler();
	Runnable counter;

	/**
	 * The 30-second game timer. Each tick lowers the remaining time by the interval, redraws the
	 * ring and re-reads the opponent's score. The tick that finds no time left ends the round.
	 */
	public class MyCountDownTimer {
		private long millisInFuture;
		private long countDownInterval;
		int i = 0;
		int progress = 0;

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
					// On the last tick the activity finishes and opens the next round. The
					// opponent label is still refreshed once more.
					if (millisInFuture <= 0) {
						Log.v("status", "done");
						progress = 0;
						finish();
						Intent inte = new Intent(MathsActivity.this,
								nextround);
						startActivity(inte);
						int s = ((App) getApplication()).getscore();
						mplayerscore2.setText("" + s);
					} else {
						// The cast is applied before dividing, so 30000 ms gives 30 and 1000 ms
						// gives 1.
						progress = (int) (millisInFuture) / 1000;
						Log.v("status",
								Long.toString(progress) + " seconds remain");
						millisInFuture -= countDownInterval;
						// Scales 30 seconds to the ring's 0 to 100 range: 30 gives (int) 99.9 =
						// 99, 29 gives 96, and 1 gives 3.
						donutprogress.setProgress((int) (progress * 3.33f));
						int s = ((App) getApplication()).getscore();
						mplayerscore2.setText("" + s);
						// A rise since the last tick shows the correct icon over the opponent and
						// a drop shows the cross. An unchanged score leaves the icon alone.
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
						// Reposts itself only while time remains, so the timer stops after the
						// finishing tick.
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}

	}

	MyCountDownTimer2 myCountDownTimer2;

	/**
	 * The start countdown shown before play. Its ring uses progress * 10, so 10 seconds left draws
	 * 100. When it runs out it swaps the countdown views for the game layout and starts the game
	 * timer, then shows the first question.
	 */
	public class MyCountDownTimer2 {
		private long millisInFuture;
		private long countDownInterval;
		int i = 0;
		int progress = 0;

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
					if (millisInFuture <= 0) {
						Log.v("status", "done");
						mainlayoutrel.setBackgroundColor(getResources()
								.getColor(R.color.yellowbackgroud));
						donutprogress.setVisibility(View.VISIBLE);
						donutprogress1.setVisibility(View.GONE);
						processlayout.setVisibility(View.GONE);
						maingamelay.setVisibility(View.VISIBLE);
						roundtext.setVisibility(View.GONE);

						// Clears any score left over from before play starts, since the field is
						// static.
						scoremaths = 0;
						myCountDownTimer = new MyCountDownTimer(30000, 1000);
						myCountDownTimer.Start();
						random();
						time.setText("Time");

					} else {
						time.setText("Start IN");
						// Reports a zero score on every countdown tick, so the shared score is 0
						// before play begins.
						Splash.onupdatescore(0);
						progress = (int) (millisInFuture) / 1000;
						donutprogress1.setProgress(progress * 10);
						millisInFuture -= countDownInterval;
						// Stops reposting once the done branch runs, leaving the game timer as the
						// only tick source.
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}

	}

	MyCountDownTimer myCountDownTimer;

	@Override
	public void onStart() {
		super.onStart();
		// EasyTracker's start here is paired with activityStop in onStop. A separate appview hit
		// names this screen to the tracker built from the analytic_id string.
		EasyTracker.getInstance(this).activityStart(this);

		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker(
				getString(R.string.analytic_id));

		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "MathsActivity");
		easyTracker.send(hitParameters);
	}

}
