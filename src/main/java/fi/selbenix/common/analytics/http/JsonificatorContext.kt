package fi.selbenix.common.analytics.http

import com.google.gson.Gson
import com.samskivert.mustache.Mustache

/**
 * Mustache context over [data] in which every value renders as JSON: a string comes back quoted
 * and escaped, a number or a boolean as is, a map or a list as a JSON object or array. Lambdas
 * come back as they are, so they still run as sections. Every key counts as present, so a missing
 * value comes back null and renders as the compiler's null value.
 */
class JsonificatorContext(private val data: MutableMap<String, Any>) : Map<String, Any?> by data {
    override fun containsKey(key: String): Boolean = true

    override fun get(key: String): Any? = when (val value = data[key]) {
        null -> null
        is Mustache.Lambda -> value
        else -> gson.toJson(value)
    }

    private companion object {
        val gson = Gson()
    }
}
