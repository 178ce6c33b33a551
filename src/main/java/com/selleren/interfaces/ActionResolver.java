/*
 * Declares the platform services that the shared game code calls without knowing the platform.
 * These cover alert and game dialogs, ad banners and interstitials, the sign-in, leaderboard and
 * achievement calls suffixed GPGS, toasts, links, screenshots, tweets and event logging. Dialog
 * methods report the user's choice back through a DialogResultListener instead of returning it, so
 * callers must handle the result later.
 */
package com.selleren.interfaces;

import com.selleren.managers.GameManager;

public interface ActionResolver {
    // Generic Methods
    public void showAlertBox(DialogResultListener dialogResultListener, String alertBoxTitle, String alertBoxMessage, String alertBoxButtonText);

    public boolean showAppBrainInterstitial();

    public void hideAd();

    public void showAd();

    public void showMyList();

    public boolean getSignedInGPGS();

    public void loginGPGS();

    public void getLeaderboardGPGS();

    public void submitScoreGPGS(int score);

    public void getAchievementsGPGS();

    public void unlockAchievementGPGS(int value);

    public void submitTotalWordsFoundGPGS(int totalWordsFound);

    public void openUri(String uri);

    public void showToast(final CharSequence toastText, final int duration);

    public void takeScreenshot();

    public void tweet(String tweetText);

    public void LogEvent(String category, String action, String label, Long value);

    public void showInterstitial(int source);

    /**
     * Takes the GameManager itself rather than a listener; GameManager also implements
     * DialogResultListener.
     */
    public void showTipsDialog(GameManager gameManager, String message);

    public void showTryAgainDialog(DialogResultListener dialogResultListener);

    public void showRealTimeDialog(DialogResultListener dialogResultListener);

    public void showExitDialog(DialogResultListener dialogResultListener);

    public void showGameoverDialog(DialogResultListener dialogResultListener, String message, String tweetMsg);

    public void showNextDialog(DialogResultListener dialogResultListener, String message, boolean levelUp);
}
