package fi.selbenix.maggio.library.news

/**
 * What became of a link or item the user selected.
 */
enum class SelectionItemAction {
    NOT_HANDLED,

    /**
     * The app opened it itself.
     */
    HANDLED,
}
