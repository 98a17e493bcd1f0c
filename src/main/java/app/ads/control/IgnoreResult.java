package app.ads.control;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
/**
 * Default one-argument callback. It unboxes the Boolean and returns Unit, so a null argument
 * throws NullPointerException.
 */
public final class IgnoreResult extends Lambda implements Function1 {

    public static final IgnoreResult INSTANCE = new IgnoreResult();

    public IgnoreResult() {
        super(1);
    }
    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
