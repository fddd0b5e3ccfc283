package fi.selbenix.common

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Shared executors. File-system work runs on one thread, in the order it was queued.
 */
object ExecutorPool {
    val uiExecutor: Executor = UiThreadExecutor

    val cpuExecutor: Executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())

    val fsExecutor: Executor = Executors.newSingleThreadExecutor()
}
