/*
 * Opens one fixed activity on any AdapterView item click, using the stored activity as both the
 * Intent context and the launcher.
 */
package com.ixtavo.ixtavo.banner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class ActivityStarter implements AdapterView.OnItemClickListener {

    public Activity activity;
    public Class targetClass;

    public ActivityStarter(Activity activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are ignored, so every row starts the same target with no extras.
        Intent intent = new Intent(activity, targetClass);
        activity.startActivity(intent);
    }
}
