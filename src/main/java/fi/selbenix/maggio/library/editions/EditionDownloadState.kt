package fi.selbenix.maggio.library.editions

/**
 * Where an edition's download stands, as reported to the download listeners.
 */
enum class EditionDownloadState {
    DOWNLOADING,
    PREPARING_FOR_PRESENTATION,
    COMPLETED,
    CANCELLED,
    FAILED,
}
