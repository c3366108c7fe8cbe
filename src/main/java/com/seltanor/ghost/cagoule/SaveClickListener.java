/*
 * Confirms a save with a toast, sets saved on the activity so back navigation no longer offers
 * deletion, and shows the rating dialog. No file is written here.
 */
package com.seltanor.ghost.cagoule;

import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {

    final Main2Activity activity;

    SaveClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        Toast.makeText(activity, R.string.save_successful, Toast.LENGTH_SHORT).show();



        activity.saved=true;
        activity.showSavedDialog();





    }


}
