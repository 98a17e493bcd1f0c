/*
 * Row checkbox listener that stores the new checked state on its AppInfo and then calls the
 * adapter's stateProvider.
 */
package app.wellelix;

import android.widget.CompoundButton;

import app.config.AppInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AppInfo item;
    public final WelleLixAdapter adapter;

    public ItemCheckListener(AppInfo appInfo, WelleLixAdapter welleLixAdapter) {
        this.item = appInfo;
        this.adapter = welleLixAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        AppInfo item = this.item;
        WelleLixAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        item.selected = checked;
        // The callback runs after selected is updated, and stateProvider is read at call time, so
        // a replaced callback also reaches listeners created earlier.
        adapter.stateProvider.invoke();
    }
}
