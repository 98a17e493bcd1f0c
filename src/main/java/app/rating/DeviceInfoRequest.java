/*
 * Builds a Volley request with method 1 (POST) whose form parameters describe the device.
 * getParams fills a map with the Android ID from ServerList.getAndroidId, a fixed app version "7",
 * and a device_info JSON string of OS and Build fields. The success and error listeners passed to
 * the constructor receive the outcome. The parameter map is also logged at warning level.
 */
package app.rating;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.rallaria.vpn.MainActivity;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

@SuppressLint("SetTextI18n")
public final class DeviceInfoRequest extends StringRequest {
    public final MainActivity activity;

    @Override // StringRequest
    public Map<String, String> getParams() {
        // A fresh map is built on each call, so the Build values are read again every time the
        // body is encoded.
        HashMap hashMap = new HashMap();
        ServerList instance = ServerList.INSTANCE;
        // The ssid key carries the Android ID, or the "0" or "emulator" fallbacks that
        // getAndroidId returns.
        hashMap.put("ssid", ServerList.getAndroidId(this.activity));
        Intrinsics.checkNotNullParameter(this.activity, "context");
        hashMap.put("version_app", "7");
        JSONObject jSONObject = new JSONObject();
        // If a put throws, the fields after it are left out. The partial object is still sent,
        // because the catch only prints the stack trace.
        try {
            jSONObject.put("os_version", System.getProperty("os.version") + "-" + Build.VERSION.INCREMENTAL);
            jSONObject.put("os_api_level", Build.VERSION.SDK_INT);
            jSONObject.put("device", Build.DEVICE);
            StringBuilder sb = new StringBuilder();
            sb.append(Build.MODEL);
            sb.append('-');
            sb.append(Build.PRODUCT);
            jSONObject.put("model_product", sb.toString());
            jSONObject.put("release", Build.VERSION.RELEASE);
            jSONObject.put("brand", Build.BRAND);
            jSONObject.put("display", Build.DISPLAY);
            jSONObject.put("cpu_abi", Build.CPU_ABI);
            jSONObject.put("cpu_abi2", Build.CPU_ABI2);
            jSONObject.put("unknown", "unknown");
            jSONObject.put("hardware", Build.HARDWARE);
            jSONObject.put("build_id", Build.ID);
            jSONObject.put("manufacturer", Build.MANUFACTURER);
            jSONObject.put("serial", Build.SERIAL);
            jSONObject.put("user", Build.USER);
            jSONObject.put("host", Build.HOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jSONObject2 = jSONObject.toString();
        Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonObject.toString()");
        hashMap.put("device_info", jSONObject2);
        // The whole map, including the device ID, is written to the log.
        Log.w("MainActivity", Intrinsics.stringPlus("params : ", hashMap));
        return hashMap;
    }

    public DeviceInfoRequest(MainActivity mainActivity, String str, Response.Listener<String> successCallback, Response.ErrorListener errorHandler) {
        super(1, str, successCallback, errorHandler);
        this.activity = mainActivity;
    }
}
