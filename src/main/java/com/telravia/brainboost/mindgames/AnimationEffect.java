package com.telravia.brainboost.mindgames;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

public class AnimationEffect {

	/**
	 * Shows the icon on the header view and plays the animation on it. The view is hidden when
	 * the animation ends, so callers make it VISIBLE first.
	 */
	public static void Headereffect(final ImageView view, Animation animation,
			int drawableId) {
		view.setImageResource(drawableId);
		// Setting a listener replaces any earlier one on this Animation, so a shared animation
		// hides only the view it was last started on.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation a) {
			}

			@Override
			public void onAnimationRepeat(Animation a) {
			}

			@Override
			public void onAnimationEnd(Animation a) {
				// INVISIBLE rather than GONE keeps the view's space, so the header layout does not
				// shift when the icon disappears.
				view.setVisibility(View.INVISIBLE);
			}
		});
		view.startAnimation(animation);
	}
}
