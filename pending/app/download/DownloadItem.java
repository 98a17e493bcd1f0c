package app.download;

import java.io.Serializable;

import checks.ArgChecks;

import unit.UnitValue;

import functions.Callback;
import functions.Provider;

public abstract class DownloadItem implements Serializable {
    public boolean active;
    public String url;
    public String fileName;
    public abstract void onProgress(float progress);
    public abstract void onResult(DownloadResult result);
    public abstract void onStart();
    public Provider<UnitValue> onComplete;
    public Callback<? super Long,UnitValue> onSizeKnown;
    public final String getUrl() {
        String url = this.url;
        if (url != null) { return url; }
        // getUrl never returns null: an unset url goes to throwUninitializedProperty, and throw
        // null covers the case where it returns.
        ArgChecks.throwUninitializedProperty("url");
        throw null;
    }
    public DownloadItem() { active = true; }
}
