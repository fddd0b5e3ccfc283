package fi.selbenix.maggio.library.event

/**
 * The gesture that caused an event, as analytics reports it.
 */
enum class Gesture {
    TAP
}
