package fi.selbenix.editions.internal

import fi.selbenix.editions.AnalyticsListener

/**
 * Where the analytics events of Editions go: the host app's [AnalyticsListener].
 */
internal class EventSink(analyticsListener: AnalyticsListener)
