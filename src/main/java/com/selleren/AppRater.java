/*
 * Decides on each launch whether to ask the player to rate the app, and builds the rating dialog.
 * app_launched counts launches and records the first-launch time in preferences, then calls
 * showRateDialog once both thresholds are met. The dialog's three buttons write back to the same
 * preferences. The first two reset the launch counter, so prompting starts again after another
 * round of launches. The third sets the flag that makes app_launched return at once from then on.
 */
package com.selleren;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.selleren.assets.Assets;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.settings.AppSettings;

public class AppRater {
	
	private static final String PACKAGE_NAME = "com.selleren";
	private static final int     DAYS_UNTIL_PROMPT = 3;//Min number of days
	private static final int     LAUNCHES_UNTIL_PROMPT = 7;//Min number of launches
	
	
	/**
	 * Returns true only when it opened the dialog. No dialog choice resets the first-launch time.
	 * After "Nanti" resets the counter, the day test stays passed, so the next prompt comes on the
	 * seventh launch after that choice.
	 */
	public static boolean app_launched(final WordSearch game, Stage stage) {
	    boolean shown = false;
	    
	    // Returning before the increment means the counter stops changing once the player has
	    // chosen "Tidak".
	    if(SettingsManager.getBooleanPrefValue("dontshowagain", false)) return false;
	    
	    // Increment launch counter
	    int launch_count = SettingsManager.getIntegerPrefValue("launch_count", 0) + 1;
	    SettingsManager.setIntegerPrefValue("launch_count", launch_count);

	    // Get date of first launch
	    Long date_firstLaunch = Long.valueOf(SettingsManager.getStringPrefValue("date_firstlaunch", "0"));
	    // The time is kept as a string, and the default "0" marks that no first launch has been
	    // recorded yet.
	    if (date_firstLaunch == 0) {
	        date_firstLaunch = System.currentTimeMillis();
	        SettingsManager.setStringPrefValue("date_firstlaunch", String.valueOf(date_firstLaunch));
	    }

	    // Wait at least n days before opening
	    if (launch_count >= LAUNCHES_UNTIL_PROMPT)
	    {
	        // Both limits must hold. For example, the seventh launch prompts only if at least 3 ×
	        // 24 × 60 × 60 × 1000 = 259,200,000 ms have passed since the first launch, a product
	        // that still fits in an int.
	        if (System.currentTimeMillis() >= date_firstLaunch + 
	                (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
	        {
	           showRateDialog(game, stage);
	           shown = true;
	        }
	    }
	    
	    return shown;
	}
	
	public static void showRateDialog(final WordSearch game, Stage stage) {
	    
	    Label label = new Label("Terima kasih telah berkunjung dan bermain di\naplikasi game Cari Kata. Mohon beri rating\napabila berkenan.", Assets.skin);
	    label.setWrap(true);
	    // Text is only scaled down on worlds smaller than the reference size and is never
	    // enlarged.
	    if(AppSettings.getWorldSizeRatio()<1) label.setFontScale(AppSettings.getWorldSizeRatio());
	    label.setAlignment(Align.center);
	    
	    Dialog dialog = new Dialog("",  Assets.skin, "dialog"){

			@Override
			public float getPrefWidth() {
				return 400.f*AppSettings.getWorldPositionXRatio();
			}

			@Override
			public float getPrefHeight() {
				return 200.f*AppSettings.getWorldPositionYRatio();
			}

	        // Receives the value given to button or key below: 0 for "Rate" or ENTER, 1 for
	        // "Nanti" or ESCAPE, and 2 for "Tidak".
	        @Override
	        protected void result (Object object) {
	                if ((Integer)object == 0){
	                	SettingsManager.setIntegerPrefValue("launch_count", 0);
	                    
		        	    if(game.getActionResolver() != null){
		        	    	// Opens the store listing for the app's package, and is skipped when
		        	    	// the game was given no resolver.
		        	    	game.getActionResolver().openUri("market://details?id="+PACKAGE_NAME);
		        	    }
		        	    
		        	    // On Android, each choice is also logged as an "AppRater" event named
		        	    // after its button.
		        	    if (Gdx.app.getType() == Application.ApplicationType.Android) {
		        	    	game.getActionResolver().LogEvent("AppRater", "button_clicked", "Rate", 0L);
		        		}
	                } else if ((Integer)object == 1){
	                	SettingsManager.setIntegerPrefValue("launch_count", 0);
	                	
	                	if (Gdx.app.getType() == Application.ApplicationType.Android) {
	                		game.getActionResolver().LogEvent("AppRater", "button_clicked", "Nanti", 0L);
	                	}
	                } else if ((Integer)object == 2){
	                	// Once this flag is set, app_launched returns false without counting any
	                	// more launches.
	                	SettingsManager.setBooleanPrefValue("dontshowagain", true);
	                	
	                	if (Gdx.app.getType() == Application.ApplicationType.Android) {
	                		game.getActionResolver().LogEvent("AppRater", "button_clicked", "Tidak", 0L);
	                	}
	                }
	        }

	    };
	    
	    // Every button cell defaults to 70 by 40 scaled units, and the "Tidak" cell is widened to
	    // 130 further down.
	    dialog.getButtonTable().defaults().width(70*AppSettings.getWorldPositionXRatio());
		dialog.getButtonTable().defaults().height(40.f*AppSettings.getWorldPositionYRatio());
		
	    dialog.padTop(5.f*AppSettings.getWorldSizeRatio()).padBottom(15.f*AppSettings.getWorldSizeRatio());
		dialog.getContentTable().add(label).width(380).row();
	    
	    
	    dialog.getButtonTable().padTop(5.f*AppSettings.getWorldSizeRatio());
	    TextButton dbutton = new TextButton("Rate", Assets.skin);
	    if(AppSettings.getWorldSizeRatio()<1) dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
	    dialog.button(dbutton, 0);
	    TextButton dbutton1 = new TextButton("Nanti", Assets.skin);
	    if(AppSettings.getWorldSizeRatio()<1) dbutton1.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
	    dialog.button(dbutton1, 1);
	    TextButton dbutton2 = new TextButton("Tidak", Assets.skin);
	    if(AppSettings.getWorldSizeRatio()<1) dbutton2.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
	    dialog.button(dbutton2, 2);
	    
	    dialog.getButtonTable().getCell(dbutton2).width(130*AppSettings.getWorldPositionXRatio());
	    
	    dialog.key(Input.Keys.ENTER, 0).key(Input.Keys.ESCAPE, 1);
	    
	    // Layout is recomputed with the scaled sizes before show places the dialog on the stage.
	    dialog.invalidateHierarchy();
		dialog.invalidate();
		dialog.layout();
		dialog.show(stage);
	}
}
