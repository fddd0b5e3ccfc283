/*
 * Both functions pass straight through to AdManager: one reads the networking that a manager
 * already holds, and the other builds a manager from the given arguments.
 */
package fi.selbenix.editions.internal.util

import android.app.Application
import fi.selbenix.ads.AdManager
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.StorageOption

/**
 * What Editions needs of the ads SDK beyond its public API.
 */
internal object AdsPrivateApi {
    fun appdataNetworking(adManager: AdManager): IAppdataNetworking = adManager.appdataNetworking

    /**
     * The arguments go to the constructor unchanged and in the same order.
     */
    fun createAdManager(
        application: Application,
        appId: String,
        storageOption: StorageOption,
        appdataNetworking: IAppdataNetworking,
        forEditions: Boolean,
    ): AdManager = AdManager(application, appId, storageOption, appdataNetworking, forEditions)
}
