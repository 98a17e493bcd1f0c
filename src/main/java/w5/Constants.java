package w5;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Google Pay request parts: the API version every request starts from, and the card payment
 * method the app accepts.
 */
public final class Constants {
    public static final JSONObject baseRequest;

    static {
        try {
            baseRequest = new JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Constants() {
    }

    public static JSONObject baseCardPaymentMethod() throws JSONException {
        JSONObject parameters = new JSONObject()
                .put("allowedAuthMethods", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", new JSONArray().put("MASTERCARD").put("VISA"));
        return new JSONObject().put("type", "CARD").put("parameters", parameters);
    }
}
