/*
 * A single callback that sets a count of extra undos.
 */
package com.alvalix.mg.interfaces;

public interface RewardedAdsListener {
	public void setExtraUndo(int extraUndo);

}
