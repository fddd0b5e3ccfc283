// Stand-in for the richiefetch download library's manifest (fi.selbenix.richiefetch), which no
// registry serves.
package fi.selbenix.richiefetch.manifest

import com.google.gson.JsonParser

/**
 * The files of a download, as paths relative to the manifest's URL; they are saved under the same
 * relative paths. In JSON: {"files": ["images/logo@2x.png", "fonts/title.ttf"]}.
 */
data class Manifest(val files: List<String>) {
    companion object {
        /**
         * Throws if [json] is not an object with a "files" array of strings.
         */
        fun parse(json: String): Manifest {
            val files = JsonParser.parseString(json).asJsonObject.getAsJsonArray("files")
                ?: throw IllegalArgumentException("The manifest has no files array")
            return Manifest(files.map { it.asString })
        }
    }
}
