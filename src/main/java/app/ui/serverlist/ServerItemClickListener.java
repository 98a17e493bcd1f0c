/*
 * Click handler for one server row. It moves the adapter's single selection to this row's position
 * and reports the row's server to the adapter's listener.
 */
package app.ui.serverlist;

import android.view.View;

import app.config.ServerConfig;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ServerItemClickListener implements View.OnClickListener {
    public final int position;
    public final ServerConfig item;
    public final RowHolders adapter;

    public ServerItemClickListener(RowHolders rowHolder, int curPos, ServerConfig curServer) {
        this.adapter = rowHolder;
        this.position = curPos;
        this.item = curServer;
    }

    @Override public final void onClick(View view) {
        int changedPos = this.position;
        ServerConfig serverConfig = this.item;
        RowHolders adapter = this.adapter;
        int selectedPosition = changedPos;
        int oldChangedPos = selectedPosition;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(serverConfig, "$item");
        // Both the previously selected row and the new one are redrawn, so the old highlight
        // clears and the new one appears. Clicking the row that is already selected refreshes that
        // row twice.
        int oldSelected = adapter.selected;
        adapter.selected = selectedPosition;
        adapter.notifyItemRangeChanged(oldSelected, 1);
        adapter.notifyItemRangeChanged(oldChangedPos, 1);
        // listener stays null until a fragment sets it; in that case the click only updates the
        // selection.
        Function1 callback = adapter.listener;
        if (callback != null) {
            callback.invoke(serverConfig);
        }
    }
}
