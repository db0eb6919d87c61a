/*
 * Callback for item selection; it receives the LoopView itself rather than a position.
 */
package com.lab.testing.TimeDailog.LoopView;

public interface OnItemSelectedListener {
	public void onItemSelected(LoopView index);
}
