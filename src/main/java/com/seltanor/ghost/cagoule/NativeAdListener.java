/*
 * AdListener subclass holding the home screen activity; every inherited callback keeps its default
 * behavior.
 */
package com.seltanor.ghost.cagoule;

import com.google.android.gms.ads.AdListener;

class NativeAdListener extends AdListener {

    final SplashActivity activity;

    NativeAdListener(SplashActivity activity) {
        this.activity = activity;
    }
}
