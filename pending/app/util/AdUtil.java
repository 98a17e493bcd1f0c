package app.util;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.media.MediaFormat;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.i0_2;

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
import app.ads.internal.CatalogueConfig;
import app.ads.internal.CatalogueEntry;
import app.ads.internal.FlagRegistry;
import app.ads.internal.KeysetData;
import app.ads.internal.KeysetHolder;
import app.ads.internal.KeysetParser;
import app.ads.internal.KeysetReader;
import app.ads.internal.LoaderCallback;
import app.ads.internal.NoOpAdLoader;
import app.ads.internal.PendingAdHolder;
import app.ads.internal.PrimitiveCatalogue;
import app.ads.internal.PrimitiveRegistry;
import app.ads.internal.ReflectionLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.common.Ads;
import app.common.ItemBinding;

import app.encoding.Base64Decoder;

import app.internal.SettingsHolder;

import app.lists.ArrayConversions;
import app.lists.EmptyItems;

public class AdUtil {
    @Nullable
    public static KeysetHolder keysetHandle;

    /**
     * Returns false when no keyset text is found, Base64 decoding fails, or a
     * GeneralSecurityException occurs. Reflection exceptions propagate to the caller.
     */
    public static boolean initTinkKeyset(ReflectionLookup staticFactory) throws IllegalAccessException, InvocationTargetException {
        String encodedKeyset2;
        byte[] serializedKeyset;
        if (keysetHandle != null) {
            return true;
        }
        // The flag value is used first. The reflected method is the fallback only when the flag is
        // null or empty.
        String encodedKeyset = (String) FlagRegistry.INSTANCE.flags.get(AdFlags.ENCODED_KEYSET);
        if (encodedKeyset == null || encodedKeyset.length() == 0) {
            if (staticFactory != null) {
                Method lookedUpMethod = staticFactory.findMethod("gRg4fCi0LCTpnQrV3PsNLy90ZesL/QRa6YWri3+gAi7rRcznZqsXWOYXHOmcY7vO", "3pkKTVgLDXVJJ5N8zGXuZSULCDRtq3PN/ITUaJE7BOs=");
                if (lookedUpMethod != null) {
                    // Invoked as a static method with no arguments. A null result makes the method
                    // return false.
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
            serializedKeyset = Base64Decoder.decode(encodedKeyset2, true);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            KeysetData keyset = (KeysetData) KeysetReader.read(serializedKeyset);
            Iterator it = CatalogueConfig.DEFAULT.entries().iterator();
            while (it.hasNext()) {
                CatalogueEntry keyTypeEntry = (CatalogueEntry) it.next();
                // Every entry needs a type URL, a primitive name and a catalogue name. One missing
                // field fails the whole call, and keysetHandle stays null.
                if (!keyTypeEntry.typeUrl().isEmpty()) {
                    if (keyTypeEntry.primitiveName().isEmpty()) {
                        throw new GeneralSecurityException("Missing primitive_name.");
                    } else if (keyTypeEntry.catalogueName().isEmpty()) {
                        throw new GeneralSecurityException("Missing catalogue_name.");
                    } else if (!keyTypeEntry.catalogueName().equals("TinkAead") && !keyTypeEntry.catalogueName().equals("TinkMac") && !keyTypeEntry.catalogueName().equals("TinkHybridDecrypt") && !keyTypeEntry.catalogueName().equals("TinkHybridEncrypt") && !keyTypeEntry.catalogueName().equals("TinkPublicKeySign") && !keyTypeEntry.catalogueName().equals("TinkPublicKeyVerify") && !keyTypeEntry.catalogueName().equals("TinkStreamingAead") && !keyTypeEntry.catalogueName().equals("TinkDeterministicAead")) {
                        PrimitiveCatalogue<?> primitiveWrapper = PrimitiveRegistry.catalogueFor(keyTypeEntry.catalogueName());
                        PrimitiveRegistry.registerWrapper(primitiveWrapper.wrapper());
                        PrimitiveRegistry.registerPrimitive(primitiveWrapper.primitive(), keyTypeEntry.managerName());
                    }
                } else {
                    throw new GeneralSecurityException("Missing type_url.");
                }
            }
            // Registrations made for earlier entries stay in place even if parsing fails or
            // returns null.
            keysetHandle = KeysetParser.parse(keyset);
            return keysetHandle != null;
        } catch (GeneralSecurityException e2) {
            return false;
        }
    }

    @NonNull
    public static <AppOpenAdRequestComponent extends AdRequestComponent<AppOpenAd>, AppOpenAd extends AdBase> AdLoader<AppOpenAdRequestComponent, AppOpenAd> createAppOpenAdLoader(Context context, AdRequestConfig adConfiguration, AdCreator adCreator) {
        FlagRegistry registry = FlagRegistry.INSTANCE;
        // Both flags are unboxed directly, so each must have a value in the registry or a
        // NullPointerException follows.
        if (((Integer) registry.flags.get(AdFlags.APP_OPEN_THRESHOLD)).intValue() <= 0) {
            return new NoOpAdLoader<>();
        }
        if (((Boolean) registry.flags.get(AdFlags.APP_OPEN_SETTINGS_CHECK)).booleanValue()) {
            SettingsHolder settingsHolder = (SettingsHolder) Ads.INSTANCE.runtime.getSettingsHolder();
            AdSettings settings;
            // Settings are read under the holder's lock, but the enabled check uses that snapshot
            // after the lock is released.
            synchronized (settingsHolder.lock) {
                settings = settingsHolder.settings;
            }
            if (!settings.enabled) {
                return new NoOpAdLoader<>();
            }
        }
        PendingAdHolder loaderState = new PendingAdHolder<>();
        AdCreation creator = adCreator.create(i0_2.AppOpen, context, adConfiguration, new LoaderCallback(loaderState));
        AdExecutor executor = AdExecutors.DEFAULT;
        return new ItemBinding(new AdLoaderWrapper(new NoOpAdLoader<>()), new AdLoadTask(creator.component, executor), creator.request, ((AdComponent) creator.component).params.target, executor);
    }

    @Nullable
    public static <T extends View> T findChildViewById(@Nullable View view, @IdRes int id) {
        T view2;
        // A null view or a view that is not a ViewGroup yields null.
        if (view == null || !(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int count = viewGroup.getChildCount();
        // Returns the first match in child order. Each child's findViewById also checks the child
        // itself.
        for (int index = 0; index < count; index++) {
            view2 = viewGroup.getChildAt(index).findViewById(id);
            if (view2 != null) {
                return view2;
            }
        }
        return null;
    }

    public static final <T> List<T> singletonListOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    public static final <T> List<T> listOf(T... elements) {
        // No arguments give the shared EmptyItems instance rather than a new list.
        return elements.length > 0 ? ArrayConversions.toList(elements) : EmptyItems.INSTANCE;
    }

    /**
     * Size 0 gives EmptyItems and size 1 gives a single-element list. A larger list is returned as
     * the same object, not a copy.
     */
    public static final <T> List<T> normalizeList(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            return EmptyItems.INSTANCE;
        }
        if (size == 1) {
            return singletonListOf(list.get(0));
        }
        return (List<T>) list;
    }

    public static void setCodecSpecificData(MediaFormat format, List<byte[]> codecSpecificData) {
        for (int i = 0; i < codecSpecificData.size(); i++) {
            // Entry i is stored under a key built from "csd-" and i. ByteBuffer.wrap shares the
            // caller's array instead of copying it.
            format.setByteBuffer(StringFormatter.format(15, "csd-", i), ByteBuffer.wrap(codecSpecificData.get(i)));
        }
    }

    public static void setIntegerIfValid(MediaFormat format, String key, int value) {
        // -1 means no value, and the key is then left unset.
        if (value != -1) {
            format.setInteger(key, value);
        }
    }
}
