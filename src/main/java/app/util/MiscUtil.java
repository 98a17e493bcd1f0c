/*
 * These are unrelated helpers. They complete a TaskCompletionSource from a Status, match JSON
 * lists of regex rules to pick an effective ad unit id, pad an AnimatorSet, map split APK file
 * names to split names, check for nulls, and test integer state codes. findEffectiveAdUnitId
 * relies on hasMatchingRegex for both its including and excluding lists. The three state
 * predicates share one code space: 4, 5 and 6 are final, and isInvalidTransition forbids leaving
 * them except 6 to 5.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.ads.internal.AdRuntime;
import app.ads.internal.CrashReporter;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.common.Ads;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiscUtil {

    public static <TResult> void completeTask(Status status, @Nullable TResult result, TaskCompletionSource<TResult> progress) {
        // When the status code is zero or negative the task succeeds with result. Otherwise it fails with
        // an ApiException wrapping status.
        if (status.getStatusCode() <= 0) {
            progress.setResult(result);
            return;
        }
        ApiException apiException = new ApiException(status);
        progress.setException(apiException);
    }

    /**
     * Returns true if any rule matches at the start of source: lookingAt anchors only the start,
     * so "ab" matches "abc" but not "xab". A null list or source gives false, and an empty rule
     * matches any source.
     */
    public static boolean hasMatchingRegex(@Nullable JSONArray jsonList, @Nullable String source) {
        if (jsonList != null && source != null) {
            for (int index = 0; index < jsonList.length(); index++) {
                String aubAsgRule = jsonList.optString(index);
                try {
                    // Each rule is compiled again on every call. Nothing is cached.
                    if (Pattern.compile(aubAsgRule).matcher(source).lookingAt()) {
                        return true;
                    }
                } catch (PatternSyntaxException e) {
                    AdRuntime runtime = Ads.INSTANCE.runtime;
                    // An invalid rule is reported and skipped, and the loop continues with the
                    // next rule.
                    CrashReporter.forContext(runtime.appContext, runtime.versionInfo).report(e, "RtbAdapterMap.hasAtleastOneRegexMatch");
                }
            }
            return false;
        }
        return false;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            // The exception carries no message.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Adds, at index 0, a no-op animator that lasts as long as the longest start delay plus
     * duration. For example, (100 + 300) and (0 + 500) give 500, so the set runs that long. The
     * caller's list must be modifiable, because it is changed in place.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> animatorList) {
        Animator animator;
        long duration = 0;
        int size = animatorList.size();
        for (int i = 0; i < size; i++) {
            animator = animatorList.get(i);
            duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
        }
        animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(duration);
        animatorList.add(0, animator);
        animatorSet.playTogether(animatorList);
    }

    public static String getSplitName(File splitApk) {
        if (!splitApk.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        // The optional "_digits" version suffix is dropped with the extension. For example,
        // "base-xhdpi_2.apk" becomes "base-xhdpi", which is returned as "config.xhdpi".
        String unversionedSplitName = splitApk.getName().replaceFirst("(_\\d+)?\\.apk", "");
        if (unversionedSplitName.equals("base-master") || unversionedSplitName.equals("base-main")) {
            return "";
        }
        if (unversionedSplitName.startsWith("base-")) {
            return unversionedSplitName.replace("base-", "config.");
        }
        // "feature-en" becomes "feature.config.en", and "feature-master" becomes "feature".
        return unversionedSplitName.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
    }

    /**
     * Entries are tried in order and the first match wins. An entry matches when some including
     * rule matches and no excluding rule matches. An empty string is returned for a null config, a
     * missing key, no match, or a matching entry without effective_ad_unit_id. A null
     * remoteAdUnitId never matches.
     */
    public static String findEffectiveAdUnitId(@Nullable JSONObject remoteConfig, @Nullable String remoteAdUnitId, String lookAheadKey) {
        if (remoteConfig == null) {
            return "";
        }
        JSONArray lookAheadList = remoteConfig.optJSONArray(lookAheadKey);
        if (lookAheadList != null) {
            for (int index = 0; index < lookAheadList.length(); index++) {
                JSONObject entry = lookAheadList.optJSONObject(index);
                if (entry != null) {
                    JSONArray including = entry.optJSONArray("including");
                    JSONArray excluding = entry.optJSONArray("excluding");
                    if (hasMatchingRegex(including, remoteAdUnitId) && !hasMatchingRegex(excluding, remoteAdUnitId)) {
                        return entry.optString("effective_ad_unit_id", "");
                    }
                }
            }
        }
        return "";
    }

    public static boolean isAndroidAppAvailable() {
        try {
            // A null loader means the bootstrap class loader, and false skips class
            // initialisation. A missing class ends in the catch and returns false.
            Class.forName("android.app.Application", false, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only indices below length are checked. The first null throws with its index in the message.
     */
    public static Object[] checkElementsNotNull(Object[] array, int length) {
        for (int i = 0; i < length; i++) {
            checkNotNullAt(array[i], i);
        }
        return array;
    }

    public static Object checkNotNullAt(@Nullable Object acquired, int index) {
        if (acquired == null) {
            String message = StringFormatter.format(20, "at index ", index);
            throw new NullPointerException(message);
        }
        // The checked value is returned so the call can be used inline.
        return acquired;
    }

    /**
     * The special states are exactly 2, 3 and 7.
     */
    public static boolean isSpecialState(int state) {
        switch (state) {
            case 2:
            case 3:
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * From 5 the only allowed next state is 5. From 6 the allowed next states are 6 and 5. From 4
     * the only allowed next state is 4. From 3, the next states 2, 7, 1 and 8 are forbidden. From
     * 2, the next states 8 and 1 are forbidden. Any other pair is allowed. For example, 3 to 5
     * gives false, and 6 to 4 gives true.
     */
    public static boolean isInvalidTransition(int current, int next) {
        if (current == 5) {
            if (next != 5) {
                return true;
            }
        }
        if (current == 6) {
            if (next != 6 && next != 5) {
                return true;
            }
        }
        if (current == 4 && next != 4) {
            return true;
        }
        if (current == 3) {
            switch (next) {
                case 2:
                case 7:
                case 1:
                case 8:
                    return true;
            }
        }
        if (current == 2) {
            switch (next) {
                case 8:
                case 1:
                    return true;
            }
        }
        return false;
    }

    /**
     * These are the same three states that isInvalidTransition does not let the caller leave,
     * apart from 6 to 5.
     */
    public static boolean isFinalState(int state) {
        switch (state) {
            case 5:
            case 6:
            case 4:
                return true;
        }
        return false;
    }

}
