/*
 * Checks start-up: the test application is App, which registers a Nextpeer listener; the package's
 * launcher intent resolves to Splash; and Play opens the dashboard once.
 */
package com.telravia.brainboost.mindgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.nextpeer.android.NextpeerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTest {

	@Test
	public void appInitializesNextpeerAndSplashPlayOpensTheDashboard() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof App);
		// App has given Nextpeer its listener by the time the application exists.
		assertNotNull(NextpeerService.listener());

		// Resolved within this package only, so the match comes from the app's own manifest.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0);
		assertEquals(Splash.class.getName(), info.activityInfo.name);

		Splash splash = Robolectric.buildActivity(Splash.class, launcher).setup().get();
		// Play launches the dashboard exactly once.
		splash.findViewById(R.id.playbtn).performClick();
		assertEquals(1, NextpeerService.launchCount());
	}
}
