package fi.selbenix.maggio.library.ui

/**
 * The app's one screen tracker.
 */
object ScreenTrackerHolder {
    val screenTracker: ScreenTracker = ScreenTracker()
}
