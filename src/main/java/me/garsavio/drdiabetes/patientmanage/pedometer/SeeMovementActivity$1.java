package me.garsavio.drdiabetes.patientmanage.pedometer;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh handler. It re-requests the records for the same date.
 */
class SeeMovementActivity$1 implements SwipeRefreshLayout.OnRefreshListener {
    final SeeMovementActivity activity;

    SeeMovementActivity$1(SeeMovementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refresh();
    }
}
