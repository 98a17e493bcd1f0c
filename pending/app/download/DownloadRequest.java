package app.download;

import checks.ArgChecks;

public final class DownloadRequest {
    public final String url;
    public boolean enabled;
    public DownloadItem listener;
    public DownloadRequest(String url) {
        ArgChecks.checkNotNullParameter(url, "url");
        this.url = url;
        // Requests start enabled; listener stays null until assigned.
        enabled = true;
    }
}
