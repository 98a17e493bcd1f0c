package app.assetpack;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

/**
 * The asset-pack service's calls. Each takes the calling package's name, its arguments and the
 * callback the service answers through.
 */
public interface IAssetModuleService extends IInterface {
    void requestDownload(String packName, Bundle bundle, Bundle bundle2, IAssetModuleCallback callback);

    void requestPackStates(String packName, List packNames, Bundle bundle, IAssetModuleCallback callback);

    void pauseDownload(String packName, Bundle bundle, Bundle bundle2, IAssetModuleCallback callback);

    void cancelDownload(String packName, Bundle bundle, Bundle bundle2, IAssetModuleCallback callback);

    void retryDownload(String packName, Bundle bundle, Bundle bundle2, IAssetModuleCallback callback);

    void fetchPackInfo(String packName, Bundle bundle, IAssetModuleCallback callback);

    void removePack(String packName, Bundle bundle, IAssetModuleCallback callback);
}
