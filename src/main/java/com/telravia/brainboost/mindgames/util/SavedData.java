package com.telravia.brainboost.mindgames.util;

/**
 * The count is static, so it lasts the process. Only the first result screen shows an
 * interstitial.
 */
public class SavedData {
	/**
	 * 0 until the first interstitial has been asked for.
	 */
	public static int ads = 0;
}
