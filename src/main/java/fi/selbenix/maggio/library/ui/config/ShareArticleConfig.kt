package fi.selbenix.maggio.library.ui.config

/**
 * The top bar's share-article configuration.
 */
class ShareArticleConfig
