// Stands in for the MTX library's IScreen.
package com.moribitotech.mtx.interfaces;

public interface IScreen {
	void setUpScreenElements();

	void setUpMenu();
}
