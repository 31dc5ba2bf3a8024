package com.telravia.brainboost.mindgames;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

import com.nextpeer.android.Nextpeer;

/**
 * The launcher: Play opens the Nextpeer dashboard, whose tournament start reaches App's listener,
 * and Sound turns the games' music on or off. The static methods are how the rounds talk to
 * Nextpeer.
 */
public class Splash extends ActionBarActivity {

	SharedPreferences preferences;
	Button playbtn, soundbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		playbtn = (Button) findViewById(R.id.playbtn);
		soundbtn = (Button) findViewById(R.id.soundbtn);
		showSound();

		playbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tournament itself starts from App's listener, not from here.
				Nextpeer.launch();
			}
		});

		// Every game reads "flag" on create and on resume, true when it was never set.
		soundbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean flag = preferences.getBoolean("flag", true);
				// A missing value counts as on, so the first tap turns the sound off.
				preferences.edit().putBoolean("flag", !flag).commit();
				showSound();
			}
		});
	}

	private void showSound() {
		soundbtn.setText(preferences.getBoolean("flag", true) ? "Sound: On"
				: "Sound: Off");
	}

	/**
	 * Sends this round's score to the other player as 4 bytes, big-endian, the form that App's
	 * listener decodes.
	 */
	static void onupdatescore(int score) {
		// Each cast keeps the low byte of its shift. For example, 300 = 1 * 256 + 44 becomes {0,
		// 0, 1, 44}.
		byte[] bytes = { (byte) (score >> 24), (byte) (score >> 16),
				(byte) (score >> 8), (byte) score };
		Nextpeer.pushDataToOtherPlayers(bytes);
	}

	/**
	 * Both overloads report the running total in the same way. The context argument is not used.
	 */
	static void onUpdateNextpeerJAVA(int total) {
		App.endNPGameWithScore(total);
	}

	static void onUpdateNextpeerJAVA(Context context, int total) {
		App.endNPGameWithScore(total);
	}

	/**
	 * Ends the tournament on the final total. Outside a tournament, nothing reaches Nextpeer.
	 */
	static void onStopNextpeerJAVA(int total) {
		App.endNPGameWithGameOver(total);
	}
}
