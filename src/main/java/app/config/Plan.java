package app.config;

import java.io.Serializable;

/**
 * A premium plan from the order list. productId is the Play Billing product bought for it.
 */
public final class Plan implements Serializable {
    public final long id;
    public final String productId;
    public final String title;
    public final String description;
    public final String price;
    public final int duration;
    public final int maxDeviceConnection;

    public Plan(long id, String productId, String title, String description, String price, int duration, int maxDeviceConnection) {
        this.id = id;
        this.productId = productId;
        this.title = title;
        this.description = description;
        this.price = price;
        this.duration = duration;
        this.maxDeviceConnection = maxDeviceConnection;
    }
}
