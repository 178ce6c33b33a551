// Stand-in for Google Play Games services, which no reachable registry serves: nothing is sent anywhere.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
