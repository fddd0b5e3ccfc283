package fi.selbenix.editions.internal.ads

import fi.selbenix.ads.AdManager

/**
 * The ad manager of the reader, set when Editions initializes.
 */
internal object AdManagerHolder {
    @Volatile
    private var adManager: AdManager? = null

    fun configure(adManager: AdManager) {
        this.adManager = adManager
    }

    /**
     * Throws IllegalStateException before [configure] has been called.
     */
    fun adManager(): AdManager = checkNotNull(adManager) { "AdManagerHolder is not configured" }
}
