/*
 * A zero-argument Kotlin function that always returns Boolean.TRUE, shared through the static
 * instance.
 */
package app.rating;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class AlwaysTrueLambda extends Lambda implements Function0 {
    public static final AlwaysTrueLambda instance = new AlwaysTrueLambda();

    public AlwaysTrueLambda() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Boolean.TRUE;
    }
}
