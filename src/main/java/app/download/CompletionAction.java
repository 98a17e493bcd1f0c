/*
 * Runs the item's onComplete hook when invoked as a no-argument function, reading the hook at call
 * time so one assigned after construction is still used.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class CompletionAction extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        // An unset onComplete hook is skipped; Unit is returned either way.
        Function0<Unit> onComplete = this.item.onComplete;
        if (onComplete != null) { onComplete.invoke(); }
        return Unit.INSTANCE;
    }
    public final ForwardingDownloadItem item;
    public CompletionAction(ForwardingDownloadItem item) {
        super(0);
        this.item = item;
    }
}
