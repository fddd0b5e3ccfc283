package fi.selbenix.editions

/**
 * Implemented by the host app to hear of the events that take place in Editions.
 */
interface AnalyticsListener
