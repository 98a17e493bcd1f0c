package app.ads.control;

import functions.Callback;

import app.util.collections.ArityLambda;

import unit.UnitValue;

/**
 * Default one-argument callback. It unboxes the Boolean and returns UnitValue, so a null argument
 * throws NullPointerException.
 */
public final class IgnoreResult extends ArityLambda implements Callback {

    public static final IgnoreResult INSTANCE = new IgnoreResult();

    public IgnoreResult() {
        super(1);
    }
    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return UnitValue.INSTANCE;
    }
}
