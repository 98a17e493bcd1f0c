package app.download;

import app.util.collections.ArityLambda;

import unit.UnitValue;

import functions.Provider;

public final class CompletionAction extends ArityLambda implements Provider {
    @Override
    public Object invoke() {
        // An unset onComplete hook is skipped; UnitValue is returned either way.
        Provider<UnitValue> onComplete = this.item.onComplete;
        if (onComplete != null) { onComplete.invoke(); }
        return UnitValue.INSTANCE;
    }
    public final ForwardingDownloadItem item;
    public CompletionAction(ForwardingDownloadItem item) {
        super(0);
        this.item = item;
    }
}
