/*
 * Sets up crash reporting and the locale context at process start, then builds MaggioStandaloneApp
 * and hands its user profile and sign-in, a new NewsNetworking and a saved-articles service to
 * Provider.
 */
package fi.selbenix.maggio.library

import android.app.Application
import fi.selbenix.common.Optional
import fi.selbenix.common.StorageOption
import fi.selbenix.editions.internal.util.LocaleContext
import fi.selbenix.editions.internal.util.LocaleContextHolder
import fi.selbenix.maggio.library.news.NewsNetworking
import fi.selbenix.maggio.library.news.savedarticles.SavedArticlesService
import java.util.Locale

/**
 * The app: creates the library app, sets up error reporting and fills Provider's app-wide
 * services.
 */
class StandaloneApplication : Application() {
    /**
     * Assigned only in onCreate, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: MaggioStandaloneApp
        private set

    override fun onCreate() {
        super.onCreate()
        Librarian.setUpCrashReportSystem(this, StorageOption.INTERNAL)
        LocaleContextHolder.localeContext = LocaleContext(this, Locale.getDefault())
        app = MaggioStandaloneApp(this)
        // These two Provider entries come from the app, so they can only be filled after it has
        // been constructed.
        Provider.INSTANCE.userProfile.set(app.userProfile)
        Provider.INSTANCE.loginStateProvider.set(app.signIn)
        Provider.INSTANCE.newsNetworking.update(NewsNetworking())
        Provider.INSTANCE.savedArticlesService.set(Optional(SavedArticlesService()))
    }
}
