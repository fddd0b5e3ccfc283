package fi.selbenix.maggio.library.ui

/**
 * Told which screen is showing, for analytics.
 */
class ScreenTracker {
    fun currentScreenChanged(screenName: String) {
        throw UnsupportedOperationException("[reader]")
    }
}
