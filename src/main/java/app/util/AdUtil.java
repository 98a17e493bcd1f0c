/*
 * These static helpers cover several separate jobs: loading a Tink keyset into a shared handle,
 * building an app-open ad loader behind flag and settings gates, searching a view's children by
 * id, returning compact lists, and filling MediaFormat entries. initTinkKeyset takes Base64 keyset
 * text from the FlagRegistry flags, or from a method found through ReflectionLookup when the flag
 * is empty. It registers the extra key types listed in TinkConfig.LATEST and caches the result in
 * keysetHandle, so a second call returns at once. createAppOpenAdLoader falls back to a
 * NoOpAdLoader whenever a gate rules out loading.
 */
package app.util;

import android.content.Context;
import android.media.MediaFormat;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdFormat;
import com.google.crypto.tink.Catalogue;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.proto.KeyTypeEntry;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;

import app.ads.internal.AdBase;
import app.ads.internal.AdComponent;
import app.ads.internal.AdCreation;
import app.ads.internal.AdCreator;
import app.ads.internal.AdExecutor;
import app.ads.internal.AdExecutors;
import app.ads.internal.AdFlags;
import app.ads.internal.AdLoadTask;
import app.ads.internal.AdLoader;
import app.ads.internal.AdLoaderWrapper;
import app.ads.internal.AdRequestComponent;
import app.ads.internal.AdRequestConfig;
import app.ads.internal.AdSettings;
import app.ads.internal.FlagRegistry;
import app.ads.internal.LoaderCallback;
import app.ads.internal.NoOpAdLoader;
import app.ads.internal.PendingAdHolder;
import app.ads.internal.ReflectionLookup;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.common.Ads;
import app.common.AppOpenAdLoader;

import app.internal.SettingsHolder;

public class AdUtil {
    /**
     * Shared cache written only by initTinkKeyset. Once it is non-null, every later call returns
     * true without reading flags or parsing again.
     */
    @Nullable
    public static KeysetHandle keysetHandle;

