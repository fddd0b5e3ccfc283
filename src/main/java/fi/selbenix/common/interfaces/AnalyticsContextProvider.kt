package fi.selbenix.common.interfaces

/**
 * Supplies the context that analytics events carry.
 */
interface AnalyticsContextProvider
