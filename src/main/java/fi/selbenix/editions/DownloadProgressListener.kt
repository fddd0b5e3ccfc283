package fi.selbenix.editions

/**
 * Told how the download of an edition goes.
 */
interface DownloadProgressListener {
    fun editionWillStartDownload(edition: Edition)

    /**
     * [progress] runs from 0 to 1. [isPreparingForPresentation] is true once the download is done
     * and the edition is being prepared for the reader.
     */
    fun editionDownloadProgress(
        edition: Edition,
        progress: Float,
        isPreparingForPresentation: Boolean,
        completedBytes: Long,
        totalBytes: Long,
    )

    fun editionDidFailDownload(edition: Edition, e: Exception?)

    /**
     * The user has no entitlement to the edition.
     */
    fun editionDidFailWithNoEntitlements(edition: Edition?)

    fun editionDidDownload(edition: Edition)
}
