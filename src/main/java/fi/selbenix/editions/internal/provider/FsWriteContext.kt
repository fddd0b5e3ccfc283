package fi.selbenix.editions.internal.provider

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Runs the writes to the catalog files one at a time.
 */
internal val fsWriteContext: CoroutineContext = Dispatchers.IO.limitedParallelism(1)
