/*
 * Tests how NewsFeedCache persists a feed. A cache saves a parsed feed, its raw response, a
 * transformed copy and an ETag under one file path, and a new cache on the same path loads them
 * back. A direct executor runs both the cache's work and the load callback on the calling thread,
 * so load has finished when it returns. The transformer tags "Front page" with the feed id, which
 * shows which text ended up stored.
 */
package fi.selbenix.maggio.library.news

import fi.selbenix.appdataserver.AppdataServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class NewsFeedCacheTest {
    private val server = AppdataServer().start()
    private val feedUrl = server.url + "/news/feed.json"
    /**
     * A nested path whose parent directories do not exist until a save or a test creates them.
     */
    private val cacheFile = File(Files.createTempDirectory("news").toFile(), "feeds/front")
    private val directExecutor = Executor { it.run() }
    private val transformer = object : FeedTransformer {
        override fun transform(contents: String, feedId: String?): String =
            contents.replace("Front page", "Front page of $feedId")
    }

    @After
    fun stopServer() = server.stop()

    private fun newCache() = NewsFeedCache(feedUrl, cacheFile.path, directExecutor, transformer, "front")

    private fun NewsFeedCache.loadAndWait(): NewsFeedCache {
        var loaded = false
        // Because the executor is direct, the callback must have run by the time load returns; the
        // assert checks that.
        load(directExecutor) { loaded = true }
        assertEquals(true, loaded)
        return this
    }

    @Test
    fun aSavedFeedLoadsTransformedIntoANewCache() {
        val response = URL(feedUrl).readText()
        val feed = NewsFeedParser.parseNewsFeed(response)!!
        newCache().save(feed, response, transformer.transform(response, "front"), "\"v1\"")
        // With the transformed copy deleted, loading must produce it again from the saved
        // response, as the content check below shows.
        File(cacheFile.path + "-transformed").delete()

        val cache = newCache().loadAndWait()

        val loaded = cache.cachedFeed!!
        assertEquals(feedUrl, loaded.url)
        assertEquals(cacheFile.path + "-transformed", loaded.contentFilePath)
        assertEquals(transformer.transform(response, "front"), File(loaded.contentFilePath!!).readText())
        assertEquals("\"v1\"", cache.cachedResponseEtag)
    }

    @Test
    fun aMissingOrCorruptCacheLoadsNothing() {
        assertNull(newCache().loadAndWait().cachedFeed)

        cacheFile.parentFile!!.mkdirs()
        // Valid JSON that is not a saved feed, then text that is not JSON at all: both load no
        // feed.
        cacheFile.writeText("{\"response_key\": \"not a feed\"}")
        assertNull(newCache().loadAndWait().cachedFeed)

        cacheFile.writeText("not json")
        assertNull(newCache().loadAndWait().cachedFeed)
    }
}
