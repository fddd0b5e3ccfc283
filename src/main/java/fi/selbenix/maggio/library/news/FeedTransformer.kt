package fi.selbenix.maggio.library.news

/**
 * Turns a feed's raw contents into other contents.
 */
interface FeedTransformer {
    /**
     * The transformed contents, or null to keep [contents] as they are.
     */
    fun transform(contents: String, feedId: String?): String?
}
