package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The lead-in donut of each round, a DonutProgress of its own class so that the layouts and the
 * games tell it apart from the round timer.
 */
public class DonutProgress1 extends DonutProgress {

	public DonutProgress1(Context context) {
		super(context);
	}

	public DonutProgress1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The three constructors cover creation in code, inflation from XML, and inflation with a
	 * default style attribute.
	 */
	public DonutProgress1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
