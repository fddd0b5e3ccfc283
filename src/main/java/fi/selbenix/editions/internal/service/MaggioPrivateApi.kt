package fi.selbenix.editions.internal.service

import fi.selbenix.maggio.reader.Maggio

/**
 * Sets the reader's options that only Editions decides.
 */
internal object MaggioPrivateApi {
    fun injectPreplacedAdsMode(maggio: Maggio, enabled: Boolean) {
        maggio.setPreplacedAdsMode(enabled)
    }

    fun injectEnableCrosswords(maggio: Maggio, enabled: Boolean) {
        maggio.setEnableCrosswords(enabled)
    }
}
