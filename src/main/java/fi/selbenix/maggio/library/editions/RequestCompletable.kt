/*
 * Carries an edition through a login or purchase request and reports when it is done: complete()
 * emits on completedFlow from a new coroutine in the given scope, so the caller never suspends.
 */
package fi.selbenix.maggio.library.editions

import fi.selbenix.editions.Edition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RequestCompletable constructor(
    val edition: Edition?,
    private val scope: CoroutineScope
) {

    private val mutableCompletedFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val completedFlow: SharedFlow<Unit> = mutableCompletedFlow.asSharedFlow()

    fun complete() {
        scope.launch {
            mutableCompletedFlow.emit(Unit)
        }
    }
}
