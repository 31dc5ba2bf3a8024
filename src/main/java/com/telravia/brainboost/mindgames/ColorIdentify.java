/*
 * Runs a timed colour round against a remote opponent: an ink colour is shown, and the player taps
 * the option that names that colour. onCreate sets up views, sounds and ads, then starts a 10 s
 * lead-in timer. When the lead-in ends it shows the game layout, starts a 30 s game timer and
 * draws the first puzzle. Each tap adjusts the score in steps of 5, reports it through Splash and,
 * if correct, draws a new puzzle. Each second the game timer reads the opponent's score from App.
 * When the game timer ends, this screen finishes and opens nextround, and onDestroy saves both
 * scores. A delayed task loads the player names and downloads both avatars in the background.
 */
package com.telravia.brainboost.mindgames;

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
import java.util.List;
import java.util.Random;

/**
 * Both countdown classes replace the shared handler and counter fields when started, so
 * onDestroy's removeCallbacks only reaches whichever timer started last.
 */
public class ColorIdentify extends ActionBarActivity {
	TextView[] textViews;
	AdMobUtils ad;
	TextView roundtext, txt, mplayername1, mplayerscore1, mplayername2,
			mplayerscore2, time;
	RelativeLayout mainlayoutrel, maingamelay;
	Animation zoomout;
	LinearLayout headermainlay;
	ImageView playerleftheaderbtn, playerrightheaderbtn;
	DonutProgress donutprogress;
	DonutProgress1 donutprogress1;
	Runnable counter;
	Handler handler = new Handler();
	MyCountDownTimer myCountDownTimer;
	MyCountDownTimer2 myCountDownTimer2;
	RelativeLayout processlayout;
	CircularImageView playerimag1, playerimg2;
	/**
	 * The last opponent score the game timer has seen, used to choose between the up and down
	 * header icons. It is static, so onDestroy resets it before the next round starts.
	 */
	static int checkscore = 0;
	Bitmap bmp1, bmp2;
	/**
	 * A tap is right when its index here equals the colorarray index of the ink used on the
	 * prompt, so the two arrays are read in step.
	 */
	String[] namearray = { "Red", "Orange", "Yellow", "Green", "Cyan", "Blue" };
	int[] colorarray;
	/**
	 * This player's score: plus 5 for a right tap, minus 5 for a wrong one, and never below 0.
	 */
	int scorecoloridentify;
	MediaPlayer mp;
	SharedPreferences preferences;
	/**
	 * Stored music preference, default on; re-read on each resume.
	 */
	Boolean flag;
	MediaPlayer right, wrong;
	/**
	 * The colorarray index of the prompt's ink. It is set by generateimage and compared by every
	 * option's click listener.
	 */
	int firstrandom;
	/**
	 * The keys this round's scores are stored under and the round that follows it. MainActivity
	 * plays the same round in another tournament with its own three.
	 */
	String p1scorekey = "p1coloridentifyscore", p2scorekey = "p2coloridentifyscore";
	Class<?> nextround = MathsTournament3.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coloridentify_layout);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		flag = preferences.getBoolean("flag", true);

		mp = MediaPlayer.create(getApplicationContext(), R.raw.backs);
		// The call listener pauses the music while a call rings or is active.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		right = MediaPlayer.create(getApplicationContext(), R.raw.click);
		wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);

		if (flag) {
			mp.setLooping(true);
			mp.start();
		} else {
			mp.pause();
		}
		ActionBar ac = getSupportActionBar();
		ac.hide();
		ad = new AdMobUtils(this);
		ad.loadBanner(R.id.adView);

		colorarray = getApplicationContext().getResources().getIntArray(
				R.array.colorarray);
		mplayername1 = (TextView) findViewById(R.id.mplayername1);
		mplayerscore1 = (TextView) findViewById(R.id.mplayerscore1);
		mplayername2 = (TextView) findViewById(R.id.mplayername2);
		mplayerscore2 = (TextView) findViewById(R.id.mplayerscore2);
		playerimag1 = (CircularImageView) findViewById(R.id.mplayername1img);
		playerimg2 = (CircularImageView) findViewById(R.id.mplayername2img);
		roundtext = (TextView) findViewById(R.id.roundtext);
		processlayout = (RelativeLayout) findViewById(R.id.processlay);
		time = (TextView) findViewById(R.id.time);
		maingamelay = (RelativeLayout) findViewById(R.id.main_lay);
		donutprogress = (DonutProgress) findViewById(R.id.donut_progress1);
		donutprogress1 = (DonutProgress1) findViewById(R.id.donut_progress2);
		playerleftheaderbtn = (ImageView) findViewById(R.id.playerleftheaderbtn);
		playerrightheaderbtn = (ImageView) findViewById(R.id.playerrightheaderbtn);

		mainlayoutrel = (RelativeLayout) findViewById(R.id.mainlayoutrel);
		headermainlay = (LinearLayout) findViewById(R.id.headermainlay);
		zoomout = AnimationUtils.loadAnimation(this, R.anim.zoom_in1);

		// Slot 0 shows the prompt; slots 1 to 4 are the tappable options.
		textViews = new TextView[5];

		textViews[0] = (TextView) findViewById(R.id.textview1);
		textViews[1] = (TextView) findViewById(R.id.textview2);
		textViews[2] = (TextView) findViewById(R.id.textview3);
		textViews[3] = (TextView) findViewById(R.id.textview4);
		textViews[4] = (TextView) findViewById(R.id.textview5);

		headermainlay.setBackgroundColor(getResources().getColor(
				R.color.header_background_tor3));
		// Ten one-second ticks of lead-in before play begins.
		myCountDownTimer2 = new MyCountDownTimer2(10000, 1000);
		myCountDownTimer2.Start();

	}

	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			if (state == TelephonyManager.CALL_STATE_RINGING) {
				// Incoming call: Pause music
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.pause();
					}
				}
			} else if (state == TelephonyManager.CALL_STATE_IDLE) {
			} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
				// A call is dialing, active or on hold
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.pause();
					}
				}

			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Off before mp is released, since the listener touches it.
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);
		// The opponent's score as App last received it, or 0 if no message arrived in this
		// tournament.
		int s = ((App) getApplication()).getscore();
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"MyPref", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Both scores go to the "MyPref" store under this round's keys, so another screen can read
		// them after this one is gone.
		editor.putInt(p1scorekey, scorecoloridentify);
		editor.putInt(p2scorekey, s);
		editor.commit();
		scorecoloridentify = 0;
		checkscore = 0;
		// Stops the pending tick of the game timer, or of the lead-in timer if the game never
		// started, so neither fires after destruction.
		handler.removeCallbacks(counter);
		// Drops a queued name load or next colour, so neither runs on a finished screen.
		hand.removeCallbacksAndMessages(null);
		// The music is released here, so every later use of the players must come before this
		// point.
		if (mp.isPlaying()) {
			mp.stop();
		}
		mp.release();
		right.release();
		wrong.release();

	}

	@Override
	public void onBackPressed() {
		// Back does not leave the round directly; it shows a dialog that can't be dismissed by
		// tapping outside.
		CustomDialogClass cdd = new CustomDialogClass(ColorIdentify.this);
		cdd.setCancelable(false);
		cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cdd.show();
	}

	Handler hand = new Handler();
	Runnable runname = new Runnable() {

		@Override
		public void run() {
			// Order follows App.name: own name, opponent name, own image URL, opponent image URL.
			String[] s = ((App) getApplication()).getname();
			StaticId.NAMEP1 = s[0];
			StaticId.NAMEP2 = s[1];

			mplayername1.setText(s[0]);
			mplayername2.setText(s[1]);

			ArrayList<String> arrlist = new ArrayList<String>();
			arrlist.add(s[2]);
			arrlist.add(s[3]);
			// A failure to start the download is ignored, and the avatars stay as they were.
			try {
				GetImagesTask task = new GetImagesTask();

				task.execute(arrlist);
			} catch (Exception e) {

			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume queues another name load five seconds later, so it uses whatever status App
		// holds by then.
		hand.postDelayed(runname, 5000);
		// Re-read so that a change to the music setting made elsewhere takes effect on return.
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

	@Override
	protected void onPause() {
		super.onPause();

		mp.pause();
	}

	public class MyCountDownTimer {
		int i = 0;
		int progress = 0;
		private long millisInFuture;
		private long countDownInterval;

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			this.millisInFuture = millisInFuture;
			this.countDownInterval = countDownInterval;
		}

		public void Start() {
			// A new Handler is created and assigned to the activity field, replacing the lead-in
			// timer's handler.
			handler = new Handler();
			Log.v("status", "starting");
			counter = new Runnable() {
				public void run() {
					// When time is up, the screen finishes and opens the next round. The
					// opponent's score is still written to the view after the finish.
					if (millisInFuture <= 0) {
						Log.v("status", "done");

						progress = 0;
						finish();

						Intent inte = new Intent(ColorIdentify.this,
								nextround);
						startActivity(inte);

						int s = ((App) getApplication()).getscore();
						mplayerscore2.setText("" + s);

					} else {
						// Seconds left before this tick's decrement: the first tick shows 30, the
						// last shows 1.
						progress = (int) millisInFuture / 1000;
						Log.v("status", Long.toString(progress)
								+ " seconds remain");
						millisInFuture = millisInFuture - countDownInterval;

						// Scales 30 s to the ring's 0-100 range: 30 gives 99 and 1 gives 3.
						donutprogress.setProgress((int) (progress * 3.33f));

						int s = ((App) getApplication()).getscore();
						mplayerscore2.setText("" + s);
						// The opponent's score going up shows a tick and going down shows a cross;
						// an unchanged score leaves the icon alone.
						if (s > checkscore) {
							checkscore = s;
							playerrightheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerrightheaderbtn,
									zoomout,
									R.drawable.correct_icon);

						} else if (s < checkscore) {
							checkscore = s;
							playerrightheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerrightheaderbtn,
									zoomout,
									R.drawable.cross_icon);

						}
						// Reschedules itself, so each tick runs one interval after the last one
						// ends.
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			// The first tick comes one interval after Start, not at once.
			handler.postDelayed(counter, countDownInterval);
		}
	}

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
			handler = new Handler();
			Log.v("status", "starting");
			counter = new Runnable() {
				public void run() {
					// The lead-in is over: the game layout replaces the countdown view, the score
					// is reset, and the 30 s timer and first puzzle start together.
					if (millisInFuture <= 0) {
						Log.v("status", "done");
						mainlayoutrel.setBackgroundColor(getResources()
								.getColor(R.color.coloridentify_background));
						donutprogress.setVisibility(View.VISIBLE);
						donutprogress1.setVisibility(View.GONE);
						processlayout.setVisibility(View.GONE);
						maingamelay.setVisibility(View.VISIBLE);
						roundtext.setVisibility(View.GONE);
						scorecoloridentify = 0;
						myCountDownTimer = new MyCountDownTimer(30000, 1000);
						myCountDownTimer.Start();

						generateimage();

						time.setText("Time");
					} else {
						time.setText("Start IN");
						// On every lead-in tick, 0 is reported through Splash, so the shown score
						// starts clean.
						Splash.onupdatescore(0);

						progress = (int) millisInFuture / 1000;

						// 10 seconds left gives a full ring (100); 1 second left gives 10.
						donutprogress1.setProgress(progress * 10);

						millisInFuture = millisInFuture - countDownInterval;
						handler.postDelayed(this, countDownInterval);
					}
				}
			};
			handler.postDelayed(counter, countDownInterval);
		}
	}

	/**
	 * Fills slots 1 to 4 with four distinct colour names, then picks one of those four as the
	 * prompt's ink. Exactly one option matches it.
	 */
	public void generateimage() {
		int i;
		Random random = new Random(System.currentTimeMillis());
		int randomname;
		List<Integer> generated = new ArrayList<Integer>();
		List<Integer> generated1 = new ArrayList<Integer>();
		// A repeated name index decrements i so the same slot is drawn again. colorarray therefore
		// needs at least four entries, or the loop never ends.
		for (i = 1; i < textViews.length; i++) {
			int next = random.nextInt(colorarray.length);
			int randomcolor = random.nextInt(colorarray.length);
			if (!generated1.contains(randomcolor)) {
				generated1.add(randomcolor);

				textViews[i].setTextColor(colorarray[randomcolor]);
			}

			if (!generated.contains(next)) {
				generated.add(next);
				textViews[i].setText(namearray[next]);
				// Each draw attaches new listeners, and each one captures its own slot's name
				// index in next.
				textViews[i].setOnClickListener(new View.OnClickListener() {
					Runnable run = new Runnable() {

						@Override
						public void run() {
							generateimage();

						}
					};

					@Override
					public void onClick(View v) {

						if (firstrandom == next) {
							right.start();
							// A new puzzle comes 100 ms after a right tap only; after a wrong tap,
							// the same puzzle stays up.
							hand.postDelayed(run, 100);
							scorecoloridentify += 5;
							Splash.onUpdateNextpeerJAVA(ColorIdentify.this,
									scorecoloridentify);
							Splash.onupdatescore(scorecoloridentify);
							playerleftheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerleftheaderbtn,
									zoomout,
									R.drawable.correct_icon);

						} else {
							wrong.start();
							// The floor at 0: a score of 5 drops to 0, and a score of 0 stays at
							// 0.
							if (scorecoloridentify != 0) {
								scorecoloridentify -= 5;
							}
							Splash.onUpdateNextpeerJAVA(ColorIdentify.this,
									scorecoloridentify);
							Splash.onupdatescore(scorecoloridentify);
							// Only the wrong-tap path updates the score view at once; after a
							// right tap, the next generateimage call updates it.
							mplayerscore1.setText("" + scorecoloridentify);
							playerleftheaderbtn.setVisibility(View.VISIBLE);
							AnimationEffect.Headereffect(playerleftheaderbtn,
									zoomout,
									R.drawable.cross_icon);

						}

					}

				});

			} else {
				i--;
			}

		}

		mplayerscore1.setText("" + scorecoloridentify);

		// The target is drawn from the four names just shown, so the right answer is always on
		// screen.
		firstrandom = generated.get(random.nextInt(4));
		// The prompt's word is chosen on its own, so it can differ from its ink, and only the ink
		// counts.
		randomname = random.nextInt(namearray.length);

		textViews[0].setTextColor(colorarray[firstrandom]);
		textViews[0].setText(namearray[randomname]);
	}

	@Override
	public void onStart() {
		super.onStart();

		EasyTracker.getInstance(this).activityStart(this);

		// Sends one screen-view hit per start, on top of EasyTracker's activity tracking.
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(
				getString(R.string.analytic_id));
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put(Fields.HIT_TYPE, "appview");
		hitParameters.put(Fields.SCREEN_NAME, "ColorIdentify");
		tracker.send(hitParameters);

	}

	/**
	 * Downloads both avatars off the main thread, writes them to private files, then decodes those
	 * files on the main thread into the header images.
	 */
	private class GetImagesTask extends AsyncTask<ArrayList<String>, Void, Bitmap[]> {

		@Override
		protected Bitmap[] doInBackground(ArrayList<String>... urls) {
			Bitmap[] bitmaps = new Bitmap[2];

			// The list holds the own image URL first and the opponent's second, matching bmp1 and
			// bmp2.
			ArrayList<String> strimg = urls[0];
			String strimg1 = strimg.get(0);
			String strimg2 = strimg.get(1);

			bitmaps[0] = downloadImage(strimg1);
			bitmaps[1] = downloadImage(strimg2);

			return bitmaps;
		}

		@Override
		protected void onPostExecute(Bitmap[] result) {

			Bitmap b1 = result[0];
			Bitmap b2 = result[1];
			try {
				// Pictures are written to private files and read back; a failed download leaves
				// its file empty. If either write fails, the read below may fail and leave the
				// earlier image in place.
				StaticId.IMAGEPATH1 = "bitmap.png";
				// A failed download leaves its file empty. If either write fails, the read below
				// may fail and leave the earlier image in place.
				FileOutputStream out = openFileOutput(StaticId.IMAGEPATH1,
						MODE_PRIVATE);
				if (b1 != null) {
					b1.compress(Bitmap.CompressFormat.PNG, 100, out);
					b1.recycle();
				}
				out.close();

				StaticId.IMAGEPATH2 = "bitmap1.png";
				FileOutputStream out1 = openFileOutput(StaticId.IMAGEPATH2,
						MODE_PRIVATE);
				if (b2 != null) {
					b2.compress(Bitmap.CompressFormat.PNG, 100, out1);
					b2.recycle();
				}
				out1.close();

			} catch (Exception b) {
				b.printStackTrace();
			}
			try {
				FileInputStream is = openFileInput(StaticId.IMAGEPATH1);
				bmp1 = BitmapFactory.decodeStream(is);
				is.close();
				FileInputStream is1 = openFileInput(StaticId.IMAGEPATH2);
				bmp2 = BitmapFactory.decodeStream(is1);
				is1.close();

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			playerimag1.setImageBitmap(bmp1);
			playerimg2.setImageBitmap(bmp2);

		}

		/**
		 * Returns null when the server did not answer with HTTP 200 or an I/O error occurred. An
		 * inSampleSize of 1 decodes at full size.
		 */
		private Bitmap downloadImage(String URL) {
			Bitmap bitmap = null;
			InputStream in = null;

			BitmapFactory.Options bmOptions;
			bmOptions = new BitmapFactory.Options();
			bmOptions.inSampleSize = 1;

			try {
				in = getHttpConnection(URL);

				bitmap = BitmapFactory
						.decodeStream(in, null, bmOptions);
				// no stream when the server did not answer with HTTP 200
				if (in != null) {
					in.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return bitmap;
		}

		/**
		 * Returns an open stream only for an HTTP 200 response; any other status disconnects and
		 * returns null. A malformed URL throws an IOException to downloadImage, which catches it;
		 * errors after the connection opens are caught here.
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

}
