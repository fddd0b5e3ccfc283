package fi.selbenix.editions

/**
 * Settings of the editions experience that the host app chooses.
 *
 * @property maxZoomFactor The largest zoom the reader allows.
 */
data class EditionsConfiguration(
    val maxZoomFactor: Float,
)
