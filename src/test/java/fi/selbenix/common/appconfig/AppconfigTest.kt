/*
 * Tests AppconfigStore over a real SharedPreferences file provided by Robolectric. It checks
 * parsing JSON into EditionsConfig, emitting the parsed config to subscribers, and saving the raw
 * string so that a new store reads it back. It also checks reading a config nested under a key,
 * and the formats that DateParser accepts.
 */
package fi.selbenix.common.appconfig

import android.content.Context
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AppconfigTest {
    /**
     * Both store tests use this one preferences file, and the second store in the first test can
     * only read what the first store saved there.
     */
    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("appconfig", Context.MODE_PRIVATE)

    @Test
    fun storeParsesStoresEmitsAndReadsBackItsConfig() {
        val store = AppconfigStore(EditionsConfig::class.java, preferences)
        val emitted = mutableListOf<String?>()
        store.appconfigListener.subscribe { emitted.add(it.richieAppId) }

        val json = """{"richie_app_id":"app","editions_orgs":["org"],"editions_issue_list_url":"http://127.0.0.1/list.json"}"""
        assertTrue(store.setAppConfig(json))
        // Invalid JSON returns false and emits nothing, which is why the emitted list holds a
        // single entry.
        assertFalse(store.setAppConfig("{not json"))

        assertEquals(listOf<String?>("app"), emitted)
        assertEquals(json, store.appconfigJsonString)
        // A fresh store over the same preferences parses the saved string, so persistence is
        // checked without relying on the first store.
        val reread = AppconfigStore(EditionsConfig::class.java, preferences).appconfig
        assertEquals(listOf("org"), reread?.editionsOrgs)
        assertEquals(URL("http://127.0.0.1/list.json"), reread?.editionsIssueListUrl)
    }

    @Test
    fun nestedConfigIsReadUnderItsKey() {
        // The third argument names the key whose object is parsed, so the outer app id is ignored.
        val store = AppconfigStore(EditionsConfig::class.java, preferences, "editions")
        assertTrue(store.setAppConfig("""{"richie_app_id":"outer","editions":{"richie_app_id":"inner"}}"""))
        assertEquals("inner", store.appconfig?.richieAppId)
    }

    @Test
    fun dateParserTriesEachFormatInTurn() {
        val parser = DateParser()
        fun parse(text: String): Date = parser.deserialize(JsonPrimitive(text), Date::class.java, null)

        // The first two results differ by 10800123 ms: three hours come from the +03:00 offset and
        // 123 ms from the fraction. The third line gives the same instant as the second, written
        // with a different offset.
        assertEquals(1685611800000, parse("2023-06-01T12:30:00+03:00").time)
        assertEquals(1685622600123, parse("2023-06-01T12:30:00.123Z").time)
        assertEquals(1685622600123, parse("2023-06-01T15:30:00.123+03:00").time)
        // A date with no time parses as midnight UTC, since the value is a whole multiple of
        // 86400000 ms.
        assertEquals(1685577600000, parse("2023-06-01").time)
        // When no format matches, deserialize throws instead of returning null.
        assertThrows(Exception::class.java) { parse("June 1st") }
    }
}
