package fi.selbenix.maggio.library.model

/**
 * One tab of the library screen: a web page at [contentUrl], or the editions of [productTags].
 */
class TabConfiguration(
    val contentUrl: String?,
    val productTags: Array<String>?,
)
