package fi.selbenix.common.appconfig

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * ISO-8601 date formats. Each call gives a new instance, since a DateFormat is not thread safe.
 * Times without a zone of their own are read as UTC.
 */
object DateFormatFactory {
    /** Seconds and a zone offset or "Z", e.g. "2023-06-01T12:30:00+03:00". */
    fun booksJsonDateFormat(): DateFormat = utcDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")

    /** Milliseconds and a zone offset or "Z", e.g. "2023-06-01T12:30:00.123+03:00". */
    fun readingListDateFormat(): DateFormat = utcDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

    /** Milliseconds and a literal "Z", e.g. "2023-06-01T12:30:00.123Z". */
    fun millisecondsWithZDateFormat(): DateFormat = utcDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    /** The date only, e.g. "2023-06-01", as midnight UTC. */
    fun readingListFallbackDateFormat(): DateFormat = utcDateFormat("yyyy-MM-dd")

    private fun utcDateFormat(pattern: String): DateFormat =
        SimpleDateFormat(pattern, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
}
