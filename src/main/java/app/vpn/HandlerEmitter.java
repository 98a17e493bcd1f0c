/*
 * Moves socket.io acknowledgements onto a Handler's thread. call wraps the ack arguments and the
 * callback in a PostTask and posts it, so that work runs on the Handler's looper.
 */
package app.vpn;

import android.os.Handler;

import io.socket.client.Ack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

import app.download.PostTask;

public final class HandlerEmitter implements Ack {
    public final Handler handler;
    public final Function1<JSONObject, Unit> callback;

    public HandlerEmitter(final Handler handler, final Function1<? super JSONObject, Unit> callback) {
        this.handler = handler;
        this.callback = (Function1<JSONObject, Unit>) callback;
    }

    @Override
    public void call(final Object... args) {
        handler.post(new PostTask(args, callback));
    }
}
