package fi.selbenix.editions.internal

import android.content.Context
import fi.selbenix.ads.interfaces.IAppdataNetworking
import fi.selbenix.editions.EditionCoverProvider
import java.util.UUID

/**
 * Edition covers, fetched with [appdataNetworking] while [networkAvailable] says the network is up.
 */
internal class EditionCoverProviderImpl(
    appdataNetworking: IAppdataNetworking,
    context: Context,
    networkAvailable: () -> Boolean,
    isDownloaded: (UUID) -> Boolean,
) : EditionCoverProvider
