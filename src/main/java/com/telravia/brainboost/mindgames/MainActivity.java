package com.telravia.brainboost.mindgames;

/**
 * The colour round of the second tournament: ColorIdentify's round with its own score keys,
 * followed by Easy.
 */
public class MainActivity extends ColorIdentify {

	public MainActivity() {
		// The result screen reads this round's two scores under these keys.
		p1scorekey = "p1colorcore";
		p2scorekey = "p2colorcore";
		nextround = Easy.class;
	}
}
