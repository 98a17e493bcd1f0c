package app.rating;

import app.util.collections.ArityLambda;

import callbacks.Provider;

/**
 * Zero-argument provider that always returns TRUE; use the shared instance.
 */
public final class AlwaysTrueLambda extends ArityLambda implements Provider {
    public static final AlwaysTrueLambda instance = new AlwaysTrueLambda();

    public AlwaysTrueLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.TRUE;
    }
}
