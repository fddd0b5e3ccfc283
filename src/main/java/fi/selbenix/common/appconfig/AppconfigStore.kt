package fi.selbenix.common.appconfig

import android.content.SharedPreferences
import com.google.gson.Gson
import fi.selbenix.common.Log
import fi.selbenix.common.extensions.editAndApply
import fi.selbenix.common.rx.CurrentValueObservable
import io.reactivex.subjects.BehaviorSubject

/**
 * Store for the app config [T], which is persisted as JSON in the given preferences.
 */
class AppconfigStore<T : SdkConfig>(
    private val configClass: Class<out T>,
    private val preferences: SharedPreferences,
    nestedConfigKey: String? = null
) {
    private val gson: Gson by lazy {
        GsonProvider.defaultGson.newBuilder().apply {
            registerTypeAdapter(configClass, SdkConfigDeserializer(configClass, nestedConfigKey))
        }.create()
    }

    /**
     * Emits only non-null configs and replays the latest to new subscribers; nothing is emitted
     * until a config has parsed.
     */
    private val appconfigListenerSubject: BehaviorSubject<T> = BehaviorSubject.create()
    /**
     * [CurrentValueObservable] for listening to config changes. You get the current config and continuous updates
     * if the config changes.
     */
    val appconfigListener: CurrentValueObservable<T> = CurrentValueObservable(appconfigListenerSubject)

    var appconfigJsonString: String? = preferences.getString("richieappconfig", null)
        private set
    /**
     * The current cached if existing [T]. It's sync way retrieve the config.
     */
    var appconfig: T? = parseAppconfig(appconfigJsonString)
        private set

    init {
        updateSubject(appconfig)
    }

    /**
     * Corrupt stored JSON is only logged and yields null, so construction never fails on bad
     * preferences.
     */
    private fun parseAppconfig(jsonString: String?): T? = try {
        gson.fromJson(jsonString, configClass)
    } catch (e: Exception) {
        Log.error(e)
        null
    }

    /**
     * Parses the given [json] to [configClass], stores it in the preferences and emits the change to
     * [appconfigListener]. If it can't be parsed, [appconfig] and [appconfigJsonString] will not be updated.
     */
    fun setAppConfig(json: String): Boolean {
        // Parsing happens before anything is stored, so invalid JSON leaves preferences, fields
        // and listeners unchanged.
        val config = parseAppconfig(json) ?: return false
        // The preference write is asynchronous, but the in-memory fields and listeners update
        // immediately.
        preferences.editAndApply {
            putString("richieappconfig", json)
        }
        appconfigJsonString = json
        appconfig = config
        updateSubject(config)
        return true
    }

    private fun updateSubject(config: T?) {
        config?.let {
            appconfigListenerSubject.onNext(it)
        }
    }
}
