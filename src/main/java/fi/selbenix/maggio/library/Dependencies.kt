package fi.selbenix.maggio.library

/**
 * Which optional modules this build includes.
 */
object Dependencies {
    /**
     * The Google ads module is not part of this build.
     */
    val hasGoogleAds: Boolean = false
}
