// Replaces the MTX framework (com.moribitotech.mtx), which no registry serves: only what Cari Kata calls.
package com.moribitotech.mtx.interfaces;

public interface IGameManager {
    void setUpPreManagers();

    void setUpPostManagers();

    void setUpData();

    void setUpWorld();

    void startLevel(int level);

    void checkGameCondition();

    void update(float delta);

    void saveGame();
}
