package fi.selbenix.common.promise

import fi.selbenix.common.rx.CurrentValueObservable
import fi.selbenix.common.rx.subscribeBy
import io.reactivex.Single
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

interface CurrentValueWrapper<T> {
    val observable: CurrentValueObservable<T>

    /** This should return a single that outputs this wrapper's value if you subscribe to it. */
    val single: Single<T>
        get() = observable.take(1).singleOrError()

    val value: T?
        get() = observable.value

    /**
     * This should fire a block with the [last] value.
     * If the value is currently unknown, it should wait until a value arrives.
     * It should fire this block probably only once.
     */
    fun last(block: (T) -> Unit) {
        val value = observable.value
        // A known value runs the block synchronously. Otherwise the block runs once, when the
        // first value arrives.
        if (value != null) block(value)
        else single.subscribeBy(onSuccess = { block(it) })
    }

    /**
     * Resumes at once if a value is already known, otherwise suspends until one arrives.
     */
    suspend fun value(): T = suspendCoroutine { continuation ->
        last { value -> continuation.resume(value) }
    }
}
