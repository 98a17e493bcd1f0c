/*
 * Reads a downloaded OpenVPN config file into one string, builds the list of apps to keep outside
 * the tunnel and, when confirmed, starts the VPN for the fragment's selected server. It is a
 * (Boolean) -> Unit, so MainFragment can call it directly or pass it to its ad handlers.
 */
package com.rallaria.vpn.ui.main

import android.os.RemoteException
import android.util.Log

import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

import app.download.DownloadResult
import app.vpn.OpenVpnManager

class ConfigConnectAction(
    private val downloadResult: DownloadResult,
    private val fragment: MainFragment
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // With no file, nothing happens: the status does not change and no error is shown.
        val ovpnFile = downloadResult.file ?: return

        try {

            val br = BufferedReader(InputStreamReader(FileInputStream(ovpnFile)))
            var config = ""
            var line: String?

            while ((br.readLine().also { line = it }) != null) {
                // trimIndent leaves each line followed by one newline and strips its leading
                // whitespace, so "client" adds "client\n".
                config +=
                    """
                ${line}

                """.trimIndent()
            }
            br.readLine()
            br.close()
            // The list is the server's packages plus the stored "disallow_apps" entries. With no
            // server or no packages, the list is empty and preferences are not read.
            val disallowApps =
                fragment.getSelectedServer()?.appsPackages?.let {
                    MainFragment.withDisallowedApps(
                        fragment,
                        it
                    )
                } ?: mutableListOf()

            val uniqueDisallowedApps = mutableListOf<String>()
            uniqueDisallowedApps.addAll(disallowApps)

            Log.w(
                "MainFragment",
                "server : " + fragment.getSelectedServer()?.username
            )
            // With false, the file is still read, but no VPN starts and the status is left
            // unchanged.
            if (confirmed) {
                OpenVpnManager.startVpn(
                    fragment.context,
                    config,
                    fragment.getSelectedServer()?.serverId,
                    fragment.getSelectedServer()?.country,
                    fragment.getSelectedServer()?.username,
                    fragment.getSelectedServer()?.password,
                    uniqueDisallowedApps
                )
                fragment.updateStatus("connecting")
                fragment.mainModel.isConnected.value = true
            }
        } catch (e: IOException) {
            // Either failure resets the model to disconnected and shows the error state.
            e.printStackTrace()
            fragment.mainModel.markDisconnected()
            fragment.updateStatus("error")
        } catch (e: RemoteException) {
            e.printStackTrace()
            fragment.mainModel.markDisconnected()
            fragment.updateStatus("error")
        }
    }
}
