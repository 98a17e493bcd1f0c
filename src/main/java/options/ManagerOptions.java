package options;

/**
 * Settings a DownloadManager can be created with. The app passes none, and the manager reads
 * none.
 */
public final class ManagerOptions {
}
