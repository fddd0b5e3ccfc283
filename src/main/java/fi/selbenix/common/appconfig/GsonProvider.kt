package fi.selbenix.common.appconfig

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

object GsonProvider {
    /**
     * Dates are read with [DateParser]. URLs need no adapter, since Gson reads java.net.URL itself.
     */
    val defaultGson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, DateParser())
        .create()
}
