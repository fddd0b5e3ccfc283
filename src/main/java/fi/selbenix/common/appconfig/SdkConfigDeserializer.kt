package fi.selbenix.common.appconfig

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads [configClass] from the JSON, or from the object under [nestedConfigKey] when that is
 * non-null. The config is parsed with [GsonProvider.defaultGson], which does not hold this
 * deserializer, so parsing does not come back here.
 */
class SdkConfigDeserializer<T : SdkConfig>(
    private val configClass: Class<out T>,
    private val nestedConfigKey: String?
) : JsonDeserializer<T> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): T {
        val configJson = if (nestedConfigKey != null) {
            json.asJsonObject.get(nestedConfigKey)
                ?: throw JsonParseException("No config under the key $nestedConfigKey")
        } else {
            json
        }
        return GsonProvider.defaultGson.fromJson(configJson, configClass)
    }
}
