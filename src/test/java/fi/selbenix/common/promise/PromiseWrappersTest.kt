/*
 * Tests three value wrappers. The first has no value until its first update, the second is built
 * with an initial value, and the third drops its value when the activity it was updated from is
 * destroyed. Each test reads the value through the property, the last callback, the single stream
 * and the suspending value().
 */
package fi.selbenix.common.promise

import android.app.Activity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromiseWrappersTest {
    @Test
    fun currentValueWrapperWaitsForItsFirstValue() {
        val wrapper = ProviderCurrentValueWrapper<String>()
        val lastValues = mutableListOf<String>()
        assertNull(wrapper.value)
        // last fires once, with the first value that arrives, so the second update never reaches
        // it.
        wrapper.last { lastValues.add(it as String) }
        // Subscribed before any value exists, the single waits and then takes the first update,
        // not the latest one.
        val single = wrapper.single.test()

        wrapper.update("first")
        wrapper.update("second")

        assertEquals(listOf("first"), lastValues)
        single.assertValue("first")
        assertEquals("second", wrapper.value)
        assertEquals("second", runBlocking { wrapper.value() })
    }

    @Test
    fun notNullWrapperAnswersAtOnce() {
        val wrapper = ProviderCurrentNotNullValueWrapper("initial")
        val lastValues = mutableListOf<String>()
        wrapper.last { lastValues.add(it as String) }
        wrapper.update("next")

        // With an initial value already present, last fires at once with that value, so the later
        // update is not seen.
        assertEquals(listOf("initial"), lastValues)
        // Subscribed after the update, single gives the current value at once.
        wrapper.single.test().assertValue("next")
        assertEquals("next", wrapper.value)
        assertEquals("next", runBlocking { wrapper.value() })
    }

    @Test
    fun activityLifecycleWrapperForgetsItsValueWhenItsActivityIsDestroyed() {
        val tracked = Robolectric.buildActivity(Activity::class.java).setup()
        val other = Robolectric.buildActivity(Activity::class.java).setup()
        val wrapper = ProviderActivityLifecycleCurrentValueWrapper<String>()
        wrapper.update(tracked.get(), "value")
        assertEquals("value", runBlocking { wrapper.value() })
        wrapper.single.test().assertValue("value")

        // Destroying an activity other than the one passed to update leaves the value in place.
        other.pause().stop().destroy()
        assertEquals("value", wrapper.value)

        tracked.pause().stop().destroy()
        assertNull(wrapper.value)
        // Once the tracked activity is destroyed, a new single emits nothing, just as a wrapper
        // that never had a value.
        wrapper.single.test().assertNoValues()
    }
}
