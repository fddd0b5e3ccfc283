// Stand-in for the ads SDK's AdManager (fi.selbenix.ads), which no registry serves. There is no ad
// server here: it serves no ads.
package fi.selbenix.ads

import android.app.Application
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.common.StorageOption

class AdManager(
    application: Application,
    appId: String,
    storageOption: StorageOption,
    internal val appdataNetworking: IAppdataNetworking,
    forEditions: Boolean,
) {
    /**
     * Ads are placed in the slots the content names.
     */
    fun setUsesSlotAds() {
    }
}
