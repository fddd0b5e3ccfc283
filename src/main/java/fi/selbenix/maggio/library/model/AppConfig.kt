package fi.selbenix.maggio.library.model

import fi.selbenix.maggio.library.ui.config.EditionsDisplayConfig
import fi.selbenix.maggio.library.ui.config.MiniplayerConfig
import fi.selbenix.maggio.library.ui.config.TopBarConfig

/**
 * The library's part of the app config. Each part is null when the config leaves it out.
 */
data class AppConfig(
    val topBarConfig: TopBarConfig?,
    val miniplayerConfig: MiniplayerConfig?,
    val paywallConfiguration: PaywallConfiguration?,
    val libraryEditionsDisplayConfig: EditionsDisplayConfig?,
)
