package app.ui.serverlist;

import app.util.collections.ArityLambda;

import functions.Callback;

/**
 * Shared instance that accepts any Boolean and always answers true.
 */
public final class ReturnTrueLambda extends ArityLambda implements Callback {
    public static final ReturnTrueLambda INSTANCE = new ReturnTrueLambda();

    public ReturnTrueLambda() {
        super(1);
    }

    @Override public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Boolean.TRUE;
    }
}
