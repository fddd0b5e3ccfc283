/*
 * Registers itself as the app's launch listener before continuing the launch, so the outcome of
 * continueLaunch reaches it. A failure shows its message and leaves the activity open; a success
 * opens the library and closes this screen.
 */
package fi.selbenix.maggio.library.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import fi.selbenix.maggio.library.AppLaunchListener
import fi.selbenix.maggio.library.StandaloneApplication
import fi.selbenix.maggio.library.standalone.databinding.MActivityLaunchBinding

/**
 * Shows progress while the app launches, and the error while a failed launch waits to be retried;
 * opens the library once the launch succeeds.
 */
class LaunchActivity : AppCompatActivity(), AppLaunchListener {
    private lateinit var binding: MActivityLaunchBinding

    /**
     * Read from the application on each access rather than cached in a field.
     */
    private val app
        get() = (application as StandaloneApplication).app

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before continueLaunch, so a result reported during that call already finds this
        // activity.
        app.appLaunchListener = this
        app.continueLaunch()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when this activity is still the listener, so a newer LaunchActivity that
        // has registered since keeps its registration.
        if (app.appLaunchListener === this) app.appLaunchListener = null
    }

    override fun onAppInitializationFailed(message: String) {
        binding.launchActivityConnectionError.text = message
        binding.launchActivityConnectionError.visibility = View.VISIBLE
    }

    override fun onAppLaunched() {
        startActivity(Intent(this, LibraryActivity::class.java))
        // Finishing removes the launch screen from the back stack, so back from the library does
        // not return to it.
        finish()
    }
}
