/*
 * Checks HttpEventMustacheBodyRenderer.renderTemplate with escaping off and on. It covers plain
 * substitution, the sha256, firstNonNull and jsonArray sections, and a null result for an unclosed
 * or null template. With escapeHTML set, values come out as JSON literals.
 */
package fi.selbenix.common.analytics.http

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpEventMustacheBodyRendererTest {
    /**
     * Escaping defaults to off here, so only the second test sees JSON-encoded values.
     */
    private fun render(template: String, data: Map<String, Any>, escapeHTML: Boolean = false) =
        HttpEventMustacheBodyRenderer.renderTemplate(template, data, escapeHTML)

    @Test
    fun plainValuesAndLambdas() {
        assertEquals("<b> and 3", render("{{tag}} and {{n}}", mapOf("tag" to "<b>", "n" to 3)))
        assertEquals(
            "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            render("{{#sha256}}{{id}}{{/sha256}}", mapOf("id" to "abc"))
        )
        // The literal null before || is skipped, so the section yields the value after it.
        assertEquals("b", render("{{#firstNonNull}}null||{{b}}{{/firstNonNull}}", mapOf("b" to "b")))
        assertEquals("[]", render("{{#jsonArray}}{{/jsonArray}}", emptyMap()))
        // An unclosed section makes the renderer return null instead of throwing.
        assertNull(render("{{#unclosed}}", emptyMap()))
        assertNull(HttpEventMustacheBodyRenderer.renderTemplate(null, emptyMap()))
    }

    @Test
    fun escapedValuesAreJsonAndMissingOnesNull() {
        val data = mapOf("text" to "say \"hi\"", "count" to 3, "list" to listOf("p", "q"), "b" to "x")
        // With escaping on, a string is quoted with its inner quotes escaped and a number stays
        // bare. A missing key becomes null, a list inside jsonArray becomes a JSON array, and an
        // empty jsonArray gives [].
        val template = """{"t":{{text}},"c":{{count}},"m":{{missing}},"l":{{#jsonArray}}{{list}}{{/jsonArray}},""" +
            """"e":{{#jsonArray}}{{none}}{{/jsonArray}},"f":{{#firstNonNull}}{{a}}||{{b}}{{/firstNonNull}}}"""
        assertEquals(
            """{"t":"say \"hi\"","c":3,"m":null,"l":["p","q"],"e":[],"f":"x"}""",
            render(template, data, escapeHTML = true)
        )
    }
}
