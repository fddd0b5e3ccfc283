package fi.selbenix.common.rx

import fi.selbenix.common.Log
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

object RxJavaUtils {
    /**
     * Logs errors that RxJava could not deliver, for example because the subscriber was already
     * disposed, instead of crashing. Any other error goes to the thread's uncaught exception
     * handler, as without a handler.
     */
    fun setUndeliverableExceptionHandler() {
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                Log.error("Undeliverable exception in RxJava", e.cause ?: e)
            } else {
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler?.uncaughtException(thread, e)
            }
        }
    }
}
