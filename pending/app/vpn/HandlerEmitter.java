package app.vpn;

import android.os.Handler;

import org.json.JSONObject;

import app.download.PostTask;

import socket.EventCallback;

import values.UnitValue;

import functions.Callback;

/**
 * Forwards socket events to the handler's thread. The callback runs there, not on the socket
 * thread.
 */
public final class HandlerEmitter implements EventCallback {
    public final Handler handler;
    public final Callback<JSONObject, UnitValue> callback;

    public HandlerEmitter(final Handler handler, final Callback<? super JSONObject, UnitValue> callback) {
        this.handler = handler;
        this.callback = (Callback<JSONObject, UnitValue>) callback;
    }

    @Override
    public void call(final Object... args) {
        // The arguments array is handed over as is.
        handler.post(new PostTask(args, callback));
    }
}
