package fi.selbenix.maggio.library.model

import com.google.gson.annotations.SerializedName
import fi.selbenix.common.appconfig.SdkConfig
import fi.selbenix.maggio.library.ui.config.EditionsDisplayConfig
import fi.selbenix.maggio.library.ui.config.MiniplayerConfig
import fi.selbenix.maggio.library.ui.config.TopBarConfig

/**
 * The library's part of the app config. Each part is null when the config leaves it out.
 */
data class AppConfig(
    val topBarConfig: TopBarConfig?,
    val miniplayerConfig: MiniplayerConfig?,
    @SerializedName("paywall_configuration") val paywallConfiguration: PaywallConfiguration?,
    val libraryEditionsDisplayConfig: EditionsDisplayConfig?,
    @SerializedName("user_login_enabled") val userLoginEnabled: Boolean?,
    @SerializedName("asset_pack_url") val assetPackUrl: String?,
    @SerializedName("tabs") val tabs: List<TabConfiguration>?,
    @SerializedName("use_single_article_reader") val useSingleArticleReader: Boolean?,
) : SdkConfig
