package fi.selbenix.common.rx

import fi.selbenix.common.Log
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Subscribes with Kotlin blocks. An error with no [onError] block is logged.
 */
fun <T> Single<T>.subscribeBy(
    onError: (Throwable) -> Unit = { Log.error(it) },
    onSuccess: (T) -> Unit = {}
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

/**
 * Adds this disposable to [compositeDisposable], which disposes it when cleared or disposed.
 */
fun Disposable.disposeIn(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * Runs [block] with the value when the single succeeds. Nothing runs until [error] subscribes.
 * A null single stays null.
 */
fun <T> Single<T>?.success(block: (T) -> Unit): Single<T>? =
    this?.doOnSuccess { block(it) }

/**
 * Subscribes, running [block] if the single fails. Returns null, subscribing to nothing, for a
 * null single.
 */
fun <T> Single<T>?.error(block: (Throwable) -> Unit): Disposable? =
    this?.subscribe({}, { block(it) })

/**
 * Waits for the single and returns its value, or its error as a failed result. Cancelling the
 * coroutine disposes the subscription.
 */
suspend fun <T> Single<T>.valueResult(): Result<T> = suspendCancellableCoroutine { continuation ->
    val disposable = subscribe(
        { continuation.resume(Result.success(it)) },
        { continuation.resume(Result.failure(it)) }
    )
    continuation.invokeOnCancellation { disposable.dispose() }
}
