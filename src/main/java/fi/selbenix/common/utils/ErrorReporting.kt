package fi.selbenix.common.utils

/**
 * Receives error reports and breadcrumbs for a remote error reporting service.
 */
interface ErrorReporting {
    fun sendErrorReport(message: String)

    fun sendErrorReport(throwable: Throwable)

    fun sendErrorReport(message: String, key: String, context: Any)

    fun sendErrorReport(throwable: Throwable, key: String, context: Any)

    fun addBreadcrumb(breadcrumb: String)
}
