/*
 * Opens the address in the rateuslink string resource with an ACTION_VIEW intent. If no installed
 * app can handle it, startActivity throws ActivityNotFoundException.
 */
package com.seltanor.ghost.cagoule;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateClickListener implements DialogInterface.OnClickListener {

    final Main2Activity activity;

    RateClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(activity.getString(R.string.rateuslink))));



    }
}
