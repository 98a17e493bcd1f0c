/*
 * Select-all listener that copies the checked state onto every AppInfo in the adapter's allItems,
 * sets the fragment's dirty flag and refreshes the list.
 */
package app.wellelix;

import android.widget.CompoundButton;

import com.rallaria.vpn.ui.wellelix.WelleLixFragment;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

import app.config.AppInfo;
public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final WelleLixFragment fragment;

    public SelectAllListener(WelleLixFragment welleLixFragment) {
        this.fragment = welleLixFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        WelleLixFragment fragment = this.fragment;
        int flags = WelleLixFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Walks allItems rather than the displayed items list, so entries not currently shown are
        // changed as well.
        Iterator<AppInfo> iterator = fragment.adapter.allItems.iterator();
        while (iterator.hasNext()) {
            iterator.next().selected = checked;
        }
        fragment.dirty = true;
        fragment.adapter.notifyDataSetChanged();
    }
}
