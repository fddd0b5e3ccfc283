package fi.selbenix.maggio.library.editions

import fi.selbenix.editions.Edition

/**
 * An active download: its edition, progress, state and the action that cancels it.
 */
data class EditionDownloadInformation(
    val edition: Edition,
    val progress: Float,
    val state: EditionDownloadState,
    val cancelCallback: () -> Unit,
)
