package fi.selbenix.maggio.library.ui

/**
 * A view that lists issues and can scroll so that a given one is visible.
 */
interface IssueViewDisplayer {
    fun scrollToDisplayIssue(uuid: String)
}
