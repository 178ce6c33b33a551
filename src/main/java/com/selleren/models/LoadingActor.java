/*
 * A countdown bar that shrinks over 15 seconds of screen time and calls a TimeoutListener once
 * when that period runs out during play. act works out the remaining time from the GameScreen
 * clock, counted from the last reload. draw paints a thin bar in a random color, its width
 * proportional to that time. reload starts a new period with a new color.
 */
package com.selleren.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selleren.assets.Assets;
import com.selleren.interfaces.TimeoutListener;
import com.selleren.screens.GameScreen;
import com.selleren.world.WorldGridLayer;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class LoadingActor extends AbstractActorLight {
	float time = 15;
	float reloadTime = 0;
	GameScreen gameScreen;
	
	TextureRegion rect;
	TimeoutListener timeOutListener;
	
	float r,g,b;

	boolean isTimeout;
	 
	public LoadingActor(GameScreen gameScreen, TimeoutListener timeOutListener) {
		super(480, 30, true);
		this.gameScreen = gameScreen;
		this.timeOutListener = timeOutListener;
		rect = new TextureRegion(Assets.img_pixel, 0 ,0, 4, 4);
		
		r = WorldGridLayer.rand.nextFloat();
		g = WorldGridLayer.rand.nextFloat();
		b = WorldGridLayer.rand.nextFloat();
		
		isTimeout = false;
	}
	
	public void reload(){
		// Random select color.
		r = WorldGridLayer.rand.nextFloat();
		g = WorldGridLayer.rand.nextFloat();
		b = WorldGridLayer.rand.nextFloat();
		
		time = 10;
		reloadTime = gameScreen.getSecondsTime();
		
		isTimeout = false;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Remaining time wraps every 15 seconds: 6 s after reload gives 9, so the bar is 9/15 of
		// the actor's width.
		time = 15 - (gameScreen.getSecondsTime() - reloadTime) % 15;
		
		// isTimeout lets the callback fire only once per reload and only while the game is
		// running; draw hides the bar until reload clears it.
		if(!isTimeout && gameScreen.gameManager.getGameState() == GameState.GAME_RUNNING && gameScreen.getSecondsTime() - reloadTime > 15){
			isTimeout = true;
			timeOutListener.TimeOut();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(!isTimeout){
			batch.setColor(r, g, b, 1);
			
			batch.draw(rect, getX(), getY(), getWidth() * time / 15, 5 * AppSettings.getWorldSizeRatio());
			batch.setColor(Color.WHITE);
		}
	}
}
