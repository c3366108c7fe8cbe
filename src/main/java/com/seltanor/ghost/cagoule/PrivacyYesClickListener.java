/*
 * Answers the privacy dialog's positive button by opening the privacy_policy_url string through an
 * ACTION_VIEW intent, whichever button index arrives.
 */
package com.seltanor.ghost.cagoule;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PrivacyYesClickListener implements DialogInterface.OnClickListener {

    final SplashActivity activity;

    PrivacyYesClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
