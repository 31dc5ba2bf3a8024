package com.telravia.brainboost.mindgames.util;

import android.widget.Button;

/**
 * A turned card of the memory board: its button and its column and row.
 */
public class Card {
	public int x;
	public int y;
	public Button button;

	/**
	 * The column comes before the row, stored as x then y.
	 */
	public Card(Button button, int x, int y) {
		this.x = x;
		this.y = y;
		this.button = button;
	}
}
