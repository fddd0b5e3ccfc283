package fi.selbenix.editions

import fi.selbenix.ads.interfaces.IAppdataNetworking

/**
 * Values shared by every [Editions] in the process.
 */
internal object EditionsStaticProvider {
    val appdataNetworking = StaticValue<IAppdataNetworking>()

    /**
     * Holds one value for the process; a later [set] replaces it.
     */
    class StaticValue<T : Any> {
        @Volatile
        private var value: T? = null

        fun isSet(): Boolean = value != null

        fun set(value: T) {
            this.value = value
        }

        fun get(): T? = value
    }
}
