package fi.selbenix.editions.internal.service

import android.content.Context
import fi.selbenix.common.StorageOption
import fi.selbenix.editions.internal.io.OnDiskEditionsProvider
import java.util.UUID

/**
 * Downloads issue packages into the issues folder of the configured storage.
 */
internal object IssueDownloader {
    /**
     * What the downloads need to know from the app.
     */
    interface ConfigProvider {
        /**
         * The key of the issue packages' encryption.
         */
        fun dataEncryptionKey(): String

        fun dataEncryptionIv(): String

        fun isDebug(): Boolean

        fun issueMaxZoomFactor(): Float
    }

    /**
     * Told of download events.
     */
    interface EventListener

    /**
     * The settings of the latest [configure], or null before it.
     */
    @Volatile
    private var configuration: Configuration? = null

    private class Configuration(
        val context: Context,
        val storageOption: StorageOption,
        val configProvider: ConfigProvider,
        val eventListener: EventListener,
        val issueDownloadedListener: (UUID, Boolean) -> Unit,
        val downloadsChangedListener: () -> Unit,
        val onDiskEditionsProvider: OnDiskEditionsProvider,
    )

    /**
     * [issueDownloadedListener] gets each finished download's issue id and whether it succeeded;
     * [downloadsChangedListener] is called when the set of downloads changes.
     */
    fun configure(
        context: Context,
        storageOption: StorageOption,
        configProvider: ConfigProvider,
        eventListener: EventListener,
        issueDownloadedListener: (UUID, Boolean) -> Unit,
        downloadsChangedListener: () -> Unit,
        onDiskEditionsProvider: OnDiskEditionsProvider,
    ) {
        configuration = Configuration(
            context,
            storageOption,
            configProvider,
            eventListener,
            issueDownloadedListener,
            downloadsChangedListener,
            onDiskEditionsProvider,
        )
    }
}
