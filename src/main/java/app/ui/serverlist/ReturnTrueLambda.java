/*
 * One-argument function that unboxes its argument as a Boolean and then returns true. A null or
 * non-Boolean argument throws. It serves as a dialog callback.
 */
package app.ui.serverlist;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
public final class ReturnTrueLambda extends Lambda implements Function1 {
    public static final ReturnTrueLambda INSTANCE = new ReturnTrueLambda();

    public ReturnTrueLambda() {
        super(1);
    }

    @Override public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Boolean.TRUE;
    }
}
