package listeners;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.rating.ServerList;

import kotlin.jvm.functions.Function4;

/**
 * Hands a failed request to a four-argument callback as (error, server, message, tryNextServer).
 * A server that could not be reached at all is worth leaving for the next one; a server that
 * answered with an error is kept and asked again later.
 */
public final class ErrorListenerWrapper implements Response.ErrorListener {
    public final Function4 callback;

    public ErrorListenerWrapper(Function4 callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        boolean unreachable = error instanceof NoConnectionError || error instanceof TimeoutError;
        String message;
        if (unreachable) {
            message = "Failed Connection !";
        } else if (error.networkResponse != null) {
            message = "Server error " + error.networkResponse.statusCode;
        } else {
            message = "Server error";
        }
        callback.invoke(error, ServerList.getApiBaseUrl(), message, unreachable);
    }
}
