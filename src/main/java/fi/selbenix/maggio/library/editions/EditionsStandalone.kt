package fi.selbenix.maggio.library.editions

import android.app.Application
import fi.selbenix.ads.AdManager
import fi.selbenix.editions.Editions
import fi.selbenix.editions.EditionsConfiguration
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

    private val mutableUpdateFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Emits when the catalog of editions changes.
     */
    val updateFlow: SharedFlow<Unit> = mutableUpdateFlow.asSharedFlow()

    /**
     * Initializes [editions]; true when it succeeded.
     */
    suspend fun initialize(): Boolean = throw UnsupportedOperationException("[download]")
}