    /**
     * Returns false when no keyset text is found, Base64 decoding fails, the keyset does not
     * parse, or a GeneralSecurityException occurs. Reflection exceptions propagate to the caller.
     */
    public static boolean initTinkKeyset(ReflectionLookup staticFactory) throws IllegalAccessException, InvocationTargetException {
        String encodedKeyset2;
        byte[] serializedKeyset;
        if (keysetHandle != null) {
            return true;
        }
        // The flag value wins. The reflective fallback is tried only when the flag is null or an
        // empty string.
        String encodedKeyset = (String) FlagRegistry.INSTANCE.flags.get(AdFlags.ENCODED_KEYSET);
        if (encodedKeyset == null || encodedKeyset.length() == 0) {
            if (staticFactory != null) {
                // The found method is invoked as a static method with no arguments, and its result
                // is cast to String. If there is no factory, no method, or a null result, the load
                // ends with false.
                Method lookedUpMethod = staticFactory.findMethod("gRg4fCi0LCTpnQrV3PsNLy90ZesL/QRa6YWri3+gAi7rRcznZqsXWOYXHOmcY7vO", "3pkKTVgLDXVJJ5N8zGXuZSULCDRtq3PN/ITUaJE7BOs=");
                if (lookedUpMethod != null) {
                    encodedKeyset2 = (String) lookedUpMethod.invoke(null, new Object[0]);
                } else {
                    encodedKeyset2 = null;
                }
            } else {
                encodedKeyset2 = null;
            }
            if (encodedKeyset2 == null) {
                return false;
            }
        } else {
            encodedKeyset2 = encodedKeyset;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is turned
            // into false here.
            serializedKeyset = Base64.decode(encodedKeyset2, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            // A malformed keyset throws a protobuf parse exception, which is an IOException, so it
            // also ends in false.
            Keyset keyset = Keyset.parseFrom(serializedKeyset, ExtensionRegistryLite.getEmptyRegistry());
            // Every entry must carry a type_url, a primitive_name and a catalogue_name, or the
            // first gap throws and the whole load returns false. Entries named after one of the
            // eight listed built-in catalogues are skipped. Only the others are looked up in the
            // Registry, and their wrapper and key manager are registered.
            Iterator it = TinkConfig.LATEST.getEntryList().iterator();
            while (it.hasNext()) {
                KeyTypeEntry keyTypeEntry = (KeyTypeEntry) it.next();
                if (!keyTypeEntry.getTypeUrl().isEmpty()) {
                    if (keyTypeEntry.getPrimitiveName().isEmpty()) {
                        throw new GeneralSecurityException("Missing primitive_name.");
                    } else if (keyTypeEntry.getCatalogueName().isEmpty()) {
                        throw new GeneralSecurityException("Missing catalogue_name.");
                    } else if (!keyTypeEntry.getCatalogueName().equals("TinkAead") && !keyTypeEntry.getCatalogueName().equals("TinkMac") && !keyTypeEntry.getCatalogueName().equals("TinkHybridDecrypt") && !keyTypeEntry.getCatalogueName().equals("TinkHybridEncrypt") && !keyTypeEntry.getCatalogueName().equals("TinkPublicKeySign") && !keyTypeEntry.getCatalogueName().equals("TinkPublicKeyVerify") && !keyTypeEntry.getCatalogueName().equals("TinkStreamingAead") && !keyTypeEntry.getCatalogueName().equals("TinkDeterministicAead")) {
                        // Registry.getCatalogue throws GeneralSecurityException for an unknown
                        // catalogue name, so an unregistered catalogue also yields false.
                        Catalogue<?> primitiveWrapper = Registry.getCatalogue(keyTypeEntry.getCatalogueName());
                        Registry.registerPrimitiveWrapper(primitiveWrapper.getPrimitiveWrapper());
                        Registry.registerKeyManager(primitiveWrapper.getKeyManager(keyTypeEntry.getTypeUrl(), keyTypeEntry.getPrimitiveName(), keyTypeEntry.getKeyManagerVersion()), keyTypeEntry.getNewKeyAllowed());
                    }
                } else {
                    throw new GeneralSecurityException("Missing type_url.");
                }
            }
            // If fromKeyset throws, keysetHandle stays null and the next call tries the whole load
            // again.
            keysetHandle = CleartextKeysetHandle.fromKeyset(keyset);
            return keysetHandle != null;
        } catch (GeneralSecurityException | IOException e2) {
            return false;
        }
    }

    /**
     * There are two gates, and either one returns a NoOpAdLoader: a threshold flag of zero or
     * less, or, when the settings-check flag is true, a settings object whose enabled is false.
     * Both flags are unboxed directly, so a flag missing from the registry throws
     * NullPointerException. Otherwise an app-open AdCreation is built and run through an
     * AdLoadTask on the default executor.
     */
    @NonNull
    public static <AppOpenAdRequestComponent extends AdRequestComponent<AppOpenAd>, AppOpenAd extends AdBase> AdLoader<AppOpenAdRequestComponent, AppOpenAd> createAppOpenAdLoader(Context context, AdRequestConfig adConfiguration, AdCreator adCreator) {
        FlagRegistry registry = FlagRegistry.INSTANCE;
        if (((Integer) registry.flags.get(AdFlags.APP_OPEN_THRESHOLD)).intValue() <= 0) {
            return new NoOpAdLoader<>();
        }
        if (((Boolean) registry.flags.get(AdFlags.APP_OPEN_SETTINGS_CHECK)).booleanValue()) {
            SettingsHolder settingsHolder = (SettingsHolder) Ads.INSTANCE.runtime.getSettingsHolder();
            AdSettings settings;
            // The settings reference is read under the holder's lock. The enabled check then runs
            // on that snapshot outside the lock.
            synchronized (settingsHolder.lock) {
                settings = settingsHolder.settings;
            }
            if (!settings.enabled) {
                return new NoOpAdLoader<>();
            }
        }
        // This holder is given only to the LoaderCallback passed to the creator. The returned
        // loader does not receive it.
        PendingAdHolder loaderState = new PendingAdHolder<>();
        AdCreation creator = adCreator.create(AdFormat.APP_OPEN_AD, context, adConfiguration, new LoaderCallback(loaderState));
        AdExecutor executor = AdExecutors.DEFAULT;
        // The target passed to the loader comes from the created component's params, so
        // creator.component must be an AdComponent.
        return new AppOpenAdLoader(new AdLoaderWrapper(new NoOpAdLoader<>()), new AdLoadTask(creator.component, executor), creator.request, ((AdComponent) creator.component).params.target, executor);
    }

    /**
     * Only the subtrees of the direct children are searched, in child order, and the first match
     * is returned. The passed view is never matched itself, even if it carries the id. A null view
     * or a view that is not a ViewGroup returns null.
     */
    @Nullable
    public static <T extends View> T findChildViewById(@Nullable View view, @IdRes int id) {
        T found;
        if (view == null || !(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int count = viewGroup.getChildCount();
        for (int index = 0; index < count; index++) {
            found = viewGroup.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static final <T> List<T> singletonListOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        // Collections.singletonList never returns null, so this check always passes. The list it
        // returns is immutable.
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    public static final <T> List<T> listOf(T... elements) {
        // No arguments give the shared empty list rather than a new one.
        return elements.length > 0 ? ArraysKt.asList(elements) : CollectionsKt.emptyList();
    }

    /**
     * Size 0 gives the shared empty list and size 1 gives a single-element list. A larger list is returned as
     * the same object, not a copy.
     */
    public static final <T> List<T> normalizeList(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            return CollectionsKt.emptyList();
        }
        if (size == 1) {
            return singletonListOf(list.get(0));
        }
        // The list is returned uncast at runtime. Changes made through the result therefore also
        // change the caller's list.
        return (List<T>) list;
    }

    /**
     * Each buffer is stored under a key built from the "csd-" prefix and its list index.
     * ByteBuffer.wrap shares the array rather than copying it.
     */
    public static void setCodecSpecificData(MediaFormat format, List<byte[]> codecSpecificData) {
        for (int i = 0; i < codecSpecificData.size(); i++) {
            format.setByteBuffer(StringFormatter.format(15, "csd-", i), ByteBuffer.wrap(codecSpecificData.get(i)));
        }
    }

    public static void setIntegerIfValid(MediaFormat format, String key, int value) {
        // -1 marks a missing value and is skipped. Every other value, including 0, is written.
        if (value != -1) {
            format.setInteger(key, value);
        }
    }
}
