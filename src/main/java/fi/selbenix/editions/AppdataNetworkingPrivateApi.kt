package fi.selbenix.editions

import android.content.Context
import fi.selbenix.ads.AppdataNetworking
import fi.selbenix.ads.interfaces.IAppdataNetworking

/**
 * Makes the networking Editions uses when the host app gives it no ad manager to share one with.
 */
internal object AppdataNetworkingPrivateApi {
    @Suppress("UNUSED_PARAMETER")
    fun createAppdataNetworking(context: Context): IAppdataNetworking = AppdataNetworking()
}
