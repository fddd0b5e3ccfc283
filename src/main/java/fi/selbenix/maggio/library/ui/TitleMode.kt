package fi.selbenix.maggio.library.ui

/**
 * What the top bar shows as its title.
 */
interface TitleMode {
    data class Title(val text: String) : TitleMode

    /**
     * The app's logo, in the middle of the bar.
     */
    object Logo : TitleMode
}
