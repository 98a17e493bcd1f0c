/*
 * Immutable ad request options copied field by field from a Builder, whose public fields hold the
 * defaults: test off, zero retries, no auto refresh, one ad, no tracking opt-out and no video
 * options. The VideoOptions reference is shared, not copied. Builder changes made after
 * construction do not reach the config.
 */
package app.ads.config;

import com.google.android.gms.ads.VideoOptions;

public final class RequestConfig {

    public final boolean enableTest;

    public final int retryCount;

    public final boolean autoRefresh;
    public final int maxAds;

    public final VideoOptions requestConfiguration;

    public final boolean trackingOptOut;

    public RequestConfig(Builder b) {
        this.enableTest         = b.enableTest;
        this.retryCount         = b.retryCount;
        this.autoRefresh        = b.autoRefresh;
        this.maxAds             = b.maxAds;
        this.requestConfiguration     = b.requestConfiguration;
        this.trackingOptOut     = b.trackingOptOut;
    }


    public static final class Builder {
        public boolean enableTest            = false;
        public int     retryCount            = 0;
        public boolean autoRefresh           = false;
        public int     maxAds                = 1;
        public VideoOptions requestConfiguration;
        public boolean trackingOptOut        = false;

        public Builder() {}
    }
}
