package com.sysatro.pager;

import android.content.Intent;
import android.view.View;

import com.sysatro.SearchActivity;

class SearchClickListener implements android.view.View.OnClickListener {
    final BasePager pager;

    SearchClickListener(BasePager basepager) {
        pager = basepager;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(pager.activity, SearchActivity.class);
        // The same flag is set on every screen these pages launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pager.activity.startActivity(intent);
    }
}
