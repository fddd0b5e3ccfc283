package fi.selbenix.maggio.library.ui

import fi.selbenix.common.Log

/**
 * Told which screen is showing, for analytics.
 */
class ScreenTracker {
    fun currentScreenChanged(screenName: String) {
        // The log is the app's analytics record: there is no analytics service to send it to.
        Log.info("screen_view: screen=$screenName")
    }
}
