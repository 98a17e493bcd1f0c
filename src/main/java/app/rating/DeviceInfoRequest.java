package app.rating;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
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
        HashMap params = new HashMap();
        params.put("ssid", ServerList.getAndroidId(this.activity));
        Intrinsics.checkNotNullParameter(this.activity, "context");
        params.put("version_app", "7");
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("os_version", System.getProperty("os.version") + "-" + Build.VERSION.INCREMENTAL);
            deviceInfo.put("os_api_level", Build.VERSION.SDK_INT);
            deviceInfo.put("device", Build.DEVICE);
            StringBuilder sb = new StringBuilder();
            sb.append(Build.MODEL);
            sb.append('-');
            sb.append(Build.PRODUCT);
            deviceInfo.put("model_product", sb.toString());
            deviceInfo.put("release", Build.VERSION.RELEASE);
            deviceInfo.put("brand", Build.BRAND);
            deviceInfo.put("display", Build.DISPLAY);
            deviceInfo.put("cpu_abi", Build.CPU_ABI);
            deviceInfo.put("cpu_abi2", Build.CPU_ABI2);
            deviceInfo.put("unknown", "unknown");
            deviceInfo.put("hardware", Build.HARDWARE);
            deviceInfo.put("build_id", Build.ID);
            deviceInfo.put("manufacturer", Build.MANUFACTURER);
            deviceInfo.put("serial", Build.SERIAL);
            deviceInfo.put("user", Build.USER);
            deviceInfo.put("host", Build.HOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String deviceInfoText = deviceInfo.toString();
        Intrinsics.checkNotNullExpressionValue(deviceInfoText, "jsonObject.toString()");
        params.put("device_info", deviceInfoText);
        Log.w("MainActivity", Intrinsics.stringPlus("params : ", params));
        return params;
    }

    public DeviceInfoRequest(MainActivity mainActivity, String url, Response.Listener<String> successCallback, Response.ErrorListener errorHandler) {
        super(Request.Method.POST, url, successCallback, errorHandler);
        this.activity = mainActivity;
    }
}
