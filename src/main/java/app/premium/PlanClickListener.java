/*
 * Forwards a buy tap to the adapter's listener, passing the plan captured when the row was bound.
 */
package app.premium;

import android.view.View;

import app.config.Plan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click listener that receives the intended Plan and the owning adapter.
 */
public final class PlanClickListener implements View.OnClickListener {
    public final PlanAdapter adapter;
    public final Plan item;

    public PlanClickListener(PlanAdapter adapter, Plan item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Read at tap time, so a listener set after binding still applies; a null listener makes
        // the tap do nothing.
        Function1<? super Plan, Unit> callback = adapter.listener;
        if (callback != null) {
            callback.invoke(item);
        }
    }
}
