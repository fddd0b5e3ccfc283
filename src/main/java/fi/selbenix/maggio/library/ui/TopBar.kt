package fi.selbenix.maggio.library.ui

import android.view.View
import fi.selbenix.maggio.library.standalone.databinding.MButtonsTabbarContentBinding
import fi.selbenix.maggio.library.ui.config.MiniplayerConfig
import fi.selbenix.maggio.library.ui.config.TitleConfig
import fi.selbenix.maggio.library.ui.config.TopBarConfig
import io.reactivex.disposables.Disposable

/**
 * Sets up the top bar inside this view: the title, the more-menu items with their state and
 * callbacks, and close.
 */
@Suppress("LongParameterList")
fun View.setupTopBarInView(
    topBarConfig: TopBarConfig,
    moreMenuItems: List<String>,
    titleMode: TitleMode,
    moreMenuAdditionalState: Map<String, Boolean>,
    moreMenuCallbacks: Map<String, () -> Unit>,
    closeCallback: () -> Unit,
): MButtonsTabbarContentBinding {
    throw UnsupportedOperationException("[reader]")
}

/**
 * Shows the miniplayer in the top bar while the returned subscription lasts.
 */
fun MButtonsTabbarContentBinding.manageMiniplayer(miniplayerConfig: MiniplayerConfig?): Disposable {
    throw UnsupportedOperationException("[reader]")
}

fun NavigationSource.titleModeFromNavigationSource(titleConfig: TitleConfig): TitleMode {
    throw UnsupportedOperationException("[reader]")
}
