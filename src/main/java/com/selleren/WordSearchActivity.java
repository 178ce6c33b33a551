/*
 * Hosts the game on Android. onCreate makes the window fullscreen, places the game view in a
 * RelativeLayout with a hidden smart banner at the bottom centre, loads an interstitial that
 * reloads after each close, and sets up a GameHelper for Google Play Games. Lifecycle callbacks
 * pass on to the banner and the helper. Score and achievement calls go straight to Play Games when
 * signed in. Achievement progress made while signed out is stored in preferences.
 * onSignInSucceeded submits it along with the saved best time and words-found count, then opens
 * any screen requested while signed out.
 */
package com.selleren;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Base64Coder;
import com.selleren.android.backend.ActionResolverAndroid;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.moribitotech.mtx.managers.SettingsManager;

public class WordSearchActivity extends AndroidApplication  implements GameHelper.GameHelperListener{

	static String TAG = "WordSearchActivity";
	boolean mDebugLog = false;
	ProgressDialog mProgressDialog = null;
	private GameHelper gameHelper;
	private boolean isOpenLeaderboard;
	private boolean isOpenAchievement;
	
	/**
	 * Set by any interstitial shown; source 0 checks it, so that source shows at most once while
	 * this activity lives.
	 */
	private boolean isAlreadyShownOnce = false;
	
	private AdView adView;
	private InterstitialAd interstitial;
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
	        
			RelativeLayout layout = new RelativeLayout(this);
	        
			 // Window features must be requested before setContentView is called further down.
			 this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		     this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		     this.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		     
		     ActionResolverAndroid actionResolver = new ActionResolverAndroid(this);
		     // initializeForView returns the game's view instead of setting it as content, so it
		     // can share one layout with the banner.
		     View gameView = initializeForView(new WordSearch(actionResolver), cfg);
		     
