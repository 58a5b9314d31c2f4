// Stand-in for the ad SDK's AdListener: the one callback the app overrides.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }
}
