package fi.selbenix.common.async

import android.os.Handler
import android.os.Looper
import fi.selbenix.common.interfaces.RunnableQueue

/**
 * Makes queues that post to the looper of the thread that created this object, or to the main
 * looper when that thread has none.
 */
class RunnableHandlerQueue {
    private val looper: Looper = Looper.myLooper() ?: Looper.getMainLooper()

    fun newQueue(): RunnableQueue {
        val handler = Handler(looper)
        return RunnableQueue { runnable -> handler.post(runnable) }
    }
}
