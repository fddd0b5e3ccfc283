package fi.selbenix.editions.internal

import fi.selbenix.editions.internal.io.OnDiskEditionsProvider
import fi.selbenix.editions.internal.provider.EditionsDatabaseListProvider

/**
 * Keeps the editions on disk in step with the catalog.
 */
internal class OnDiskEditionsUpdater(
    editionsDatabaseListProvider: EditionsDatabaseListProvider,
    onDiskEditionsProvider: OnDiskEditionsProvider,
    downloadedEditionsManager: DownloadedEditionsManagerImpl,
    editionPresenter: EditionPresenterImpl,
)
