/*
 * Opens the rateuslink string resource as a URI through an ACTION_VIEW intent, leaving the choice
 * of app to the system.
 */
package com.seltanor.ghost.cagoule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateUsClickListener implements View.OnClickListener {

    final SplashActivity activity;

    RateUsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.rateuslink))));
    }
}
