/*
 * Checks that appSetIdentifier, in a Robolectric app without Play services, completes with
 * AppSetInfo.empty() instead of an error. The main looper is idled so that work posted to it runs
 * before the checks.
 */
package fi.selbenix.common.playservices

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSetIdProviderTest {
    @Test
    fun withoutPlayServicesTheIdIsEmptyAndNoErrorIsEmitted() {
        val result = AppSetIdProvider.appSetIdentifier(RuntimeEnvironment.getApplication()).test()
        shadowOf(Looper.getMainLooper()).idle()

        result.assertNoErrors()
        result.assertValue(AppSetInfo.empty())
    }
}
