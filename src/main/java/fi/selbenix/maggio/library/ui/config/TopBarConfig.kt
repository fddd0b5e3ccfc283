package fi.selbenix.maggio.library.ui.config

/**
 * The top bar's configuration from the app config. Sharing and bookmarks are offered only when
 * their configuration is present.
 */
data class TopBarConfig(
    val shareArticleConfig: ShareArticleConfig?,
    val bookmarkConfig: BookmarkConfig?,
    val titleConfig: TitleConfig,
) {
    companion object {
        /**
         * Used when the app config gives no top bar: sharing and bookmarks are offered.
         */
        val defaultConfig: TopBarConfig
            get() = TopBarConfig(ShareArticleConfig(), BookmarkConfig(), TitleConfig())
    }
}
