package fi.selbenix.maggio.library.news

import com.google.gson.Gson
import fi.selbenix.common.Helpers
import fi.selbenix.common.Log
import java.io.File
import java.util.concurrent.Executor

/**
 * Caches the news feed metadata, the cached file is stored as JSON, and contains the raw feed response and the HTTP etag
 *
 * @param feedUrl a [String] which the feed URL this data belongs to
 * @param cacheFilePath a [String] containing the path to store the cache file
 * @param fsExecutor an [Executor] to use as a FS queue
 * @param feedTransformer an object capable of returning a different contents object given meta data
 * @param feedId an identifier for the feed that can be forwarded to the [feedTransformer]
 */
internal class NewsFeedCache(
        private val feedUrl: String,
        private val cacheFilePath: String,
        private val fsExecutor: Executor,
        private val feedTransformer: FeedTransformer?,
        private val feedId: String?
) {
    /**
     * Cached data for the [NewsFeed]
     */
    var cachedFeed: NewsFeed? = null

    /**
     * Cached HTTP etag data for the cached feed
     */
    var cachedResponseEtag: String? = null

    private val RESPONSE_KEY = "response_key"
    private val ETAG_KEY = "etag_key"

    /**
     * For example, "/cache/feed" gives "/cache/feed-transformed".
     */
    private val transformedFilePath: String
        get() = cacheFilePath + "-transformed"

    /**
     * @param callbackExecutor a dispatcher to execute the completion block in
     * @param completion a task to execute when the cache has been loaded
     */
    fun load(callbackExecutor: Executor, completion: () -> Unit) {
        fsExecutor.execute {
            val cacheFile = File(cacheFilePath)

            Helpers.loadStringFromDisk(cacheFile)?.let {
                try {
                    val jsonMap: HashMap<String, String?> = Gson().fromJson(it, HashMap::class.java) as HashMap<String, String?>
                    cachedResponseEtag = jsonMap[ETAG_KEY]
                    var contents: String? = jsonMap[RESPONSE_KEY]
                    // The file holds the raw response, so the transformer runs again on every
                    // load. Its result replaces the contents only when it is non-null; otherwise
                    // the raw response is parsed.
                    contents?.let { feedTransformer?.transform(it, feedId)?.let { contents = it } }
                    cachedFeed = NewsFeedParser.parseNewsFeed(contents)

                    val transformedFile = File(transformedFilePath)
                    contents?.let {
                        if (!Helpers.saveStringToDisk(transformedFile, it)) {
                            Log.debug("Error saving feed transformed file")
                        }
                    }
                    // The transformed file is rewritten first so that contentFilePath points at
                    // the contents just parsed.
                    cachedFeed?.contentFilePath = transformedFile.absolutePath
                    cachedFeed?.url = feedUrl
                }
                catch (e: Exception) {
                    Log.warn(e.toString())
                }
            }

            // Runs whether or not the cache file existed or parsed, and only after the disk work
            // has finished.
            callbackExecutor.execute { completion() }
        }
    }

    /**
     * Save the cache to disk
     *
     * @param feed a [NewsFeed] to store as cached data
     * @param responseString a [String] representation of the raw response body
     * @param transformedString a [String] representation of the transformed body
     * @param cachedResponseEtag a [String] etag value for the feed
     */
    fun save(feed: NewsFeed, responseString: String, transformedString: String, cachedResponseEtag: String?) {
        // Unlike load, this runs on the calling thread, not on fsExecutor.
        feed.url = feedUrl
        this.cachedFeed = feed
        this.cachedResponseEtag = cachedResponseEtag

        val transformedFile = File(transformedFilePath)
        feed.contentFilePath = transformedFile.absolutePath

        // Gson leaves out null values by default, so a null etag is simply absent and reads back
        // as null in load.
        val json = Gson().toJson(mapOf(
                Pair(RESPONSE_KEY, responseString),
                Pair(ETAG_KEY, cachedResponseEtag)
        ), HashMap::class.java)

        val feedFile = File(cacheFilePath)
        // The transformed file shares this parent directory, so one mkdirs covers both writes.
        feedFile.parentFile?.mkdirs()

        if (!Helpers.saveStringToDisk(feedFile, json)) {
            Log.debug("Error saving feed cache file")
        }

        if (!Helpers.saveStringToDisk(transformedFile, transformedString)) {
            Log.debug("Error saving feed transformed file")
        }
    }
}
