package com.telravia.brainboost.mindgames;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Asks whether to leave the round: Yes dismisses the dialog and finishes the activity, No only
 * dismisses it.
 */
public class CustomDialogClass extends Dialog implements View.OnClickListener {

	/**
	 * The activity that Yes finishes.
	 */
	public Activity c;
	public Button yes, no;

	public CustomDialogClass(Activity a) {
		super(a);
		this.c = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or the dialog throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		yes = (Button) findViewById(R.id.btn_yes);
		no = (Button) findViewById(R.id.btn_no);
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the activity finishes, so it does not outlive the
		// activity's window.
		dismiss();
		if (v.getId() == R.id.btn_yes) {
			c.finish();
		}
	}
}
