package app.util.pool;

import util.ObjectPool;

/**
 * Holds one process-wide pool, created when this class is first loaded.
 */
public final class PoolHolder {

    public static final ObjectPool pool = new ObjectPool(8);
}
