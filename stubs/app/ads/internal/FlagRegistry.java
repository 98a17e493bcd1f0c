// Stand-in for the Google Mobile Ads SDK internals (not served by any registry here).
package app.ads.internal;

import java.util.EnumMap;
import java.util.Map;

/** The flag values in force: each starts at its default, and a caller may set one. */
public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final Map<AdFlags, Object> flags = new EnumMap<>(AdFlags.class);

    private FlagRegistry() {
        flags.put(AdFlags.APP_OPEN_THRESHOLD, 0);
        flags.put(AdFlags.APP_OPEN_SETTINGS_CHECK, false);
        flags.put(AdFlags.MEDIATION_NO_FILL, 0);
        flags.put(AdFlags.MEDIATION_SHOW_ERROR_CAUSE, 0);
        flags.put(AdFlags.ATTACH_RESPONSE_INFO, false);
    }
}
