/*
 * Closes the held MainActivity by calling finish() when the view this listener is set on is
 * clicked.
 */
package com.seltanor.ghost.cagoule;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MainActivity activity;

    CloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
