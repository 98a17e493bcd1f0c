package parsing;

import app.config.Plan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the plans of an order list reply. Every key is required; a missing one fails the whole
 * list with JSONException.
 */
public final class OrderParser {
    private OrderParser() {
    }

    public static List<Plan> parseOrders(JSONArray data) throws JSONException {
        List<Plan> plans = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject order = data.getJSONObject(i);
            plans.add(new Plan(order.getLong("id"), order.getString("pg_id"), order.getString("title"),
                    order.getString("description"), order.getString("price"), order.getInt("duration"),
                    order.getInt("max_device_connection")));
        }
        return plans;
    }
}
