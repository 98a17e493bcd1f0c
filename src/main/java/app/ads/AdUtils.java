/*
 * Static helpers with no state of their own, covering ad error reporting, Material shape and
 * elevation, server JSON parsing, big-endian binary reads and UTF-8 decoding for protobuf
 * messages. Errors flow from toError, which sorts a throwable by type, through wrapError and
 * createError, which turn a 1-based code into a default text and a parcel code;
 * toErrorWithResponse then drops causes from other domains and may attach response details.
 * Several branches read the shared FlagRegistry on every call, so a flag change alters later
 * results. await and getResult together block on a Task and unwrap its outcome. The UTF-8 decoders
 * rely on isNotContinuationByte and write into a caller-supplied char array at a given index.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import com.google.android.gms.ads.internal.AdErrorParcel;
import com.google.android.gms.ads.internal.AdLoadException;
import com.google.android.gms.ads.internal.AdResponse;
import com.google.android.gms.ads.internal.FieldReader;
import com.google.android.gms.ads.internal.ResponseInfoParcel;
import com.google.android.gms.ads.internal.SdkException;
import com.google.android.gms.ads.internal.ServerErrorException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import app.ads.internal.AdFlags;
import app.ads.internal.FlagRegistry;
import app.config.ServerConfig;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUtils  {

   // Builds an error from a 1-based error code; a null message picks the default text for the code.
   public static AdErrorParcel createError(int code, String message, AdErrorParcel cause) {
      String text;
      if (message == null) {
         // Code 0 is rejected here because throw null raises a NullPointerException; the same
         // check repeats before the mapping step so a caller-supplied message cannot skip it.
         if (code == 0) {
            throw null;
         }
         // The switch is on code − 1, so code 3 lands on case 2 and gets "No fill."; codes 1 and
         // 12 have no case and fall to the default "Internal error." text, as does any code
         // outside 1..19.
         switch(code - 1) {
         case 1:
            text = "Invalid request.";
            break;
         case 2:
            text = "No fill.";
            break;
         case 3:
            text = "App ID missing.";
            break;
         case 4:
            text = "Network error.";
            break;
         case 5:
            text = "Invalid request: Invalid ad unit ID.";
            break;
         case 6:
            text = "Invalid request: Invalid ad size.";
            break;
         case 7:
            text = "A mediation adapter failed to show the ad.";
            break;
         case 8:
            text = "The ad is not ready.";
            break;
         case 9:
            text = "The ad has already been shown.";
            break;
         case 10:
            text = "The ad can not be shown when app is not in foreground.";
            break;
         case 12:
            // With MEDIATION_NO_FILL above zero, code 13 reports plain no fill, and the mapping
            // below then gives it parcel code 3 instead of 9, so the text and the number change
            // together.
            if (((Integer) FlagRegistry.INSTANCE.flags.get(AdFlags.MEDIATION_NO_FILL)).intValue() <= 0) {
               text = "The mediation adapter did not return an ad.";
            } else {
               text = "No fill.";
            }
            break;
         case 13:
            text = "Mismatch request IDs.";
            break;
         case 14:
            text = "Invalid ad string.";
            break;
         case 15:
            text = "Ad inspector had an internal error.";
            break;
         case 16:
            text = "Ad inspector failed to load.";
            break;
         case 17:
            text = "Ad inspector cannot be opened because the device is not in test mode. See https://developers.google.com/admob/android/test-ads#enable_test_devices for more information.";
            break;
         case 18:
            text = "Ad inspector cannot be opened because it is already open.";
            break;
         default:
            text = "Internal error.";
         }
      } else {
         text = message;
      }

      if (code == 0) {
         throw null;
      }
      int errorCode;
      // Maps the 1-based code to the parcel's code, e.g. codes 1, 12 and 16 give 0, code 2 gives
      // 1, code 5 gives 2, code 4 gives 8 and code 15 gives 11.
      switch(code - 1) {
      case 0:
      case 11:
      case 15:
         errorCode = 0;
         break;
      case 1:
      case 5:
      case 6:
      case 9:
      case 16:
         errorCode = 1;
         break;
      case 12:
         if (((Integer) FlagRegistry.INSTANCE.flags.get(AdFlags.MEDIATION_NO_FILL)).intValue() <= 0) {
            errorCode = 9;
         } else {
            errorCode = 3;
         }
         break;
      case 2:
      case 10:
      case 18:
         errorCode = 3;
         break;
      case 3:
         errorCode = 8;
         break;
      case 4:
      case 8:
      case 17:
         errorCode = 2;
         break;
      case 7:
         errorCode = 4;
         break;
      case 13:
         errorCode = 10;
         break;
      case 14:
         errorCode = 11;
         break;
      // Every value 0..18 of code − 1 has a case, so this is reached only for codes below 1 or
      // above 19, and it throws AssertionError instead of returning.
      default:
         String name;
         switch(code) {
         case 1:
            name = "INTERNAL_ERROR";
            break;
         case 2:
            name = "INVALID_REQUEST";
            break;
         case 3:
            name = "NO_FILL";
            break;
         case 4:
            name = "APP_ID_MISSING";
            break;
         case 5:
            name = "NETWORK_ERROR";
            break;
         case 6:
            name = "INVALID_AD_UNIT_ID";
            break;
         case 7:
            name = "INVALID_AD_SIZE";
            break;
         case 8:
            name = "MEDIATION_SHOW_ERROR";
            break;
         case 9:
            name = "NOT_READY";
            break;
         case 10:
            name = "AD_REUSED";
            break;
         case 11:
            name = "APP_NOT_FOREGROUND";
            break;
         case 12:
            name = "INTERNAL_SHOW_ERROR";
            break;
         case 13:
            name = "MEDIATION_NO_FILL";
            break;
         case 14:
            name = "REQUEST_ID_MISMATCH";
            break;
         case 15:
            name = "INVALID_AD_STRING";
            break;
         case 16:
            name = "AD_INSPECTOR_INTERNAL_ERROR";
            break;
         case 17:
            name = "AD_INSPECTOR_FAILED_TO_LOAD";
            break;
         case 18:
            name = "AD_INSPECTOR_NOT_IN_TEST_MODE";
            break;
         default:
            name = "AD_INSPECTOR_ALREADY_OPEN";
         }

         // The capacity adds the 18 characters of the fixed prefix to the name's length.
         StringBuilder builder = new StringBuilder(name.length() + 18);
         builder.append("Unknown SdkError: ");
         builder.append(name);
         throw new AssertionError(builder.toString());
      }

      // The parcel carries the ads domain string; toErrorWithResponse compares against this same
      // string to decide whether to keep a cause.
      return new AdErrorParcel(errorCode, text, "com.google.android.gms.ads", cause, null);
   }

   public static CornerTreatment createTreatment(int type) {
      if (type != 0) {
         // Type 1 selects the cut corner; every other value, including 0, the rounded one.
         return type != 1 ? new RoundedCornerTreatment() : new CutCornerTreatment();
      } else {
         return new RoundedCornerTreatment();
      }
   }

   public static AdErrorParcel wrapError(int code, AdErrorParcel cause) {
      // Code 0 raises NullPointerException through throw null, as in createError.
      if (code != 0) {
         // When the MEDIATION_SHOW_ERROR_CAUSE flag is above zero, code 8 returns the cause
         // unchanged instead of wrapping it.
         if (code == 8) {
            AdFlags threshold = AdFlags.MEDIATION_SHOW_ERROR_CAUSE;
            if (((Integer) FlagRegistry.INSTANCE.flags.get(threshold)).intValue() > 0) {
               // The caller gets this same cause object back, so later changes to the result, such
               // as those toErrorWithResponse makes, also change the cause.
               return cause;
            }
         }
         return createError(code, null, cause);
      } else {
         throw null;
      }
   }

   public static KeyTemplate getKeyTemplate(String name) {
      // A missing name throws GeneralSecurityException through sneakyThrow even though the
      // method declares no checked exception.
      try {
         return KeyTemplates.get(name);
      } catch (GeneralSecurityException e) {
         // sneakyThrow never returns; the throw keyword only satisfies the compiler's need for a
         // return or throw on this path.
         throw sneakyThrow(e);
      }
   }

   public static EdgeTreatment createDefaultTreatment() {
      return new EdgeTreatment();
   }

   public static final ServerConfig parseServer(JSONObject object) throws JSONException {
      ArrayList<String> packages = new ArrayList<>();
      try {
         // app_packages holds the array as JSON text, not a nested array, so it is parsed a second
         // time; a missing key or bad text is only logged, leaving packages empty or holding the
         // entries read before the failing index.
         String packagesJson = object.getString("app_packages");
         JSONArray array = new JSONArray(packagesJson == null ? "[]" : packagesJson);
         int length = array.length();
         for (int index = 0; index < length; index++) {
            packages.add(array.getString(index));
         }
      } catch (JSONException exception) {
         exception.printStackTrace();
      }
      // From here, id, title, country, server_address, max_connection, user_connected and signal
      // are required: a missing or mistyped one throws JSONException out of the method.
      long id = object.getLong("id");
      String title = object.getString("title");
      String country = object.getString("country");
      String serverAddress = object.getString("server_address");
      // username and password are optional and fall back to an empty string when absent.
      String username = "";
      try {
         username = object.getString("username");
      } catch (JSONException ignored) {
      }
      String password = "";
      try {
         password = object.getString("password");
      } catch (JSONException ignored) {
      }
      int maxConnection = object.getInt("max_connection");
      int userConnected = object.getInt("user_connected");
      // -1 marks an absent remaining_duration or remaining_data, so a real 0 stays distinct from
      // missing.
      long remainingDuration = object.has("remaining_duration") ? object.getLong("remaining_duration") : -1L;
      long remainingData = object.has("remaining_data") ? object.getLong("remaining_data") : -1L;
      float signal = (float) object.getDouble("signal");
      String shownIp = "";
      // The key is spelled showen_ip in the input; without it the shown IP stays empty.
      if (object.has("showen_ip")) {
         shownIp = object.getString("showen_ip");
      }
      return new ServerConfig(id, title, country, serverAddress, username, password, packages, maxConnection,
            userConnected, remainingDuration, remainingData, signal, shownIp);
   }

   public static AdErrorParcel toError(Throwable throwable) {
      // AdLoadException goes through wrapError, and ServerErrorException goes through
      // createError with its own message when it has one. SdkException keeps its code without
      // mapping, and anything else becomes code 1.
      if (!(throwable instanceof AdLoadException)) {
         if (throwable instanceof ServerErrorException) {
            ServerErrorException serverError = (ServerErrorException)throwable;
            // Both branches give the same result as passing getMessage() directly, since
            // createError picks the default text for a null message; e.g. code 3 with no message
            // yields "No fill.".
            return throwable.getMessage() == null
                  ? createError(serverError.code, null, null)
                  : createError(serverError.code, throwable.getMessage(), null);
         }

         if (throwable instanceof SdkException) {
            SdkException sdkError = (SdkException)throwable;
            // Objects.toString turns a null message into an empty string, and the raw code
            // bypasses the 1-based mapping in createError.
            return new AdErrorParcel(sdkError.code, Objects.toString(sdkError.getMessage(), ""), "com.google.android.gms.ads", null, null);
         }

         // Any other throwable becomes code 1, which createError maps to parcel code 0 with
         // "Internal error.".
         return createError(1, null, null);
      } else {
         AdLoadException requestError = (AdLoadException)throwable;
         return wrapError(requestError.code, requestError.errorCause);
      }
   }

   public static AdErrorParcel toErrorWithResponse(Throwable throwable, AdResponse response) {
      AdErrorParcel error = toError(throwable);
      int code = error.code;
      // These are parcel codes after mapping: e.g. a ServerErrorException with code 3 arrives as
      // 3, and a generic throwable as 0.
      if (code == 3 || code == 0) {
         // Only causes from the ads domain are kept.
         AdErrorParcel cause = error.cause;
         if (cause != null && !cause.domain.equals("com.google.android.gms.ads")) {
            // This edits the parcel returned by toError in place, so when wrapError handed back a
            // caller's cause unchanged, that same object is altered.
            error.cause = null;
         }
      }

      AdFlags attachResponse = AdFlags.ATTACH_RESPONSE_INFO;
      // Response details are attached only when ATTACH_RESPONSE_INFO is on and a response is
      // given.
      if (((Boolean) FlagRegistry.INSTANCE.flags.get(attachResponse)).booleanValue() && response != null) {
         error.responseInfo = new ResponseInfoParcel(response.responseId, "", response, response.mediationAdapter);
      }

      return error;
   }

   public static <ResultT> ResultT await(Task<ResultT> task) throws InterruptedException, ExecutionException {
      if (task != null) {
         // A task that is already complete registers no listener and does not block.
         if (!task.isComplete()) {
            CountDownLatch latch = new CountDownLatch(1);
            // Runnable::run makes the listener run directly on whichever thread completes the
            // task, releasing the latch without another executor; the calling thread blocks in
            // latch.await until then.
            task.addOnCompleteListener(Runnable::run, completed -> latch.countDown());
            latch.await();
         }

      } else {
         throw new NullPointerException("Task must not be null");
      }
      // Once the task is complete, getResult either returns its value or throws
      // ExecutionException; an interrupt while waiting surfaces as InterruptedException from
      // latch.await.
      return (ResultT) getResult(task);
   }

   public static Object getResult(Task<?> task) throws ExecutionException {
      // On failure, the task's exception is wrapped in an ExecutionException.
      if (task.isSuccessful()) {
         return task.getResult();
      }
      // A canceled task is not successful and has no exception, so it is wrapped as an
      // ExecutionException with a null cause.
      throw new ExecutionException(task.getException());
   }

   public static void appendIdentity(Object object, StringBuilder builder) {
      String text;
      if (object == null) {
         text = "null";
      } else {
         String simpleName = object.getClass().getSimpleName();
         String name = simpleName;
         // Anonymous classes have an empty simple name, so the full name is used with everything
         // up to the last dot removed, e.g. app.ads.Outer$1 becomes Outer$1.
         if (simpleName.length() <= 0) {
            String fullName = object.getClass().getName();
            int lastDot = fullName.lastIndexOf(46);
            name = fullName;
            if (lastDot > 0) {
               name = fullName.substring(lastDot + 1);
            }
         }

         // The output is the name, an opening brace and the identity hash in hex, e.g. Foo{ff for
         // hash 255; a null object appends just null.
         builder.append(name);
         builder.append('{');
         int hash = System.identityHashCode(object);
         text = Integer.toHexString(hash);
      }

      builder.append(text);
   }

   @SuppressWarnings({"unchecked", "rawtypes"})
   public static final <T extends Comparable<?>> int compareValues(T first, T second) {
      // Identical references, including two nulls, compare equal before any compareTo call;
      // otherwise null sorts first, so compareValues(null, 5) is -1.
      if (first == second) {
         return 0;
      } else if (first == null) {
         return -1;
      } else if (second == null) {
         return 1;
      } else {
         // The raw cast is needed because a Comparable<?> cannot accept second as its argument
         // under the wildcard.
         return ((Comparable)first).compareTo(second);
      }
   }

   // Sums the values of all parent views and stores the total on the drawable's state.
   public static void updateParentElevation(View view, MaterialShapeDrawable drawable) {
      // This runs only when the drawable has an elevation overlay. The walk stops at the first
      // parent that is not a View.
      if (drawable.isElevationOverlayEnabled()) {
         ViewParent parent = view.getParent();

         float elevation;
         ViewParent next;
         // Example: two View parents with elevations 4 and 2 give 6; a view with no View parent
         // gives 0.
         for(elevation = 0.0F; parent instanceof View; parent = next) {
            View parentView = (View)parent;
            elevation += ViewCompat.getElevation(parentView);
            next = parentView.getParent();
         }

         // The drawable is updated only when the stored value changes.
         if (drawable.getParentAbsoluteElevation() != elevation) {
            drawable.setParentAbsoluteElevation(elevation);
         }
      }

   }

   public static void setElevation(View view, float elevation) {
      Drawable background = view.getBackground();
      // Other backgrounds, including null, are left untouched, and the setter is called only when
      // the value differs.
      if (background instanceof MaterialShapeDrawable) {
         MaterialShapeDrawable drawable = (MaterialShapeDrawable)background;
         if (drawable.getElevation() != elevation) {
            drawable.setElevation(elevation);
         }
      }
   }

   public static int readMessageField(FieldReader reader, MessageLite message, int tag, boolean flag) {
      return reader.read(message, tag, flag, 0);
   }

   public static boolean isAscii(byte value) {
      boolean result;
      // A byte is nonnegative exactly when its top bit is clear, which covers values 0 to 127.
      if (value >= 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   // True when the byte cannot be a UTF-8 continuation byte (10xxxxxx).
   public static boolean isNotContinuationByte(byte value) {
      boolean result;
      // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so anything above -65
      // cannot be one.
      if (value > -65) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static int readUInt16(ByteBuffer buffer) {
      // ByteBuffer.get returns a signed byte, so 256 is added to negatives; the read is
      // big-endian, e.g. bytes FF 01 give 255 × 256 + 1 = 65281, and it advances the position by
      // two.
      int high = buffer.get();
      int value = high;
      if (high < 0) {
         value = high + 256;
      }

      high = value << 8;
      value = buffer.get();
      if (value < 0) {
         value += 256;
      }

      return high + value;
   }

   public static long readUInt32(ByteBuffer buffer) {
      int raw = buffer.getInt();
      long value;
      if (raw < 0) {
         // Adding 2^32 reads the signed int as unsigned, e.g. -1 becomes 4294967295; getInt
         // follows the buffer's byte order.
         value = (long)raw + 4294967296L;
      } else {
         value = (long)raw;
      }

      return value;
   }

   public static long readUInt64(ByteBuffer buffer) {
      long high = readUInt32(buffer);
      // A high word of 2^31 or more would not fit in a signed long, so it throws after consuming
      // four bytes; otherwise the high word shifted by 32 plus the low word is returned, consuming
      // eight.
      if ((high << 32) < 0L) {
         throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
      } else {
         return (high << 32) + readUInt32(buffer);
      }
   }

   // Signed 2.30 fixed-point value.
   public static double readScaledDouble(ByteBuffer buffer) {
      byte[] bytes = new byte[4];
      buffer.get(bytes);
      // The four bytes are assembled big-endian into a signed int regardless of the buffer's order
      // and divided by 2^30, e.g. hex 40 00 00 00 gives 1.0 and C0 00 00 00 gives -1.0.
      return (double)(bytes[0] << 24 & -16777216 | bytes[1] << 16 & 16711680 | bytes[2] << 8 & '\uff00' | bytes[3] & 255) / 1073741824.0;
   }

   // Signed 16.16 fixed-point value.
   public static double readFixed16(ByteBuffer buffer) {
      byte[] bytes = new byte[4];
      buffer.get(bytes);
      // Same assembly divided by 2^16: hex 00 01 80 00 gives 98304 / 65536 = 1.5.
      return (double)(bytes[0] << 24 & -16777216 | bytes[1] << 16 & 16711680 | bytes[2] << 8 & '\uff00' | bytes[3] & 255) / 65536.0;
   }

   public static void decodeTwoByte(byte first, byte second, char[] chars, int index) throws InvalidProtocolBufferException {
      // Lead bytes below -62 (0xC2) would encode code points under 128 in two bytes and are
      // rejected, as is a second byte that is not a continuation byte.
      if (first < -62) {
         throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
      } else if (!isNotContinuationByte(second)) {
         // Example: hex C3 A9 gives (3 << 6) | 0x29 = U+00E9.
         chars[index] = (char)((first & 31) << 6 | second & 63);
      } else {
         throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
      }
   }

   public static void decodeThreeByte(byte first, byte second, byte third, char[] chars, int index) throws InvalidProtocolBufferException {
      // Beyond the continuation checks, a lead of -32 (0xE0) needs a second byte of at least 0xA0
      // to reject overlong forms, and a lead of -19 (0xED) needs one below 0xA0 to reject
      // surrogate code points.
      if (!isNotContinuationByte(second) && (first != -32 || second >= -96) && (first != -19 || second < -96) && !isNotContinuationByte(third)) {
         chars[index] = (char)((first & 15) << 12 | (second & 63) << 6 | third & 63);
      } else {
         throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
      }
   }

   // Decodes a four-byte sequence into a surrogate pair.
   public static void decodeFourByte(byte first, byte second, byte third, byte fourth, char[] chars, int index) throws InvalidProtocolBufferException {
      // The shifted sum checks the lead and second byte together so that only code points from
      // U+10000 to U+10FFFF pass.
      if (!isNotContinuationByte(second) && (second + 112 + (first << 28) >> 30 == 0) && !isNotContinuationByte(third) && !isNotContinuationByte(fourth)) {
         int codePoint = (first & 7) << 18 | (second & 63) << 12 | (third & 63) << 6 | fourth & 63;
         // Adding 0xD7C0 to codePoint >>> 10 equals 0xD800 plus the high bits of codePoint −
         // 0x10000; e.g. U+1F600 gives D83D then DE00, filling index and index + 1, so the array
         // needs room for two chars.
         chars[index] = (char)((codePoint >>> 10) + 'ퟀ');
         chars[index + 1] = (char)((codePoint & 1023) + '\udc00');
      } else {
         throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
      }
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes the cast unchecked, so the original checked exception is thrown as is; the
      // RuntimeException return type only lets callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
