/*
 * Runs the app's static helpers under Robolectric and checks their results on small, hand-built
 * inputs. The inputs are JSON server records, raw UTF-8 and byte buffers, error codes, Tink
 * keysets, Material views, Tasks, file names, MediaFormat fields, colours, script strings and a
 * Custom Tabs launch. Most tests only call helpers and assert on what they return. Some write the
 * process-wide FlagRegistry flags or the static AdUtil.keysetHandle. resetFlags runs after every
 * test to put those values back, so no test depends on the order in which the runner picks them.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.graphics.Color;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.util.Base64;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.browser.customtabs.CustomTabsClient;

import app.ads.AdUtils;
import app.ads.internal.AdFlags;
import app.ads.internal.FlagRegistry;
import app.config.ServerConfig;
import app.util.collections.CollectionArraysKt;

import com.google.android.gms.ads.internal.AdErrorParcel;
import com.google.android.gms.ads.internal.AdLoadException;
import com.google.android.gms.ads.internal.AdResponse;
import com.google.android.gms.ads.internal.CustomTabsLauncher;
import com.google.android.gms.ads.internal.CustomTabsRequest;
import com.google.android.gms.ads.internal.CustomTabsState;
import com.google.android.gms.ads.internal.SdkException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.crypto.tink.proto.Keyset;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The Robolectric runner supplies working Android classes on the JVM. Base64, MediaFormat, Color,
 * views, activities, the main looper and service binding all need it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * FlagRegistry.INSTANCE and AdUtil.keysetHandle outlive a single test. Without this reset, the
     * MEDIATION_NO_FILL value of 1 set in the error test would change what createError(13) returns
     * in any later test.
     */
    @After
    public void resetFlags() {
        FlagRegistry.INSTANCE.flags.remove(AdFlags.ENCODED_KEYSET);
        // The flag is written back as 0 rather than removed. Under 0, createError(13) is expected
        // to give code 9.
        FlagRegistry.INSTANCE.flags.put(AdFlags.MEDIATION_NO_FILL, 0);
        // Clearing the cached handle makes the next initTinkKeyset call read the flags again
        // instead of reusing a handle built earlier.
        AdUtil.keysetHandle = null;
    }

    /**
     * The first record fills every field; the second leaves out the optional ones. The last call
     * shows that id is the one field whose absence makes parsing throw.
     */
    @Test
    public void parseServerReadsFullAndMinimalServersAndRefusesOneWithoutItsId() throws Exception {
        // app_packages is a JSON string that itself holds a JSON array. The parser is expected to
        // read that inner array into a List, here ["a.b"].
        JSONObject full = new JSONObject("{\"id\":7,\"title\":\"Paris\",\"country\":\"FR\",\"server_address\":\"fr.ovpn\",\"username\":\"u\",\"password\":\"p\","
                + "\"max_connection\":10,\"user_connected\":3,\"remaining_duration\":60,\"remaining_data\":500,\"signal\":0.5,\"showen_ip\":\"198.51.100.1\",\"app_packages\":\"[\\\"a.b\\\"]\"}");
        ServerConfig server = AdUtils.parseServer(full);
        assertEquals(7L, server.serverId);
        assertEquals(Collections.singletonList("a.b"), server.appsPackages);
        // startTime is filled from remaining_duration, so 60 in the JSON gives 60L.
        assertEquals(60L, server.startTime);
        assertEquals("198.51.100.1", server.showenIp);
        // Username, password, remaining_duration, remaining_data, showen_ip and app_packages are
        // left out. This shows the defaults that the next three asserts expect.
        JSONObject minimal = new JSONObject("{\"id\":8,\"title\":\"Rome\",\"country\":\"IT\",\"server_address\":\"it.ovpn\",\"max_connection\":1,\"user_connected\":0,\"signal\":1}");
        ServerConfig small = AdUtils.parseServer(minimal);
        assertEquals("", small.username);
        assertEquals(-1L, small.endTime);
        assertTrue(small.appsPackages.isEmpty());
        // Removing id from the same object turns a record that parsed into one that throws
        // JSONException. So id is read as a required field, not an optional one.
        minimal.remove("id");
        assertThrows(JSONException.class, () -> AdUtils.parseServer(minimal));
    }

    /**
     * Each decoder writes the decoded UTF-16 units into chars at the given offset, or throws
     * InvalidProtocolBufferException on a malformed sequence.
     */
    @Test
    public void utf8DecodersAcceptValidSequencesAndRefuseBrokenOnes() throws Exception {
        // Two slots are needed because a four-byte sequence decodes to a code point above U+FFFF.
        // That code point takes a high and a low surrogate.
        char[] chars = new char[2];
        AdUtils.decodeTwoByte((byte) 0xC3, (byte) 0xA9, chars, 0);
        assertEquals('é', chars[0]);
        AdUtils.decodeThreeByte((byte) 0xE2, (byte) 0x82, (byte) 0xAC, chars, 0);
        assertEquals('€', chars[0]);
        // Both slots are filled here, so the whole array is compared as one String rather than as
        // a single char.
        AdUtils.decodeFourByte((byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80, chars, 0);
        assertEquals("😀", new String(chars));
        // 0xC0 0x80 is an overlong two-byte form of U+0000. UTF-8 forbids it, so the decoder must
        // refuse it.
        assertThrows(InvalidProtocolBufferException.class, () -> AdUtils.decodeTwoByte((byte) 0xC0, (byte) 0x80, chars, 0));
        // 0xED 0xA0 0x80 would encode U+D800, a surrogate code point, which UTF-8 may not carry.
        assertThrows(InvalidProtocolBufferException.class, () -> AdUtils.decodeThreeByte((byte) 0xED, (byte) 0xA0, (byte) 0x80, chars, 0));
        // 0xF4 0x90 0x80 0x80 lies past U+10FFFF, the highest Unicode code point.
        assertThrows(InvalidProtocolBufferException.class, () -> AdUtils.decodeFourByte((byte) 0xF4, (byte) 0x90, (byte) 0x80, (byte) 0x80, chars, 0));
    }

    /**
     * createError turns an internal code into a public code and message. The toError variants
     * unwrap exceptions into an AdErrorParcel.
     */
    @Test
    public void adErrorsMapToPublicCodesAndKeepOnlyAdsCauses() {
        AdErrorParcel noFill = AdUtils.createError(3, null, null);
        assertEquals(3, noFill.code);
        assertEquals("No fill.", noFill.message);
        // With MEDIATION_NO_FILL at 0, internal code 13 maps to public code 9.
        assertEquals(9, AdUtils.createError(13, null, null).code);
        FlagRegistry.INSTANCE.flags.put(AdFlags.MEDIATION_NO_FILL, 1);
        // Setting the flag to 1 changes the mapping for the same code 13, so its message becomes
        // the no-fill text.
        assertEquals("No fill.", AdUtils.createError(13, null, null).message);
        // Code 20 has no mapping and ends in an AssertionError rather than a default error.
        assertThrows(AssertionError.class, () -> AdUtils.createError(20, null, null));
        AdErrorParcel foreign = new AdErrorParcel(0, "x", "other.domain", null, null);
        // The cause carries the domain "other.domain". After wrapping, both the cause and the
        // response info are expected to be dropped, not passed on.
        AdErrorParcel wrapped = AdUtils.toErrorWithResponse(new AdLoadException(3, foreign), new AdResponse("r1", "adapter"));
        assertNull(wrapped.cause);
        assertNull(wrapped.responseInfo);
        // An SdkException keeps its own code, here 5, and a null message comes out as "". Any
        // other throwable, such as IllegalStateException, gives code 0.
        assertEquals(5, AdUtils.toError(new SdkException(5, null)).code);
        assertEquals("", AdUtils.toError(new SdkException(5, null)).message);
        assertEquals(0, AdUtils.toError(new IllegalStateException()).code);
    }

    /**
     * Each way a keyset source can be missing or unusable is expected to make initTinkKeyset
     * return false rather than throw.
     */
    @Test
    public void keyTemplatesAndTinkKeysetsComeFromTheirSources() throws Exception {
        assertThrows(GeneralSecurityException.class, () -> AdUtils.getKeyTemplate("NO_SUCH_TEMPLATE"));
        // With no ENCODED_KEYSET flag and a null argument, there is nothing to load.
        assertFalse(AdUtil.initTinkKeyset(null));
        // A flag value that is not Base64 must also fail quietly.
        FlagRegistry.INSTANCE.flags.put(AdFlags.ENCODED_KEYSET, "not base64 !");
        assertFalse(AdUtil.initTinkKeyset(null));
        // The keyset is correctly encoded but has only a primary key id and no keys. So valid
        // Base64 alone is not enough for success.
        byte[] keyset = Keyset.newBuilder().setPrimaryKeyId(1).build().toByteArray();
        FlagRegistry.INSTANCE.flags.put(AdFlags.ENCODED_KEYSET, Base64.encodeToString(keyset, Base64.NO_WRAP));
        assertFalse(AdUtil.initTinkKeyset(null));
    }

    @Test
    public void shapeTreatmentsAndElevationFollowTheViewTree() {
        // Treatment family 1 gives a cut corner and family 5 a rounded one.
        assertTrue(AdUtils.createTreatment(1) instanceof CutCornerTreatment);
        assertTrue(AdUtils.createTreatment(5) instanceof RoundedCornerTreatment);
        // The activity is wrapped in a MaterialComponents theme because createWithElevationOverlay
        // reads theme attributes for its overlay colour.
        ContextThemeWrapper activity = new ContextThemeWrapper(Robolectric.buildActivity(Activity.class).setup().get(), com.google.android.material.R.style.Theme_MaterialComponents);
        FrameLayout parent = new FrameLayout(activity);
        parent.setElevation(4f);
        View child = new View(activity);
        parent.addView(child);
        MaterialShapeDrawable drawable = MaterialShapeDrawable.createWithElevationOverlay(activity);
        child.setBackground(drawable);
        // setElevation on the view is expected to reach the MaterialShapeDrawable set as its
        // background.
        AdUtils.setElevation(child, 6f);
        assertEquals(6f, drawable.getElevation(), 0f);
        // The parent's elevation comes from the view tree. With one parent at 4f, the drawable's
        // parent absolute elevation is 4f.
        AdUtils.updateParentElevation(child, drawable);
        assertEquals(4f, drawable.getParentAbsoluteElevation(), 0f);
    }

    /**
     * await blocks on a Task. A failed Task surfaces as an ExecutionException whose cause is the
     * Task's own exception.
     */
    @Test
    public void awaitReturnsAResultOrWrapsTheFailure() throws Exception {
        assertEquals("done", AdUtils.await(Tasks.forResult("done")));
        ExecutionException failed = assertThrows(ExecutionException.class, () -> AdUtils.await(Tasks.forException(new IllegalStateException("boom"))));
        assertEquals("boom", failed.getCause().getMessage());
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        // The Status is not a success status. So completeTask is expected to fail the task with an
        // ApiException instead of setting "x" as its result.
        MiscUtil.completeTask(new Status(7), "x", source);
        assertTrue(source.getTask().getException() instanceof ApiException);
    }

    /**
     * A single buffer is read in sequence, so each reader starts where the previous one stopped.
     */
    @Test
    public void byteReadersAndWriterUseTheirByteOrder() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {(byte) 0xFF, 0x01, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x40, 0, 0, 0, 0, 1, 0, 0});
        // Big-endian 0xFF 0x01 is 0xFF01 = 65281. It is returned unsigned, not as a negative
        // short.
        assertEquals(65281, AdUtils.readUInt16(buffer));
        // The next four 0xFF bytes are read as unsigned: 2^32 - 1 = 4294967295.
        assertEquals(4294967295L, AdUtils.readUInt32(buffer));
        // The first six bytes are gone, so this read starts at 0x40 followed by zeros and is
        // expected to give 1.0.
        assertEquals(1.0, AdUtils.readScaledDouble(buffer), 0.0);
        // As 16.16 fixed point, 0x00010000 / 65536 = 1.0.
        assertEquals(1.0, AdUtils.readFixed16(ByteBuffer.wrap(new byte[] {0, 1, 0, 0})), 0.0);
        // A top bit of 1 gives a value of 2^63 or more, which does not fit a signed long. The
        // reader is expected to throw rather than return a negative number.
        assertThrows(RuntimeException.class, () -> AdUtils.readUInt64(ByteBuffer.wrap(new byte[] {(byte) 0x80, 0, 0, 0, 0, 0, 0, 0})));
        byte[] le = new byte[4];
        // 2147483649 is 0x80000001. In little-endian order, the low byte 0x01 comes first and 0x80
        // last.
        WebMessageUtil.writeUint32LE(le, 2147483649L, 0);
        assertArrayEquals(new byte[] {1, 0, 0, (byte) 0x80}, le);
        assertEquals(2147483649L, WebMessageUtil.readUint32LE(le, 0));
        assertEquals(0x1234, ColorUtil.readUint16LE(new byte[] {0x34, 0x12}, 0));
        // Four 0xFF bytes come back as 4294967295 in a long, not as -1.
        assertEquals(4294967295L, ColorUtil.readInt32LE(new byte[] {-1, -1, -1, -1}, 0));
    }

    /**
     * hasMatchingRegex tries each pattern from a JSON array. findEffectiveAdUnitId walks rules
     * that each have including, excluding and effective_ad_unit_id entries.
     */
    @Test
    public void regexRulesPickTheEffectiveAdUnit() throws Exception {
        // The malformed pattern "[" is skipped rather than thrown. "ab" then matches "abc".
        assertTrue(MiscUtil.hasMatchingRegex(new JSONArray("[\"[\", \"ab\"]"), "abc"));
        // "ab" does not match "xab", so a pattern must match from the start of the text, not
        // anywhere inside it.
        assertFalse(MiscUtil.hasMatchingRegex(new JSONArray("[\"ab\"]"), "xab"));
        // Rules are tried in order. An id that matches including but also matches excluding falls
        // through to the next rule.
        JSONObject config = new JSONObject("{\"look\":[{\"including\":[\"unit/\"],\"excluding\":[\"unit/9\"],\"effective_ad_unit_id\":\"first\"},"
                + "{\"including\":[\"unit/9\"],\"effective_ad_unit_id\":\"second\"}]}");
        assertEquals("first", MiscUtil.findEffectiveAdUnitId(config, "unit/1", "look"));
        // "unit/9" matches the first rule's "unit/" but is excluded there, so the second rule
        // answers.
        assertEquals("second", MiscUtil.findEffectiveAdUnitId(config, "unit/9", "look"));
        // A null config gives "" rather than an exception.
        assertEquals("", MiscUtil.findEffectiveAdUnitId(null, "unit/1", "look"));
    }

    /**
     * The state checks take plain ints. getSplitName derives a split name from an APK file name,
     * and checkElementsNotNull reports where a null sits.
     */
    @Test
    public void assetStatesAndSplitNamesFollowTheirRules() {
        assertTrue(MiscUtil.isSpecialState(7));
        assertFalse(MiscUtil.isSpecialState(4));
        // Transitions are directional: 5→6 is invalid while 6→5 is not.
        assertTrue(MiscUtil.isInvalidTransition(5, 6));
        assertFalse(MiscUtil.isInvalidTransition(6, 5));
        assertTrue(MiscUtil.isInvalidTransition(3, 2));
        assertTrue(MiscUtil.isFinalState(4));
        // The master APK of base has no split name, so the result is "".
        assertEquals("", MiscUtil.getSplitName(new File("base-master.apk")));
        // The suffix after the underscore is dropped. A base config split gets the plain "config."
        // prefix.
        assertEquals("config.xxhdpi", MiscUtil.getSplitName(new File("base-xxhdpi_12.apk")));
        // For a feature module, the module name is put before "config.".
        assertEquals("feature.config.xxhdpi", MiscUtil.getSplitName(new File("feature-xxhdpi.apk")));
        // Names that do not end in .apk are rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> MiscUtil.getSplitName(new File("notes.txt")));
        // The second argument is the number of elements to check. The message names the first null
        // found, here index 1.
        NullPointerException missing = assertThrows(NullPointerException.class, () -> MiscUtil.checkElementsNotNull(new Object[] {"a", null}, 2));
        assertEquals("at index 1", missing.getMessage());
    }

    @Test
    public void listHelpersShareTheEmptyListAndCopyByIteration() {
        // An empty list is replaced by the same shared instance that listOf() returns, so the
        // check is on identity, not only equality.
        assertSame(AdUtil.listOf(), AdUtil.normalizeList(new ArrayList<>()));
        assertEquals(Arrays.asList("a", "b"), AdUtil.listOf("a", "b"));
        List<String> two = Arrays.asList("a", "b");
        // A list of two elements is returned as it is, the very same object.
        assertSame(two, AdUtil.normalizeList(two));
        // A one-element ArrayList is turned into a list equal to a singleton.
        assertEquals(Collections.singletonList("a"), AdUtil.normalizeList(new ArrayList<>(Collections.singletonList("a"))));
        assertArrayEquals(new Object[] {"a", "b"}, CollectionArraysKt.toArray(two));
        // An empty collection yields the shared EMPTY_ARRAY instead of a new zero-length array.
        assertSame(CollectionArraysKt.EMPTY_ARRAY, CollectionArraysKt.toArray(Collections.emptyList()));
        // null sorts before any non-null value.
        assertEquals(-1, AdUtils.compareValues(null, "a"));
        StringBuilder identity = new StringBuilder();
        // A null object is written as the text "null" rather than causing an exception.
        AdUtils.appendIdentity(null, identity);
        assertEquals("null", identity.toString());
    }

    @Test
    public void codecDataAndIntegersGoIntoTheFormat() {
        MediaFormat format = new MediaFormat();
        // The buffers are stored in list order as csd-0, csd-1 and so on, so the two-byte array
        // lands in csd-1.
        AdUtil.setCodecSpecificData(format, Arrays.asList(new byte[] {1}, new byte[] {2, 3}));
        assertEquals(2, format.getByteBuffer("csd-1").remaining());
        // A negative value is skipped, so "width" is never set. A valid 240 is stored under
        // "height".
        AdUtil.setIntegerIfValid(format, "width", -1);
        AdUtil.setIntegerIfValid(format, "height", 240);
        assertFalse(format.containsKey("width"));
        assertEquals(240, format.getInteger("height"));
    }

    @Test
    public void colourMathsTellsLightFromDarkAndBlends() {
        // Pure green counts as light while mid-grey 128 does not, so lightness depends on more
        // than the mean of the channels. Fully transparent 0 is not light.
        assertTrue(ColorUtil.isLightColor(Color.WHITE));
        assertFalse(ColorUtil.isLightColor(Color.rgb(128, 128, 128)));
        assertTrue(ColorUtil.isLightColor(Color.GREEN));
        assertFalse(ColorUtil.isLightColor(0));
        // The ints are widened to doubles with a delta of 1. Black blended halfway toward white
        // may land on 127 or 128 for each channel.
        assertEquals(Color.rgb(128, 128, 128), ColorUtil.withAlphaFactor(Color.BLACK, Color.WHITE, 0.5f), 1);
    }

    @Test
    public void webMessagesBecomeScriptsAndRemoteFailuresAreSwallowed() throws Exception {
        List<String> scripts = new ArrayList<>();
        // dispatchCallback builds "name(json);" and hands the script to the consumer.
        WebMessageUtil.dispatchCallback(scripts::add, "done", "{\"a\":1}");
        // The event call goes through window.AFMA_ReceiveMessage, with an empty function as
        // fallback, so the script does not throw on a page that lacks it.
        WebMessageUtil.dispatchAfmaEvent(scripts::add, "onShow", new JSONObject("{\"b\":2}"));
        assertEquals("done({\"a\":1});", scripts.get(0));
        assertEquals("(window.AFMA_ReceiveMessage || function() {})('onShow',{\"b\":2});", scripts.get(1));
        // The delegate throws RemoteException. The test passes only if invokeSafely keeps that
        // exception from escaping.
        java.util.concurrent.atomic.AtomicReference<String> target = new java.util.concurrent.atomic.AtomicReference<>("x");
        WebMessageUtil.invokeSafely(target, delegate -> {
            throw new android.os.RemoteException();
        });
        assertTrue(WebMessageUtil.equalsNullSafe(null, null));
        assertFalse(WebMessageUtil.equalsNullSafe(null, "a"));
    }

    /**
     * Binding to the browser service makes the launcher open the stored URL and then clear its own
     * connection and client.
     */
    @Test
    public void customTabOpensTheLinkInTheBoundBrowserAndUnbinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomTabsState state = new CustomTabsState();
        CustomTabsLauncher launcher = new CustomTabsLauncher(state);
        // The launcher is the service connection, and it reads the request held by the shared
        // state once the service is bound.
        state.connection = launcher;
        state.request = new CustomTabsRequest(state, activity, Uri.parse("https://example.com/offer"));
        // The browser's service is faked with a stub that reports success for every call.
        ICustomTabsService.Stub browser = new ICustomTabsService.Stub() {
            @Override public boolean warmup(long flags) { return true; }
            @Override public boolean newSession(ICustomTabsCallback callback) { return true; }
            @Override public boolean newSessionWithExtras(ICustomTabsCallback callback, Bundle extras) { return true; }
            @Override public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) { return true; }
            @Override public Bundle extraCommand(String command, Bundle args) { return null; }
            @Override public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return true; }
            @Override public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return true; }
            @Override public boolean requestPostMessageChannelWithExtras(ICustomTabsCallback callback, Uri origin, Bundle extras) { return true; }
            @Override public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
            @Override public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return true; }
            @Override public boolean receiveFile(ICustomTabsCallback callback, Uri uri, int purpose, Bundle extras) { return true; }
        };
        // Robolectric routes bindService for this component to the stub, so no real browser
        // package is needed.
        Shadows.shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(new ComponentName("com.example.browser", "Tabs"), browser);
        CustomTabsClient.bindCustomTabsService(activity, "com.example.browser", launcher);
        // Running the main looper delivers the service connection callback. The launch and the
        // unbind happen inside that callback.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("https://example.com/offer", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        // After launching, the launcher is expected to drop both the connection and the client
        // from the shared state.
        assertNull(state.connection);
        assertNull(state.client);
    }
}
