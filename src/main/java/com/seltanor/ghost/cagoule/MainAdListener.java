/*
 * Ad callbacks for MainActivity. onAdLoaded only defers to the base AdListener, and the other
 * callbacks keep their inherited behavior.
 */
package com.seltanor.ghost.cagoule;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {

    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
