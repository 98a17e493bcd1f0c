/*
 * Holds one shared, synchronized object pool with room for eight idle instances.
 */
package app.util.pool;

import androidx.core.util.Pools;

public final class PoolHolder {

    public static final Pools.SynchronizedPool<Object> pool = new Pools.SynchronizedPool<>(8);
}
