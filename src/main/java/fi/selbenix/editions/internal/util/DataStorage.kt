package fi.selbenix.editions.internal.util

import android.content.Context
import fi.selbenix.common.StorageOption
import java.io.File

/**
 * Where Editions keeps its data: an "editions" folder in the files directory of the chosen storage.
 * Each value is null when that storage is not available or its folder cannot be made.
 */
object DataStorage {
    /**
     * Holds one folder per downloaded issue, named by the issue's id.
     */
    fun issuesCacheDir(context: Context, storageOption: StorageOption): File? =
        editionsDir(context, storageOption)?.let { directory(File(it, "issues")) }

    /**
     * Holds the catalog database of each organization.
     */
    fun catalogDatabaseDir(context: Context, storageOption: StorageOption): File? =
        editionsDir(context, storageOption)?.let { directory(File(it, "catalog")) }

    /**
     * The issue list as the distribution service sends it.
     */
    fun issuesJsonFile(context: Context, storageOption: StorageOption): File? =
        editionsDir(context, storageOption)?.let { File(it, "issues.json") }

    private fun editionsDir(context: Context, storageOption: StorageOption): File? {
        val filesDir = when (storageOption) {
            StorageOption.INTERNAL -> context.filesDir
            StorageOption.SD_CARD -> StorageOption.sdCardFilesDir(context)
        } ?: return null
        return directory(File(filesDir, "editions"))
    }

    private fun directory(dir: File): File? =
        if (dir.isDirectory || dir.mkdirs()) dir else null
}
