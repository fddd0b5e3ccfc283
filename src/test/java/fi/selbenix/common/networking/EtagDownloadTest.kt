/*
 * Runs EtagDownload against a local HttpServer to check the conditional-request cycle. The first
 * request stores the server's ETag in the delegate, and the second sends it as If-None-Match and
 * gets NOT_MODIFIED. A server error reports FAILED and leaves the stored ETag alone. Results come
 * back through the main looper, so each download is driven by idling Robolectric's looper until
 * the delegate holds one more result.
 */
package fi.selbenix.common.networking

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import fi.selbenix.common.networking.EtagDownload.Result
import fi.selbenix.common.urldownload.URLDownload
import fi.selbenix.common.urldownload.URLDownloadQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class EtagDownloadTest {
    private val ifNoneMatchHeaders = mutableListOf<String?>()
    /**
     * Port 0 lets the system choose a free port, and url() reads it back from the bound address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/config.json") { exchange ->
            val etag = exchange.requestHeaders.getFirst("If-None-Match")
            ifNoneMatchHeaders.add(etag)
            // Only this exact quoted value gets a 304. An empty or different If-None-Match gets a
            // 200 with a new ETag.
            if (etag == "\"v1\"") {
                // A length of -1 tells HttpServer that no body follows.
                exchange.sendResponseHeaders(304, -1)
            } else {
                val body = "{}".toByteArray()
                exchange.responseHeaders.add("ETag", "\"v1\"")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
            }
            exchange.close()
        }
        createContext("/broken") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        start()
    }
    private val queue = URLDownloadQueue(2)

    private class Delegate : EtagDownload.Delegate {
        // This starts empty, so the first request carries no matching ETag. EtagDownload writes
        // the ETag it receives back through this property.
        override var etag = ""
        val results = mutableListOf<Result>()
        override fun onDownloadCompleted(download: URLDownload, result: Result) {
            results.add(result)
        }
    }

    @After
    fun stopServer() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun EtagDownload.runOnce(delegate: Delegate) {
        // Counting from the current size lets runOnce be called again on the same delegate. It
        // waits for exactly one new result or ten seconds, and a timeout does not fail by itself;
        // that is left to the assertions.
        val expected = delegate.results.size + 1
        download(delegate)
        val deadline = System.currentTimeMillis() + 10_000
        while (delegate.results.size < expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun storesTheEtagThenSendsItAndGetsNotModified() {
        val delegate = Delegate()
        val download = EtagDownload(URLDownload(url("/config.json")), queue)

        download.runOnce(delegate)
        assertEquals("\"v1\"", delegate.etag)
        download.runOnce(delegate)

        assertEquals(listOf(Result.SUCCESS, Result.NOT_MODIFIED), delegate.results)
        // The last recorded header shows that the stored ETag was sent on the second request.
        assertEquals("\"v1\"", ifNoneMatchHeaders.last())
        assertEquals("\"v1\"", delegate.etag)
    }

    @Test
    fun serverErrorFailsAndKeepsTheEtag() {
        val delegate = Delegate().apply { etag = "\"old\"" }
        EtagDownload(URLDownload(url("/broken")), queue).runOnce(delegate)

        assertEquals(listOf(Result.FAILED), delegate.results)
        // A 500 leaves the ETag as it was, so a later request would still send the old value.
        assertEquals("\"old\"", delegate.etag)
    }
}
