package fi.selbenix.common

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * Where the app keeps its data: internal storage, or a removable SD card.
 */
enum class StorageOption {
    INTERNAL,
    SD_CARD;

    companion object {
        /**
         * Internal storage is always available; the SD card only while one is mounted.
         */
        @JvmStatic
        fun availableStorageOptions(context: Context): Array<StorageOption> =
            if (sdCardFilesDir(context) != null) arrayOf(INTERNAL, SD_CARD) else arrayOf(INTERNAL)

        /**
         * The app's files directory on a mounted removable SD card, or null if there is none.
         */
        @JvmStatic
        fun sdCardFilesDir(context: Context): File? =
            context.getExternalFilesDirs(null).firstOrNull { dir ->
                dir != null &&
                    Environment.isExternalStorageRemovable(dir) &&
                    Environment.getExternalStorageState(dir) == Environment.MEDIA_MOUNTED
            }
    }
}
