package app.ui.serverlist;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ServerConfig;
import app.util.FlagProvider;

import com.rallaria.vpn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The rows of one server-list page. selected is the position of the server in use, -1 when it is
 * not on this page; a tapped row becomes the selection and is handed to listener.
 */
public final class RowHolders extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ServerConfig> items = new ArrayList<>();
    public int selected = -1;
    public Function1<? super ServerConfig, Unit> listener;

    /** Replaces the rows and marks the one whose id matches current. */
    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List<ServerConfig> list, ServerConfig current) {
        items.clear();
        items.addAll(list);
        selected = -1;
        for (int i = 0; current != null && i < items.size(); i++) {
            if (items.get(i).serverId == current.serverId) {
                selected = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_server, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerConfig server = items.get(position);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.tvName)).setText(server.serverName);
        Drawable flag = server.country == null ? null : FlagProvider.getFlag(itemView.getContext(), server.country.toLowerCase(Locale.ROOT));
        ((AppCompatImageView) itemView.findViewById(R.id.ivCountry)).setImageDrawable(flag);
        ((RadioButton) itemView.findViewById(R.id.rbSelected)).setChecked(position == selected);
        itemView.setOnClickListener(new ServerItemClickListener(this, position, server));
    }

    /** A row that is only its view; the adapters read their views through itemView. */
    public static final class RowViewHolder extends RecyclerView.ViewHolder {
        public RowViewHolder(View itemView) {
            super(itemView);
        }
    }
}
