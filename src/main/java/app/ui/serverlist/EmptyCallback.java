/*
 * Zero-argument function that does nothing and returns Unit. Its shared INSTANCE is passed where a
 * completion callback is required but no follow-up is wanted.
 */
package app.ui.serverlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
/**
 * Shared provider that does nothing and returns Unit.
 */
public final class EmptyCallback extends Lambda implements Function0 {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override 
    public Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        return unitValue;
    }
}
