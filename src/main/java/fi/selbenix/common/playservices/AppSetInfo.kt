package fi.selbenix.common.playservices

/**
 * An app set identifier and its scope.
 */
data class AppSetInfo(val id: String, val scope: Int) {
    companion object {
        /**
         * The value used when no identifier could be had.
         */
        fun empty(): AppSetInfo = AppSetInfo("", 0)
    }
}
