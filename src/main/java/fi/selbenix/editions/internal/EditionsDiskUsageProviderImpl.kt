package fi.selbenix.editions.internal

import android.content.Context
import fi.selbenix.common.StorageOption
import fi.selbenix.editions.EditionsDiskUsageProvider
import java.util.concurrent.Executor

/**
 * The disk space of the downloaded editions, measured on [fsExecutor] and reported on
 * [mainExecutor].
 */
internal class EditionsDiskUsageProviderImpl(
    private val context: Context,
    private val storageLocationProvider: () -> StorageOption,
    private val mainExecutor: Executor,
    private val fsExecutor: Executor,
) : EditionsDiskUsageProvider
