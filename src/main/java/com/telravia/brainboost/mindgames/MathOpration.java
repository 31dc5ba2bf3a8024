package com.telravia.brainboost.mindgames;

/**
 * The operation round of the first tournament: MathsActivity's round with its own score keys,
 * followed by SwipeGame2.
 */
public class MathOpration extends MathsActivity {

	public MathOpration() {
		// These keys keep the scores apart from those stored by the second tournament's maths
		// round.
		p1scorekey = "p1mathoperationscore";
		p2scorekey = "p2mathoperationscore";
		nextround = SwipeGame2.class;
	}
}
