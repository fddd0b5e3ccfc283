// Stand-in for the ads SDK's AdManager (fi.selbenix.ads), which no registry serves. There is no ad
// server here: it keeps its settings and serves no ads.
package fi.selbenix.ads

import android.app.Application
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.StorageOption

class AdManager(
    private val application: Application,
    private val appId: String,
    private val storageOption: StorageOption,
    internal val appdataNetworking: IAppdataNetworking,
    private val forEditions: Boolean,
) {
    private var usesSlotAds: Boolean = false

    /**
     * Ads are placed in the slots the content names.
     */
    fun setUsesSlotAds() {
        usesSlotAds = true
    }
}
