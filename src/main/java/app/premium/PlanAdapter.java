package app.premium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.rallaria.vpn.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.config.Plan;

/**
 * Adapter for displaying available plans in the Premium screen.
 *
 * <p>Clicking "buy" triggers the {@link #listener} with the selected Plan.</p>
 */
public final class PlanAdapter extends RecyclerView.Adapter {

    /** List of plans shown by the adapter. */
    public final ArrayList<Plan> items = new ArrayList<>();

    /** Function1 invoked when a plan's "Buy" button is clicked. */
    public Function1<? super Plan, Unit> listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.row_orders, parent, false);

        return new PlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object obj = items.get(position);
        Plan item = (Plan) obj;

        View itemView = holder.itemView;

        ((AppCompatTextView) itemView.findViewById(R.id.tvTitle))
                .setText(item.title);

        ((AppCompatTextView) itemView.findViewById(R.id.tvDescription))
                .setText(item.description);

        ((AppCompatTextView) itemView.findViewById(R.id.tvPrice))
                .setText(item.price + " $");

        ((AppCompatTextView) itemView.findViewById(R.id.tvDuration))
                .setText(item.duration + " Day");

        ((AppCompatTextView) itemView.findViewById(R.id.tvMaxDeviceConnection))
                .setText(item.maxDeviceConnection + "  Device");


        // Clicking buy triggers "listener" with the selected Plan
        MaterialCardView btnBuy = itemView.findViewById(R.id.btnBuy);
        btnBuy.setOnClickListener(new PlanClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** ViewHolder for plan rows. */
    public static final class PlanViewHolder extends RecyclerView.ViewHolder {
        public PlanViewHolder(View itemView) {
            super(itemView);
        }
    }
}
