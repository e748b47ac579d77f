// Stands in for the MTX library's IGameManager.
package com.moribitotech.mtx.interfaces;

public interface IGameManager {
	void setUpData();

	void startLevel(int level);

	void setUpPreManagers();

	void setUpPostManagers();

	void update(float delta);

	void checkGameCondition();

	void saveGame();
}
