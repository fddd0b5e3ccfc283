package fi.selbenix.maggio.library

/**
 * Launch failures that have no message of their own, each with the [code] told to the launch
 * listener.
 */
enum class LaunchError(val code: String) {
    UNKNOWN("unknown")
}
