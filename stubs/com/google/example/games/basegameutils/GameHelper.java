// Stand-in for GameHelper of Google's BaseGameUtils sample (Play Games sign-in), which no reachable registry serves:
// not signed in at start; the user's own sign-in succeeds at once.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GoogleApiClient apiClient = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean signedIn;
    private boolean debugLog;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    public void onStart(Activity activity) {
        if (debugLog) Log.d("GameHelper", "onStart");
    }

    public void onStop() {
        if (debugLog) Log.d("GameHelper", "onStop");
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void beginUserInitiatedSignIn() {
        Log.i("GameHelper", "sign-in");
        // Succeeds at once, without the library's sign-in flow or its failure path.
        signedIn = true;
        listener.onSignInSucceeded();
    }
}
