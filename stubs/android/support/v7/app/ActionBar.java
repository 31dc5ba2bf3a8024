// Stand-in for the old support library's ActionBar, which no registry serves:
// wraps the platform action bar; only hide() is called.
package android.support.v7.app;

public class ActionBar {

	private final android.app.ActionBar bar;

	public ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void hide() {
		bar.hide();
	}
}
