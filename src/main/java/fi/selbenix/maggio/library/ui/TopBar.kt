package fi.selbenix.maggio.library.ui

import android.view.View
import fi.selbenix.maggio.library.standalone.R
import fi.selbenix.maggio.library.standalone.databinding.MButtonsTabbarContentBinding
import fi.selbenix.maggio.library.ui.config.MiniplayerConfig
import fi.selbenix.maggio.library.ui.config.TitleConfig
import fi.selbenix.maggio.library.ui.config.TopBarConfig
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Sets up the top bar inside this view: the title, the more-menu items with their state and
 * callbacks, and close. "Share" and "Bookmark" are the bar's share and bookmark buttons; a set
 * "Bookmark" state shows the button selected.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
fun View.setupTopBarInView(
    topBarConfig: TopBarConfig,
    moreMenuItems: List<String>,
    titleMode: TitleMode,
    moreMenuAdditionalState: Map<String, Boolean>,
    moreMenuCallbacks: Map<String, () -> Unit>,
    closeCallback: () -> Unit,
): MButtonsTabbarContentBinding {
    val bar = MButtonsTabbarContentBinding.bind(checkNotNull(findViewById(R.id.m_tabbar_content)))
    val title = titleMode as? TitleMode.Title
    bar.mAppbarTitle.text = title?.text
    bar.mCenteredAppLogo.visibility = if (title == null) View.VISIBLE else View.GONE
    bar.mAppbarBackButton.setOnClickListener { closeCallback() }
    listOf(bar.mAppbarSearchButton, bar.mAppbarDownloadsButton, bar.mAppbarNotificationsButton, bar.mAppbarSettingsButton)
        .forEach { it.visibility = View.GONE }
    mapOf("Share" to bar.mAppbarShareButton, "Bookmark" to bar.mAppbarBookmarkButton).forEach { (item, button) ->
        button.visibility = if (item in moreMenuItems) View.VISIBLE else View.GONE
        button.isSelected = moreMenuAdditionalState[item] == true
        button.setOnClickListener { moreMenuCallbacks[item]?.invoke() }
    }
    return bar
}

/**
 * Shows the miniplayer in the top bar while the returned subscription lasts. There is no player
 * here, so only its place in the bar is shown, and only when the config has one.
 */
fun MButtonsTabbarContentBinding.manageMiniplayer(miniplayerConfig: MiniplayerConfig?): Disposable {
    mTopBarMiniplayerContainer.visibility = if (miniplayerConfig != null) View.VISIBLE else View.GONE
    return Disposables.fromAction { mTopBarMiniplayerContainer.visibility = View.GONE }
}

/**
 * The title of the article navigated from, or the logo when there is none. The title config has
 * no settings of its own yet.
 */
@Suppress("UNUSED_PARAMETER")
fun NavigationSource.titleModeFromNavigationSource(titleConfig: TitleConfig): TitleMode =
    (this as? NavigationSource.Article)?.title?.let { TitleMode.Title(it) } ?: TitleMode.Logo
