/*
 * Gson deserializer that reads a JSON string into a Date by trying each DateFormat in order and
 * keeping the first parse that succeeds.
 */
package fi.selbenix.common.appconfig

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import fi.selbenix.common.Log
import java.lang.reflect.Type
import java.text.DateFormat
import java.util.Date

class DateParser(
    val formats: List<DateFormat> = listOf(
        DateFormatFactory.booksJsonDateFormat(),
        DateFormatFactory.readingListDateFormat(),
        DateFormatFactory.millisecondsWithZDateFormat(),
        DateFormatFactory.readingListFallbackDateFormat()
    )
) : JsonDeserializer<Date> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Date {
        var date: Date? = null
        val jsonString = json?.asString
            ?: throw Exception("could not get date")

        // A failed parse is ignored and the next format is tried. Once a date is set, the
        // remaining formats are skipped.
        formats.forEachIndexed { i, it ->
            if (date != null) return@forEachIndexed
            runCatching { date = it.parse(jsonString) }
            // A success at any index past 0 logs a warning.
            date?.let { if (i > 0) Log.warn { "Fallback formatter used! Formatter index: $i" } }
        }
        return date ?: throw Exception("Could not parse date string: $jsonString")
    }
}
