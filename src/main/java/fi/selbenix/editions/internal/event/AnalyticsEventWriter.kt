package fi.selbenix.editions.internal.event

import fi.selbenix.common.analytics.http.HttpAnalyticsConfiguration
import fi.selbenix.editions.internal.EventSink

/**
 * Writes the analytics events of Editions to the configured sink.
 */
internal object AnalyticsEventWriter {
    @Volatile
    private var enabled: Boolean = false

    @Volatile
    private var eventSink: EventSink? = null

    @Volatile
    private var httpAnalyticsConfiguration: HttpAnalyticsConfiguration? = null

    /**
     * [httpAnalyticsConfiguration] also sends the events over HTTP when given.
     */
    fun configure(enabled: Boolean, eventSink: EventSink, httpAnalyticsConfiguration: HttpAnalyticsConfiguration?) {
        this.enabled = enabled
        this.eventSink = eventSink
        this.httpAnalyticsConfiguration = httpAnalyticsConfiguration
    }
}
