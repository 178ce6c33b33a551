/*
 * Keeps the game's shared atlas regions, UI skin, fonts, sounds and music in static fields, so any
 * code can read them once loadAll has run. loadAll first drops the skin and atlas references, then
 * loads the skin, the atlas regions, the fonts, the animations (an empty step) and the audio, in
 * that order. The atlas is created lazily by getAtlas, so loadImages builds it on first use and
 * every region is looked up by name inside gfx/atlas.txt.
 */
package com.selleren.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.interfaces.IAssets;

public class Assets extends AbstractAssets implements IAssets {
	private static final String FILE_IMAGE_ATLAS = "gfx/atlas.txt";
	private static final String FILE_UI_SKIN = "skin/uiskin.json";
	
	// Images
	public static TextureAtlas imageAtlas;
	public static TextureRegion img_bg_light;
	public static TextureRegion img_bg_dark;
	public static TextureRegion img_btn_play;
	public static TextureRegion img_pixel;
	public static TextureRegion img_timer;
	public static TextureRegion img_category;
	public static TextureRegion img_logo;
	public static TextureRegion img_toggle_off;
	public static TextureRegion img_toggle_on;
	public static TextureRegion img_leaderboard;
	public static TextureRegion img_achievement;
	public static TextureRegion img_letter_bg;
	public static TextureRegion img_word_bg;
	public static TextureRegion img_cat_bg;
	public static TextureRegion img_btn_normal;
	public static TextureRegion img_privacy_policy;
	public static TextureRegion img_btn_time_attack;
	public static TextureRegion img_star;
	public static TextureRegion img_btn_stats;
	public static TextureRegion img_btn_scramble;
	
	// UI Skin
	public static Skin skin;
	
	// Fonts
	public static BitmapFont font;
	public static BitmapFont font_arial;
	public static BitmapFont font_arial_narrow;

	// Sounds
	public static Sound bubble_click;
	public static Sound bubble_found;
	
	// Music
	public static Music bg_sound;
	
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}
	
	public static TextureAtlas getAtlas() {
		// Lazy creation means the atlas is read from disk at most once until releaseResources sets
		// the field to null again.
		if(imageAtlas == null) {
			imageAtlas = new TextureAtlas(Gdx.files.internal(FILE_IMAGE_ATLAS));
		}
		return imageAtlas;
	}
	
	private static void releaseResources() {
		// Setting these to null makes the null checks in loadSkin and getAtlas build new instances
		// on the next load instead of reusing the earlier ones.
		skin = null;
		imageAtlas = null;
	}
	
	public void loadAll() {
		// Releasing must come first; otherwise loadSkin and getAtlas would find the old non-null
		// objects and skip reloading.
		releaseResources();
		loadSkin();
		loadImages();
		loadFonts();
		loadAnimations();
		loadSoundsAndMusics();
	}

	public void loadSkin() {
		// Load a UI skin (if we have not done so already)
		if(skin == null) {
			FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
			skin = new Skin(skinFile);
			// Linear filtering on the texture behind the skin's "default-font" smooths the text
			// when it is scaled; the skin file must define a font under that name.
			skin.getFont("default-font").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}
	
	public void loadTextureAtlas() {
	}
	
	public void loadImages() {
		// In libGDX, findRegion returns null for a name missing from the atlas, so a misspelled
		// region name leaves its field null and fails only when drawn.
		img_bg_light = getAtlas().findRegion("game_bg_light");
		img_bg_dark = getAtlas().findRegion("game_bg_dark");
		img_btn_play = getAtlas().findRegion("bttn-new-game");
		img_pixel = getAtlas().findRegion("pixel");
		img_timer = getAtlas().findRegion("timer");
		img_category = getAtlas().findRegion("category");
		img_logo = getAtlas().findRegion("logo");
		img_toggle_off = getAtlas().findRegion("sound_off");
		img_toggle_on = getAtlas().findRegion("sound_on");
		img_leaderboard = getAtlas().findRegion("scores");
		img_achievement = getAtlas().findRegion("achievement");
		img_letter_bg = getAtlas().findRegion("letter_bg");
		img_word_bg = getAtlas().findRegion("category_bg");
		img_cat_bg = getAtlas().findRegion("word_bg");
		img_btn_normal = getAtlas().findRegion("btn_normal");
		img_privacy_policy = getAtlas().findRegion("pp");
		img_btn_time_attack = getAtlas().findRegion("btn_time_attack");
		img_star = getAtlas().findRegion("star");
		img_btn_stats = getAtlas().findRegion("stats");
		img_btn_scramble = getAtlas().findRegion("btn_scramble");
	}

	public void loadFonts() {
		// Here the page image is found through the .fnt file's own reference, while the two Arial
		// fonts below name their PNG explicitly; flip false keeps libGDX's y-up glyph orientation.
		font = new BitmapFont(Gdx.files.internal("font/default.fnt"), false);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		font_arial = new BitmapFont(Gdx.files.internal("font/arial.fnt"), Gdx.files.internal("font/arial.png"), false);
		font_arial.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		font_arial_narrow = new BitmapFont(Gdx.files.internal("font/arial-narrow.fnt"), Gdx.files.internal("font/arial-narrow.png"), false);
		font_arial_narrow.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	public void loadAnimations() {
		
	}

	public void loadSoundsAndMusics() {
		// Load the button click sound
		FileHandle soundFile = Gdx.files.internal("mfx/bubble.mp3");
		// In libGDX, Sound is meant for short clips that are loaded whole and played often, while
		// the Music object created below streams the longer background track.
		bubble_click = Gdx.audio.newSound(soundFile);
		
		bubble_found = Gdx.audio.newSound(Gdx.files.internal("mfx/found.ogg"));
		
		// Load the background music
		bg_sound = Gdx.audio.newMusic(Gdx.files.internal("mfx/music_fx.ogg"));
	}
}
