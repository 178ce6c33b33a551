// Stand-in for Google Play Games services, which no reachable registry serves: nothing is sent anywhere.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/** Logs what the game submits; the intents only name the screen they would show. */
public class Games {
    static final String TAG = "Games";

    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
    public static final AchievementsApi Achievements = new AchievementsApi();

    public static class LeaderboardsApi {
        public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
            // Only logs; the library sends the score to Play Games.
            Log.i(TAG, "submitScore " + leaderboardId + " " + score);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
        }
    }

    public static class AchievementsApi {
        public void increment(GoogleApiClient apiClient, String achievementId, int steps) {
            Log.i(TAG, "increment " + achievementId + " " + steps);
        }

        public Intent getAchievementsIntent(GoogleApiClient apiClient) {
            return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
        }
    }
}
