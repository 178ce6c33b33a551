/*
 * Shows the screen's time string next to a timer icon. Each draw takes a fresh string from
 * GameScreen only while isStop is false and the game is running. Otherwise the last string stays
 * on screen, so setting isStop freezes the display.
 */
package com.selleren.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.selleren.assets.Assets;
import com.selleren.screens.GameScreen;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class TimerActor extends AbstractActorLight {
	String time;
	private GlyphLayout layout = new GlyphLayout();
	GameScreen gameScreen;
	Color color;

	public boolean isStop;

	public TimerActor(GameScreen gameScreen, Color color) {
		super(160, 30, true);

		this.gameScreen = gameScreen;
		this.color = color;

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// font_arial is shared, and WordActor sets a different scale on it, so the scale and color
		// are set again on every draw.
		Assets.font_arial.getData().setScale(0.8f * AppSettings.getWorldSizeRatio());
		Assets.font_arial.setColor(color);

		if (!isStop && gameScreen.gameManager.getGameState() == GameState.GAME_RUNNING) {
			time = gameScreen.getScreenTime();
		}

		// Before the first update, the display falls back to 00:00:00.
		if (time == null)
			time = "00:00:00";

		layout.setText(Assets.font_arial, time);
		Assets.font_arial.draw(batch, time,
				getX() + (getWidth() - layout.width) / 2 - 12 * AppSettings.getWorldSizeRatio(),
				getY() + (getHeight() + layout.height) / 2);

		// The icon is a square as tall as the actor near its right edge; with rotation 0 and scale
		// 1, the origin arguments have no effect.
		batch.draw(Assets.img_timer, getX() + getWidth() - Assets.img_timer.getRegionWidth() * AppSettings.getWorldSizeRatio() + 28 * AppSettings.getWorldSizeRatio(), getY(), getX(), getY(), getHeight(),
				getHeight(), 1, 1, 0);

	}

	public String getTime() {
		return time;
	}
}
