package fi.selbenix.common.interfaces

/**
 * Runs posted runnables one at a time, in the order they were posted.
 */
fun interface RunnableQueue {
    fun post(runnable: Runnable)
}
