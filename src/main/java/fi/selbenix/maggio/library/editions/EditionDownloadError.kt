package fi.selbenix.maggio.library.editions

import fi.selbenix.editions.Edition

/**
 * A failed download: its edition and the exception, if one was given.
 */
data class EditionDownloadError(
    val edition: Edition,
    val exception: Exception?,
)
