/*
 * Logs a reducer's action and its new value at debug level when invoked as an effect; the callback
 * it receives is never called, so it dispatches no actions.
 */
package fi.selbenix.common.reducerstore

import fi.selbenix.common.Log

private class ReducerLogEffect<ActionType : Any, ValueType : Any>(
        private val action: ActionType,
        private val newValue: ValueType
) : ((ActionType) -> Unit) -> Unit {
    override fun invoke(callback: (ActionType) -> Unit) {
        val input = """Reducer run:
                    |Action: $action
                    |Value: $newValue
                    |------------------------------------------
                """

        // trimMargin strips each line's indentation through the bar and drops the final blank line
        // before the text is logged.
        input.trimMargin().also { processed ->
            Log.debug(processed)
        }
    }
}
