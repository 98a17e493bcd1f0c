/*
 * Client-side proxy for the asset module service: each method packs its arguments into a Parcel
 * from obtainData and hands it to sendTransaction with a fixed code, so the caller and the remote
 * stub must agree on both the code and the write order. Every call writes the pack name first and
 * the callback binder last, with one or two Bundles, or a typed list and one Bundle, in between.
 */
package app.assetpack;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

import app.binder.RemoteProxy;

public final class AssetModuleServiceProxy extends RemoteProxy implements IAssetModuleService {

	@Override
	public final void requestDownload(String packName, Bundle bundle, Bundle bundle2, IAssetModuleCallback callback) {
		Parcel obtain = obtainData();
		obtain.writeString(packName);
		int flag = ProtocolConstants.FLAG;
		// The int 1 before a Bundle is the presence marker of standard AIDL encoding; the Bundle
		// itself is then written unconditionally, so a null Bundle throws NullPointerException
		// here.
		obtain.writeInt(1);
		bundle.writeToParcel(obtain, 0);
		obtain.writeInt(1);
		bundle2.writeToParcel(obtain, 0);
		// The callback is cast rather than converted through asBinder, so it must itself be an
		// IBinder or a ClassCastException is thrown.
		obtain.writeStrongBinder((IBinder) callback);
		sendTransaction(6, obtain);
	}

	@Override
	public final void requestPackStates(String packName, List packNames, Bundle bundle, IAssetModuleCallback callback) {
		Parcel obtain = obtainData();
		obtain.writeString(packName);
		// writeTypedList writes the list size and then each element, so packNames must hold
		// Parcelable elements; a null list is written as size -1.
		obtain.writeTypedList(packNames);
		int flag = ProtocolConstants.FLAG;
		obtain.writeInt(1);
		bundle.writeToParcel(obtain, 0);
		obtain.writeStrongBinder((IBinder) callback);
		sendTransaction(14, obtain);
	}

	@Override
	public final void pauseDownload(String packName, Bundle bundle, Bundle bundle2, IAssetModuleCallback callback) {
		Parcel obtain = obtainData();
		obtain.writeString(packName);
		int flag = ProtocolConstants.FLAG;
		obtain.writeInt(1);
		bundle.writeToParcel(obtain, 0);
		obtain.writeInt(1);
		bundle2.writeToParcel(obtain, 0);
		obtain.writeStrongBinder((IBinder) callback);
		sendTransaction(7, obtain);
	}

	@Override
	public final void cancelDownload(String packName, Bundle bundle, Bundle bundle2, IAssetModuleCallback callback) {
		Parcel obtain = obtainData();
		obtain.writeString(packName);
		int flag = ProtocolConstants.FLAG;
		obtain.writeInt(1);
		bundle.writeToParcel(obtain, 0);
		obtain.writeInt(1);
		bundle2.writeToParcel(obtain, 0);
		obtain.writeStrongBinder((IBinder) callback);
		sendTransaction(9, obtain);
	}

	@Override
	public final void retryDownload(String packName, Bundle bundle, Bundle bundle2, IAssetModuleCallback callback) {
		Parcel obtain = obtainData();
		obtain.writeString(packName);
		int flag = ProtocolConstants.FLAG;
		obtain.writeInt(1);
		bundle.writeToParcel(obtain, 0);
		obtain.writeInt(1);
		bundle2.writeToParcel(obtain, 0);
		obtain.writeStrongBinder((IBinder) callback);
		sendTransaction(11, obtain);
	}

	@Override
	public final void fetchPackInfo(String packName, Bundle bundle, IAssetModuleCallback callback) {
		Parcel obtain = obtainData();
		obtain.writeString(packName);
		int flag = ProtocolConstants.FLAG;
		obtain.writeInt(1);
		bundle.writeToParcel(obtain, 0);
		obtain.writeStrongBinder((IBinder) callback);
		sendTransaction(10, obtain);
	}

	@Override
	public final void removePack(String packName, Bundle bundle, IAssetModuleCallback callback) {
		Parcel obtain = obtainData();
		obtain.writeString(packName);
		int flag = ProtocolConstants.FLAG;
		obtain.writeInt(1);
		bundle.writeToParcel(obtain, 0);
		obtain.writeStrongBinder((IBinder) callback);
		sendTransaction(5, obtain);
	}

	/**
	 * Binds the proxy to the remote binder and to the interface descriptor string that every call
	 * is addressed to.
	 */
	public AssetModuleServiceProxy(IBinder binder) {
		super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
	}
}
