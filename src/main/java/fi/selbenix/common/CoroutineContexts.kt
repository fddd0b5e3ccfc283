package fi.selbenix.common

import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

object CoroutineContexts {
    /**
     * Runs on [ExecutorPool.fsExecutor], so coroutine and executor file work share one queue.
     */
    val fs: CoroutineContext = ExecutorPool.fsExecutor.asCoroutineDispatcher()
}
