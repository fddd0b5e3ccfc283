package fi.selbenix.common.appconfig

import com.google.gson.annotations.SerializedName

/**
 * A rule for the events sent to one remote reporting [service]. With [enabled] false nothing is
 * sent to it; otherwise events whose message contains any of [ignoredMessages] are not sent.
 */
data class RemoteReporting(
    @SerializedName("service") val service: String?,
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("ignored_messages") val ignoredMessages: List<String>?
)

/**
 * An event is accepted unless a rule for [service] rejects it, so an empty [config] accepts
 * everything. The [context] of the event takes no part in the decision.
 */
@Suppress("UNUSED_PARAMETER")
fun shouldAcceptRemoteReportingEvent(
    config: Collection<RemoteReporting>,
    service: String,
    message: String?,
    context: Any?
): Boolean = config.filter { it.service == service }.none { rule ->
    rule.enabled == false ||
        (message != null && rule.ignoredMessages.orEmpty().any { message.contains(it) })
}
