// Stands in for the MTX library's IGameScreen.
package com.moribitotech.mtx.interfaces;

public interface IGameScreen {
	void setUpGameManager();

	void setUpGameMenu();
}
