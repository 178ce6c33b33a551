/*
 * Serves as the game's entry point, holding process-wide settings and the two built-in themes. Its
 * setup methods configure screen scaling and write default preferences: all of them on the first
 * launch, and only the theme afterwards. They also load word categories, load all assets into a
 * cleared asset manager and switch to the loading screen. The platform ActionResolver passed to
 * the constructor is handed out through getActionResolver for store links and event logging.
 */
package com.selleren;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selleren.assets.Assets;
import com.selleren.interfaces.ActionResolver;
import com.selleren.managers.CategoryManager;
import com.selleren.screens.LoadingScreen;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.settings.MtxLogger;

public class WordSearch extends AbstractGame implements ApplicationListener {
	
	public enum GRID_SIZE {
		SIX, EIGHT, TEN
	}
	
	public enum GAME_MODE {
		NORMAL, TIME_ATTACK, SCRAMBLE
	}
	
	/**
	 * Static, so a single grid size and mode apply across all screens, starting as ten and normal.
	 */
	public static GRID_SIZE SIZE = GRID_SIZE.TEN;
	public static GAME_MODE MODE = GAME_MODE.NORMAL;
	
	ActionResolver actionResolver;
	
	public static Theme themeLight = new Theme() {
		
		@Override
		public void install(TextureRegion bg, Color letterColor, Color wordColor) {
			
		}
		
		@Override
		public TextureRegion getBackground() {
			return Assets.img_bg_light;
		}
		
		@Override
		public Color getLetterColor() {
			return Color.BLACK;
		}
		
		@Override
		public Color getWordColor() {
			return Color.DARK_GRAY;
		}
	};
	
	public static Theme themeDark = new Theme() {
		
		@Override
		public void install(TextureRegion bg, Color letterColor, Color wordColor) {
			
		}
		
		@Override
		public TextureRegion getBackground() {
			return Assets.img_bg_dark;
		}
		
		@Override
		public Color getLetterColor() {
			return Color.LIGHT_GRAY;
		}
		
		@Override
		public Color getWordColor() {
			return Color.GRAY;
		}
	};
	
	public WordSearch(ActionResolver actionResolver) {
		this.actionResolver = actionResolver;
	}
	

	@Override
	public void create() {		
		super.create();
	}
	
	@Override
	public void setUpAppSettings() {
		
		AppSettings.setUp(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 480, 800);
		MtxLogger.setLogs(false);
		
		// On launches after the first, the theme preference is reset to 0 each time while the
		// other preferences are kept.
		if(SettingsManager.isFirstLaunchDone()){
			//Default SETTINGS: just in case when one of the value of pref is deleted/editted
			SettingsManager.setIntegerPrefValue("theme", 0);
		}else{
			//Default SETTINGS
			SettingsManager.setMusic(true); //default is true
			SettingsManager.setSound(true); //default is true
			SettingsManager.setVibration(true); //default is true
			SettingsManager.setIntegerPrefValue("theme", 0);
			SettingsManager.setIntegerPrefValue("category", 0);
			SettingsManager.setBooleanPrefValue("time-attack-tip", true); //default is true
			SettingsManager.setBooleanPrefValue("scramble-tip", true); //default is true
			SettingsManager.setFirstLaunchDone(true);
		}
		
		CategoryManager.load();
	}
	
	@Override
	public void setUpAssets() {
		Assets assets = new Assets();
		assets.getAssetManager().clear();
		assets.loadAll();
		setAssets(assets);
	}
	
	@Override
	public void setUpLoadingScreen() {
		setScreen(new LoadingScreen(this, "Loading Screen"));

	}
	
	/**
	 * May return null, which AppRater checks before opening the store link.
	 */
	public ActionResolver getActionResolver() {
		return this.actionResolver;
	}
	
	public static void setThemeId(int id){
		SettingsManager.setIntegerPrefValue("theme", id);
	}
	
	/**
	 * Returns 0 without reading the "theme" preference that setThemeId writes.
	 */
	public static int getThemeId(){
		return 0;
	}
	
	/**
	 * Ignores id and returns themeLight, so themeDark is never chosen here.
	 */
	public static Theme getTheme(int id){
		return themeLight;
	}
	
}
