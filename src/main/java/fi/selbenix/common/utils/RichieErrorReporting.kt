package fi.selbenix.common.utils

import fi.selbenix.common.Log

/**
 * Forwards error reports and breadcrumbs to the configured [ErrorReporting]. Until one is
 * configured, they are only logged.
 */
object RichieErrorReporting {
    @Volatile
    private var errorReporting: ErrorReporting? = null

    fun configure(errorReporting: ErrorReporting) {
        this.errorReporting = errorReporting
    }

    fun addBreadcrumb(breadcrumb: String) {
        val reporting = errorReporting
        if (reporting != null) {
            reporting.addBreadcrumb(breadcrumb)
        } else {
            Log.debug("Breadcrumb: $breadcrumb")
        }
    }

    fun sendErrorReport(message: String, key: String, context: Any) {
        val reporting = errorReporting
        if (reporting != null) {
            reporting.sendErrorReport(message, key, context)
        } else {
            Log.error("$message ($key: $context)")
        }
    }
}
