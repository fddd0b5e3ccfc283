package fi.selbenix.common.rx

import fi.selbenix.common.UiThreadExecutor
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object UiScheduler {
    /**
     * Runs work on the main thread.
     */
    val scheduler: Scheduler = Schedulers.from(UiThreadExecutor)
}
