/*
 * Connects the game's ActionResolver requests to Android: dialogs, toasts, URI viewing, text
 * sharing, ads and game-service calls. Most UI work is wrapped in a Runnable and posted to the
 * Handler built in the constructor, so dialogs and toasts run on that Handler's thread instead of
 * the caller's. Dialog buttons report the player's choice through a DialogResultListener as
 * POSITIVE, NEGATIVE or NEUTRAL, and the mapping from button to result differs from dialog to
 * dialog. Ad, interstitial and game-service calls cast the stored Context to WordSearchActivity,
 * so the Context given to the constructor must be that activity.
 */
package com.selleren.android.backend;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.selleren.WordSearchActivity;
import com.selleren.interfaces.ActionResolver;
import com.selleren.interfaces.DialogResultListener;
import com.selleren.interfaces.DialogResultListener.RESULT;
import com.selleren.managers.GameManager;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.managers.SettingsManager;

import java.util.List;
import java.util.Random;

public class ActionResolverAndroid implements ActionResolver {

	Handler uiThread;
	Context appContext;
	
	public ActionResolverAndroid(Context appContext) {
		// The no-argument Handler binds to the Looper of the thread running this constructor, so
		// every later post is delivered to that thread; construction must happen on a thread that
		// has a Looper.
		uiThread = new Handler();
		this.appContext = appContext;
	}