		     adView = new AdView(this);
		      if (adView != null){
		    	  // The banner starts hidden until setAdViewVisibility shows it.
		    	  adView.setVisibility(View.GONE);
		    	  adView.setAdSize(AdSize.SMART_BANNER); 
		    	  adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));

				//Load ad
		    	  AdRequest adRequest = new AdRequest.Builder().build();
		    	  adView.loadAd(adRequest);

		    	  //Add game view first
		    	  layout.addView(gameView);
		    	  RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
		    			  RelativeLayout.LayoutParams.WRAP_CONTENT ,
		    			  RelativeLayout.LayoutParams.WRAP_CONTENT);
		    	  adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		    	  adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); 
		    	  adView.setLayoutParams(adParams);
		    	  // Views added later draw on top, so the banner, sized to its content, overlays
		    	  // the bottom centre of the game view.
		    	  layout.addView(adView);

		    	  // Set the main layout to the activity
		    	  setContentView(layout);


				}

		      //Interstitial Ad
		      interstitial = new InterstitialAd(this);
		      interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
		      final AdRequest interstitialAdRequest = new AdRequest.Builder().build();
		      interstitial.loadAd(interstitialAdRequest);
		      // Each close loads a fresh ad with the same request, so isLoaded can become true
		      // again for the next showInterstitial.
		      interstitial.setAdListener(new AdListener(){
		    	  @Override
		    	  public void onAdClosed() {
		    		  interstitial.loadAd(interstitialAdRequest);
		    	  }
		      });
		      
		      //Game service
		      if (gameHelper == null) {
	    			gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
	    			gameHelper.enableDebugLog(mDebugLog);
	    		}
	    		
	    		// The helper is created only once, and setup registers this activity as the
	    		// listener for sign-in results.
	    		gameHelper.setup(this);
		}

		@Override
		public void onStart() {
			super.onStart();
			gameHelper.onStart(this);
		}

		@Override
		public void onStop() {
			super.onStop();
			gameHelper.onStop();
		}

		@Override
		protected void onDestroy() {
			// The banner is destroyed before the superclass tears down, and pause and resume below
			// likewise pass to the banner.
			if (adView != null) adView.destroy();
			
		    super.onDestroy();
		}

		@Override
		protected void onResume() {
			super.onResume();
			if (adView != null) adView.resume();
		}

		@Override
		protected void onPause() {
		    if (adView != null) adView.pause();
		    super.onPause();
		}
		
	    public void setAdViewVisibility (final boolean isVisible) {
	    	 // Posted to the UI thread, since Android views may only be changed there and callers
	    	 // may be on the game's render thread.
	    	 runOnUiThread(new Runnable() {
	             public void run() {
	            	 if (adView != null) {
				        if (isVisible) adView.setVisibility(View.VISIBLE);
				        else adView.setVisibility(View.GONE);
	            	 }
	             }
			});
			 
		}
	    
	    /**
	     * Shows only an ad that has already loaded and does nothing otherwise. Sources other than
	     * 0 show whenever an ad is ready but still set isAlreadyShownOnce, so a later source-0
	     * request is skipped.
	     */
	    public void showInterstitial(int source) {
	    	switch(source){
	    	case 0:
	    		// Source 0 shows the interstitial only once per session
	    		if (!isAlreadyShownOnce&&interstitial != null && interstitial.isLoaded()) {
	    			interstitial.show();
	    			isAlreadyShownOnce = true;
	    		}
	    		break;
	    	case 1:
	    		if (interstitial != null && interstitial.isLoaded()) {
	    			interstitial.show();
	    			isAlreadyShownOnce = true;
	    		}
	    		break;
	    		default:
	    			if (interstitial != null && interstitial.isLoaded()) {
		    			interstitial.show();
		    			isAlreadyShownOnce = true;
		    		}
	    			break;
	    	}
	    }

		@Override
		public void onSignInFailed() {
		}

		@Override
		public void onSignInSucceeded() {
			// handle sign-in success
			String oldTimeStr = SettingsManager.getStringPrefValue("besttime", null);
			// The saved best time is a Base64 string holding hours:minutes:seconds. For example,
			// 01:02:03 gives 3723 seconds, submitted as 3,723,000.
			if(oldTimeStr!=null){
				int score = getSecond(Base64Coder.decodeString(oldTimeStr));
				submitScoreGPGS(score*1000);
			}
			
			int value = SettingsManager.getIntegerPrefValue("value", 0);
			if(value > 0){
				// Cleared before unlocking; since the player is signed in, unlockAchievementGPGS
				// sends the value instead of adding it back.
				SettingsManager.setIntegerPrefValue("value", 0);
				unlockAchievementGPGS(value);
			}
			String oldWordFound = SettingsManager.getStringPrefValue("wordfound", null);
			if(oldWordFound!=null){
				submitTotalWordsFoundGPGS(Integer.valueOf(Base64Coder.decodeString(oldWordFound)));
			}				
			
			// Opens whichever screen was requested while signed out. If both were requested,
			// achievements open and the leaderboard flag stays set.
			if(isOpenAchievement){
				isOpenAchievement=false;
				startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
			}else if(isOpenLeaderboard){
				isOpenLeaderboard=false;
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), REQUEST_LEADERBOARDS);
			}
		}
		
		/**
		 * Request codes passed to startActivityForResult for the two Play Games screens.
		 */
		final int REQUEST_ACHIEVEMENTS = 101;
	   	final int REQUEST_LEADERBOARDS = 100;
			
		/**
		 * Splits on ':' and reads the first three fields as numbers; fewer fields or a non-number
		 * throws.
		 */
		private int getSecond(String time) {
			String[] sec = time.split(":");
			return Integer.valueOf(sec[0])*3600 + Integer.valueOf(sec[1])*60 + Integer.valueOf(sec[2]);
		}

	   	public void submitScoreGPGS(int score) {
	   		if (gameHelper.isSignedIn()) {
				Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_best_time), score);
	   		}
	   	}
		
	   	public void submitTotalWordsFoundGPGS(int score) {
	   		if (gameHelper.isSignedIn()) {
				Games.Leaderboards.submitScore(gameHelper.getApiClient(), getString(R.string.leaderboard_word_found), score);
	   		}
	   	}
	   	
		/**
		 * Adds the same amount to all five achievements at once.
		 */
		public void unlockAchievementGPGS(int value) {
			if(gameHelper.isSignedIn()){
				Games.Achievements.increment(gameHelper.getApiClient(), 
						getString(R.string.achievement_beginner), value);
				Games.Achievements.increment(gameHelper.getApiClient(), 
						getString(R.string.achievement_intermediate), value);
				Games.Achievements.increment(gameHelper.getApiClient(), 
						getString(R.string.achievement_expert), value);
				Games.Achievements.increment(gameHelper.getApiClient(), 
						getString(R.string.achievement_master), value);
				Games.Achievements.increment(gameHelper.getApiClient(), 
						getString(R.string.achievement_legend), value);
			}else{
				// Keep the progress until the next sign-in
				int oldValue = SettingsManager.getIntegerPrefValue("value", 0);
				// Amounts add up across calls, so 3 and then 2 store 5, all sent on the next
				// successful sign-in.
				SettingsManager.setIntegerPrefValue("value", oldValue+value);
			}
		}
		
		public void getLeaderboardGPGS() {
			if (gameHelper.isSignedIn()) {
				startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameHelper.getApiClient()), REQUEST_LEADERBOARDS);
			} else{
				// onSignInSucceeded sees this flag and opens the leaderboards once sign-in
				// completes.
				isOpenLeaderboard = true;
				loginGPGS();
			}
		}

		public void getAchievementGPGS() {
			if (gameHelper.isSignedIn()) {
				startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), REQUEST_ACHIEVEMENTS);
			} else{
				isOpenAchievement = true;
				loginGPGS();
			}							
		}
		
		/**
		 * Sign-in is started on the UI thread, and any exception from posting it is ignored.
		 */
		private void loginGPGS() {
			try {
				runOnUiThread(new Runnable() {
					public void run() {
						gameHelper.beginUserInitiatedSignIn();
					}
				});
			} catch (final Exception ex) {}
		}
		
	   	/**
	   	 * One dialog is reused across calls, and a null message is shown as empty text.
	   	 */
	   	void showProgressDialog(final String message) {
	   		runOnUiThread(new Runnable() {
	   			public void run() {
				if (mProgressDialog == null) {
					mProgressDialog = new ProgressDialog(WordSearchActivity.this);
				}
				mProgressDialog.setMessage(message == null ? "" : message);
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.show();
		   			}
		   		});
		   	}

	   	void dismissDialog() {
	   		runOnUiThread(new Runnable() {
	   			public void run() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
				// Dropping the reference makes the next showProgressDialog build a new dialog.
				mProgressDialog = null;
		   			}
		   		});
		   	}
}
