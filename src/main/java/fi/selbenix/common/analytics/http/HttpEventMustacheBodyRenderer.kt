/*
 * Fills a Mustache template from a data map and returns the text, or null when the template or
 * data is null or rendering throws. The map is copied so that three helper lambdas can be added
 * without changing the caller's map. Mustache's own HTML escaping stays off. With escapeHTML true,
 * the copy is wrapped in JsonificatorContext and missing values render as null. Otherwise missing
 * values render as empty text.
 */
package fi.selbenix.common.analytics.http

import com.samskivert.mustache.Mustache
import fi.selbenix.common.Helpers
import fi.selbenix.common.Log

object HttpEventMustacheBodyRenderer {
    fun renderTemplate(template: String?, data: Map<String, Any>?, escapeHTML: Boolean = false): String? {
        if (data == null || template == null) return null
        var filledTemplate: String? = null
        try {
            val mutableData = data.toMutableMap()
            // Renders the section body first, then writes its hash from Helpers.sha256Hash instead
            // of the raw text.
            mutableData["sha256"] = Mustache.Lambda { frag, out ->
                if (frag != null && out != null) {
                    out.write(Helpers.sha256Hash(frag.execute()))
                }
            }

            mutableData["firstNonNull"] = Mustache.Lambda { frag, out ->
                if (frag != null && out != null) {
                    val content = frag.execute()
                    // The body is split on "||" and the first piece that is not exactly "null" is
                    // written. For example, "null||abc" gives "abc". An empty piece still counts
                    // as a value.
                    content.split("||").forEach {
                        if (it != "null") {
                            out.write(it)
                            return@Lambda
                        }
                    }
                    out.write("null")
                }
            }

            mutableData["jsonArray"] = Mustache.Lambda { frag, out ->
                if (frag != null && out != null) {
                    val content = frag.execute()
                    // An empty or null body becomes an empty JSON array.
                    if (content =="null" || content =="") {
                        out.write("[]")
                    } else {
                        out.write(content)
                    }
                }
            }
            var mustacheContext: Any = mutableData
            var nullValue = ""
            if (escapeHTML) {
                // Values are escaped for JSON by the context, and missing values render as a JSON null
                mustacheContext = JsonificatorContext(mutableData)
                nullValue = "null"
            }
            filledTemplate = Mustache.compiler()
                .escapeHTML(false)
                .nullValue(nullValue).compile(template).execute(mustacheContext)
        } catch (e: Exception) {
            Log.error(e)
        }
        return filledTemplate
    }
}
