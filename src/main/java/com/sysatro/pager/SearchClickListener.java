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
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK; the same flag is set on every screen these
        // pages launch.
        intent.setFlags(0x10000000);
        pager.activity.startActivity(intent);
    }
}
