package com.telravia.brainboost.mindgames;

/**
 * Values shared by the screens of one tournament: its id, the two players' names and the files
 * that hold their avatars, and the round flag.
 */
public class StaticId {
	/**
	 * The result screen uses this id to choose which round keys to read.
	 */
	public static String TOUNAMENT_ID;
	public static String NAMEP1, NAMEP2;
	public static String IMAGEPATH1, IMAGEPATH2;
	/**
	 * These static fields last only as long as the app's process.
	 */
	public static boolean CHECK_ROUND;
}
