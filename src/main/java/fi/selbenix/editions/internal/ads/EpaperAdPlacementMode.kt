package fi.selbenix.editions.internal.ads

/**
 * How ads are placed between the pages of an e-paper edition.
 */
internal enum class EpaperAdPlacementMode {
    NONE,
    DYNAMIC,
}

/**
 * The mode named by the app config's epaper_ad_placement_mode, in any case; NONE when the value is
 * missing or unknown.
 */
internal fun getEpaperAdPlacementMode(value: String?): EpaperAdPlacementMode =
    EpaperAdPlacementMode.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
        ?: EpaperAdPlacementMode.NONE
