package fi.selbenix.maggio.library.editions

import android.app.Application
import fi.selbenix.ads.AdManager
import fi.selbenix.editions.Editions
import fi.selbenix.editions.EditionsConfiguration
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app's front end to [Editions]: made with the app's token provider and ad manager, with the
 * user's zoom factor as the reader's maximum zoom.
 */
class EditionsStandalone(
    packageName: String,
    private val tokenProvider: EditionsTokenProvider,
    application: Application,
    adManager: AdManager,
    zoomFactor: Float,
) {
    val editions: Editions = Editions(
        packageName,
        tokenProvider,
        null,
        application,
        adManager,
        EditionsConfiguration(zoomFactor),
    )

    private val mutableUpdateFlow: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)

    /**
     * Emits when the catalog of editions changes. The latest emission is replayed, so a screen
     * that starts collecting after the catalog opened still loads it.
     */
    val updateFlow: SharedFlow<Unit> = mutableUpdateFlow.asSharedFlow()

    /**
     * Initializes [editions]; true when it succeeded. The token provider then finds editions in
     * its catalog, and the catalog is updated before this returns.
     */
    suspend fun initialize(): Boolean {
        val initialized = suspendCoroutine { continuation ->
            editions.initialize { continuation.resume(it) }
        }
        if (initialized) {
            tokenProvider.editionProvider = editions.editionProvider
            updateFeed()
        }
        return initialized
    }

    /**
     * Updates the catalog; [updateFlow] emits when that succeeded.
     */
    suspend fun updateFeed() {
        val updated = suspendCoroutine { continuation ->
            editions.updateFeed { continuation.resume(it) }
        }
        if (updated) {
            mutableUpdateFlow.emit(Unit)
        }
    }
}
