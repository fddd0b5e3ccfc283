package fi.selbenix.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object Scopes {
    /**
     * App-wide scope on the main thread. A failing child does not cancel the others.
     */
    val main: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
