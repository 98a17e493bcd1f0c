/*
 * RecyclerView adapter that shows the AppInfo entries in items as rows with a label, icon and
 * checkbox; ticking a row's box sets that entry's selected flag through ItemCheckListener and then
 * calls stateProvider. allItems is kept alongside items, and the row count comes from items only.
 */
package app.wellelix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.rallaria.vpn.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ads.control.ClickHandler;
import app.config.AppInfo;
import app.ui.serverlist.RowHolders;
public final class WelleLixAdapter extends RecyclerView.Adapter {
    /**
     * Full set of entries; SelectAllListener changes selection over this list.
     */
    public final ArrayList<AppInfo> allItems = new ArrayList<>();
    /**
     * Entries actually bound to rows; getItemCount and onBindViewHolder use only this list.
     */
    public final ArrayList<AppInfo> items = new ArrayList<>();
    // called after an item's check state changes
    public Function0<Unit> stateProvider = DefaultStateSupplier.INSTANCE;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RowHolders.RowViewHolder row = (RowHolders.RowViewHolder) holder;
        View itemView = row.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        // The checkbox listener is cleared before setChecked and a fresh one is set after it,
        // because a recycled row still carries the previous item's ItemCheckListener and
        // setChecked would fire it, writing into the wrong AppInfo.
        AppInfo item2 = (AppInfo) obj;
        ((MaterialCheckBox) itemView.findViewById(R.id.ch)).setOnCheckedChangeListener(null);
        itemView.setOnClickListener(new ClickHandler(itemView));
        ((TextView) itemView.findViewById(R.id.tvTitle)).setText(item2.label);
        ((AppCompatImageView) itemView.findViewById(R.id.icon)).setImageDrawable(item2.icon);
        ((MaterialCheckBox) itemView.findViewById(R.id.ch)).setChecked(item2.selected);
        ((MaterialCheckBox) itemView.findViewById(R.id.ch)).setOnCheckedChangeListener(new ItemCheckListener(item2, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_psmart_proxy, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inflate(R.layout.row_psmart_proxy, parent, false)");
        return new RowHolders.RowViewHolder(inflate);
    }

    // Default callback that does nothing.
    public static final class DefaultStateSupplier extends Lambda implements Function0 {
        /**
         * Shared instance used as the initial stateProvider until the owner assigns its own.
         */
        public static final DefaultStateSupplier INSTANCE = new DefaultStateSupplier();

        public DefaultStateSupplier() {
            super(0);
        }

        @Override
        public Object invoke() {
            return Unit.INSTANCE;
        }
    }
}
