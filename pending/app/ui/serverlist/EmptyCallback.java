package app.ui.serverlist;

import app.util.collections.ArityLambda;

import units.UnitValue;

import functions.Provider;

/**
 * Shared provider that does nothing and returns UnitValue.
 */
public final class EmptyCallback extends ArityLambda implements Provider {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(0);
    }

    @Override 
    public Object get() {
        UnitValue unitValue = UnitValue.INSTANCE;
        return unitValue;
    }
}
