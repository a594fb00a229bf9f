/*
 * Dialog button listener that closes the given H5PayDemoActivity whichever button was pressed.
 */
package com.sysatro.demo;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener{
    final H5PayDemoActivity activity;

    FinishOnClickListener(H5PayDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
