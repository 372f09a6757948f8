/*
 * Stand-in for the outside switch widget library "com.rames.test" (not available here): the
 * listener a SlipButton calls when its state is flipped.
 */
package com.rames.test;

public interface OnChangedListener {
	void OnChanged(String strName, boolean CheckState);
}
