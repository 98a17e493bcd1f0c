package app.assetpack;

/**
 * Values of the asset-pack protocol's parcels.
 */
public final class ProtocolConstants {
    /** Written before a parcelable to mark it present. */
    public static final int FLAG = 1;

    private ProtocolConstants() {
    }
}
