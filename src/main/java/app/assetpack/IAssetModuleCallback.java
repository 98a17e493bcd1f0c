package app.assetpack;

import android.os.IInterface;

/**
 * The binder the asset-pack service answers a call through.
 */
public interface IAssetModuleCallback extends IInterface {
}
