// Stand-in for the old support library's ActionBarActivity, which no registry serves:
// a plain Activity whose getSupportActionBar() wraps the platform action bar.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

	public ActionBar getSupportActionBar() {
		android.app.ActionBar bar = getActionBar();
		return bar == null ? null : new ActionBar(bar);
	}
}
