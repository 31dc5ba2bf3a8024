package com.telravia.brainboost.mindgames;

import com.nextpeer.android.NextpeerService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What every test of the app needs: the host's media, and a fresh Nextpeer service. */
public abstract class GameTest {

	@Before
	public void setUp() {
		// Every data source reports a length of 600 s and no preparation delay, so the rounds'
		// music can play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	@After
	public void tearDown() {
		// Nextpeer state is static, so it is cleared between tests.
		NextpeerService.reset();
	}
}
