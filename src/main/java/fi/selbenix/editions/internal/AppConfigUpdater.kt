package fi.selbenix.editions.internal

import android.content.Context
import android.content.SharedPreferences
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.appconfig.AppconfigStore
import fi.selbenix.common.appconfig.SdkConfig
import fi.selbenix.common.extensions.editAndApply
import fi.selbenix.common.interfaces.IUrlDownloadQueue
import fi.selbenix.common.networking.EtagDownload
import fi.selbenix.common.networking.NetworkStateProvider
import fi.selbenix.common.urldownload.URLDownload
import fi.selbenix.editions.EditionsSettings

/**
 * Fetches the app config of [appId] into [appconfigStore].
 */
internal class AppConfigUpdater<T : SdkConfig>(
    context: Context,
    private val appId: String,
    appdataNetworking: IAppdataNetworking,
    private val downloadQueue: IUrlDownloadQueue,
    private val appconfigStore: AppconfigStore<T>,
    private val preferences: SharedPreferences,
    private val networkStateProvider: NetworkStateProvider,
) {
    /**
     * Calls [completion] with whether a new config was stored, on the main thread. The ETag of the
     * stored config is sent, so an unchanged config gives false and the store keeps it; so do no
     * network, a failed request and JSON that does not parse.
     */
    fun updateAppConfig(completion: (Boolean) -> Unit) {
        if (!networkStateProvider.isInternetConnectionAvailable) {
            completion(false)
            return
        }
        val url = "${EditionsSettings.appConfigBaseUrl}/editions/appconfig/$appId.json"
        EtagDownload(URLDownload(url), downloadQueue).download(object : EtagDownload.Delegate {
            override var etag: String
                get() = preferences.getString(ETAG_KEY, null).orEmpty()
                set(value) = preferences.editAndApply { putString(ETAG_KEY, value) }

            override fun onDownloadCompleted(download: URLDownload, result: EtagDownload.Result) {
                val stored = result == EtagDownload.Result.SUCCESS &&
                    appconfigStore.setAppConfig(String(download.downloadedBytes, Charsets.UTF_8))
                completion(stored)
            }
        })
    }

    private companion object {
        const val ETAG_KEY = "richieappconfig-etag"
    }
}