	@Override
	public void showAlertBox(final DialogResultListener resultListener, final String alertBoxTitle, final String alertBoxMessage, final String alertBoxButtonText) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setTitle(alertBoxTitle);
				// With setCancelable(false), back presses and outside taps do not close the
				// dialog, so the listener hears back only through a button: "Yes" gives POSITIVE,
				// "No" gives NEGATIVE.
				builder.setMessage(alertBoxMessage).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								// Post the result back to the implementating interface
								resultListener.postAction(RESULT.POSITIVE);
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								// Post the result back to the implementating interface
								dialog.cancel();
								resultListener.postAction(RESULT.NEGATIVE);
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}

	@Override
	public void openUri(String uri) {
		Uri myUri = Uri.parse(uri);
		Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
		// Unlike the dialog methods, this starts the viewer immediately on the caller's thread,
		// and the system chooses the app that handles the parsed URI.
		appContext.startActivity(intent);
	}

	@Override
	public void showMyList() {
	}

	@Override
	public void showToast(final CharSequence toastMessage, final int toastDuration) {
		uiThread.post(new Runnable() {
		    @Override
		    public void run() {
		        Toast.makeText(appContext, toastMessage, toastDuration).show();
		    }
		});
	}

	@Override
	public void showExitDialog(final DialogResultListener resultListener) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				// The title is one of the random captions; the single "Ok" button always reports
				// POSITIVE.
				builder.setTitle(getRandomCaption());
				builder.setMessage("Selamat! Kamu berhasil memecahkan semua\nteka-teki di Bonus Category. Pantau selalu dan\nbersiaplah untuk level-level bonus selanjutnya.").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								dialog.cancel();
								// Post the result back to the implementating interface
								resultListener.postAction(RESULT.POSITIVE);
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}

	@Override
	public void showGameoverDialog(final DialogResultListener resultListener, final String message, final String tweetMsg) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setTitle(getRandomCaption());
				// "Menu" reports POSITIVE and the neutral "Restart" button reports NEUTRAL; there
				// is no NEGATIVE outcome here.
				builder.setMessage(message).setCancelable(false).setPositiveButton("Menu", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								// Post the result back to the implementating interface
								resultListener.postAction(RESULT.POSITIVE);
							}
						}).setNeutralButton("Restart", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.cancel();
							// Post the result back to the implementating interface
							resultListener.postAction(RESULT.NEUTRAL);
						}
					});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	
	@Override
	public void tweet(final String msg) {
		String appName = "twitter";
		
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // Share the message as plain text
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);

		// Query all activities that can handle the share intent
		final PackageManager pm = appContext.getPackageManager();
		// Lists every activity that accepts a text/plain ACTION_SEND, then pins the intent to the
		// first one whose class name contains "twitter" (case-sensitive). If none matches, the
		// loop ends without starting anything and the caller gets no signal.
		final List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
	    for (final ResolveInfo app : activityList) {
	        if (app.activityInfo.name.contains(appName)) {
	            final ActivityInfo activity = app.activityInfo;
	            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
	            shareIntent.setComponent(name);
	            appContext.startActivity(shareIntent);
	            break;
	        }
	    }
	}

	@Override
	public boolean showAppBrainInterstitial() {
		return false;
	}

	@Override
	public void showInterstitial(final int source) {
		// Posted like the dialogs, so the activity's showInterstitial runs on the Handler's thread
		// with the same source value.
		uiThread.post(new Runnable() {
		    @Override
		    public void run() {
		    	((WordSearchActivity)appContext).showInterstitial(source);
		    }
		});
	}

	@Override
	public void LogEvent(String category, String action, String label, Long value) {
	}

	/**
	 * showAd and hideAd are not posted; they call the activity directly on whatever thread invokes
	 * them.
	 */
	@Override
	public void showAd() {
		((WordSearchActivity)appContext).setAdViewVisibility(true);
	}

	@Override
	public void hideAd() {
		((WordSearchActivity)appContext).setAdViewVisibility(false);
	}

	@Override
	public void takeScreenshot() {
	}

	@Override
	public boolean getSignedInGPGS() {
		return false;
	}

	@Override
	public void loginGPGS() {
	}

	@Override
	public void submitScoreGPGS(int score) {
		((WordSearchActivity)appContext).submitScoreGPGS(score);
	}

	@Override
	public void unlockAchievementGPGS(int value) {
		((WordSearchActivity)appContext).unlockAchievementGPGS(value);
	}

	@Override
	public void getLeaderboardGPGS() {
		((WordSearchActivity)appContext).getLeaderboardGPGS();
	}

	@Override
	public void getAchievementsGPGS() {
		((WordSearchActivity)appContext).getAchievementGPGS();
	}

	@Override
	public void showNextDialog(final DialogResultListener resultListener, final String message, final boolean levelUp) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setTitle(getRandomCaption());
				// "Menu" sits on the negative button but still reports POSITIVE, matching the
				// gameover dialog's Menu. "Next" is added only when levelUp is false and reports
				// NEUTRAL. With levelUp true the dialog shows Menu alone, so POSITIVE is the only
				// possible result.
				builder.setMessage(message).setCancelable(false).setNegativeButton("Menu", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							// Post the result back to the implementating interface
							dialog.cancel();
							resultListener.postAction(RESULT.POSITIVE);
						}
					});
				if(!levelUp) {
					builder.setPositiveButton("Next", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								// Post the result back to the implementating interface
								resultListener.postAction(RESULT.NEUTRAL);
							}
						});
				}
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	
	private String getRandomCaption() {
		// nextInt(captions.length) returns 0 to 4 for these five entries, so the index is always
		// in range; a fresh Random is created on every call.
		String[] captions = { "Selamat!", "Keren!", "Wow!", "Hebat!", "Bravo!" };
		Random random = new Random();
		int id = random.nextInt(captions.length);
		return captions[id];
	}

	@Override
	public void submitTotalWordsFoundGPGS(int totalWordsFound) {
		((WordSearchActivity)appContext).submitTotalWordsFoundGPGS(totalWordsFound);
	}

	@Override
	public void showRealTimeDialog(final DialogResultListener resultListener) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setTitle("Online Blitz Battle!");
				// The message is empty, so only the title and the two buttons appear: "Quick
				// Match" gives POSITIVE and "Invite Friend" gives NEGATIVE.
				builder.setMessage("").setCancelable(false).setPositiveButton("Quick Match", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								// Post the result back to the implementating interface
								resultListener.postAction(RESULT.POSITIVE);
							}
						}).setNegativeButton("Invite Friend", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								// Post the result back to the implementating interface
								dialog.cancel();
								resultListener.postAction(RESULT.NEGATIVE);
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}

	@Override
	public void showTryAgainDialog(final DialogResultListener resultListener) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setTitle("Time Out!");
				// The results do not follow button position: "Coba lagi" on the positive button
				// reports NEUTRAL, and "kembali" on the negative button reports POSITIVE. Callers
				// must branch on these values.
				builder.setMessage("Upsss…kamu kurang cepat. Silahkan coba lagi").setCancelable(false).setPositiveButton("Coba lagi", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								// Post the result back to the implementating interface
								resultListener.postAction(RESULT.NEUTRAL);
							}
						}).setNegativeButton("kembali", new DialogInterface.OnClickListener() {
							public void onClick(final DialogInterface dialog, final int id) {
								// Post the result back to the implementating interface
								dialog.cancel();
								resultListener.postAction(RESULT.POSITIVE);
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}

	@Override
	public void showTipsDialog(final GameManager gameManager, final String message) {
		uiThread.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
				builder.setTitle("Tips");
				builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							// This dialog takes no listener and acts on the game directly. It
							// stores false under "time-attack-tip", puts the game back into
							// GAME_RUNNING and resets the screen's seconds counter to 0, so timing
							// restarts from zero once the tip is closed.
							public void onClick(final DialogInterface dialog, final int id) {
								dialog.dismiss();
								SettingsManager.setBooleanPrefValue("time-attack-tip", false);
								gameManager.setGameState(GameState.GAME_RUNNING);
								gameManager.getScreen().setSecondsTime(0L);
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}

}
