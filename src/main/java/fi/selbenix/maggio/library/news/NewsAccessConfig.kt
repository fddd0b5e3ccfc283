package fi.selbenix.maggio.library.news

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * How access to news articles is configured. Read from the app config's
 * `{"version": 1, "free_articles_per_period": 3, "meter_period_days": 30}`.
 */
@JsonAdapter(NewsAccessConfig.Deserializer::class)
sealed class NewsAccessConfig {
    /**
     * Version 1 access rules, decided per article by the paywall, with its meter of
     * [freeArticlesPerPeriod] free articles in each period of [meterPeriodDays] days.
     */
    data class Version1(
        val freeArticlesPerPeriod: Int,
        val meterPeriodDays: Int,
    ) : NewsAccessConfig()

    /**
     * A config of another version, whose rules this library does not apply: articles open.
     */
    object Other : NewsAccessConfig()

    internal class Deserializer : JsonDeserializer<NewsAccessConfig> {
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): NewsAccessConfig {
            val config = json.asJsonObject
            if (config.get("version")?.asInt != 1) return Other
            return Version1(
                freeArticlesPerPeriod = config.get("free_articles_per_period").asInt,
                meterPeriodDays = config.get("meter_period_days").asInt,
            )
        }
    }
}
