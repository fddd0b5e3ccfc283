/*
 * Pins the output of two NetworkUtils helpers: the Basic authorization header value, and the query
 * string built from key-value pairs.
 */
package fi.selbenix.common.networking

import fi.selbenix.common.extensions.QueryKeyValuePair
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkUtilsTest {
    @Test
    fun basicAuthorizationIsBase64OnOneLine() {
        assertEquals("Basic YTpi", NetworkUtils.encodeBasicAuthorization("a", "b"))
        // The expected value contains '+' and '/' and has no line break, so the standard Base64
        // alphabet on a single line is expected.
        assertEquals("Basic dTo+Pj4/", NetworkUtils.encodeBasicAuthorization("u", ">>>?"))
    }

    @Test
    fun queryStringJoinsPairsAndKeepsBareNames() {
        val params = listOf(QueryKeyValuePair("a", "1"), QueryKeyValuePair("b", null), QueryKeyValuePair("c", "3"))
        // A null value writes the bare key with no '=', and an empty list gives an empty string.
        assertEquals("a=1&b&c=3", NetworkUtils.queryStringFromQueryParams(params))
        assertEquals("", NetworkUtils.queryStringFromQueryParams(emptyList()))
    }
}
