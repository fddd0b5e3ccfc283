package fi.selbenix.editions.internal

import android.content.Context
import android.content.SharedPreferences
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.appconfig.AppconfigStore
import fi.selbenix.common.appconfig.SdkConfig
import fi.selbenix.common.interfaces.IUrlDownloadQueue
import fi.selbenix.common.networking.NetworkStateProvider

/**
 * Fetches the app config of [appId] into [appconfigStore].
 */
internal class AppConfigUpdater<T : SdkConfig>(
    private val context: Context,
    private val appId: String,
    private val appdataNetworking: IAppdataNetworking,
    private val downloadQueue: IUrlDownloadQueue,
    private val appconfigStore: AppconfigStore<T>,
    private val preferences: SharedPreferences,
    private val networkStateProvider: NetworkStateProvider,
) {
    /**
     * Calls [completion] with whether a new config was stored.
     */
    fun updateAppConfig(completion: (Boolean) -> Unit) {
        throw UnsupportedOperationException("[catalog]")
    }
}
