package fi.selbenix.common

import java.io.File
import java.io.IOException
import java.security.MessageDigest

object Helpers {
    /**
     * The SHA-256 of the UTF-8 bytes of [text], as 64 lowercase hex digits.
     */
    fun sha256Hash(text: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /**
     * Returns the file's text as UTF-8, or null if it does not exist or cannot be read.
     */
    fun loadStringFromDisk(file: File): String? {
        if (!file.isFile) return null
        return try {
            file.readText(Charsets.UTF_8)
        } catch (e: IOException) {
            Log.error("Could not read file $file", e)
            null
        }
    }

    /**
     * Writes [string] as UTF-8, replacing the file. Returns false if it could not be written.
     */
    fun saveStringToDisk(file: File, string: String): Boolean =
        saveBytesToDisk(file, string.toByteArray(Charsets.UTF_8))

    /**
     * Writes [bytes], replacing the file. Returns false if it could not be written.
     */
    fun saveBytesToDisk(file: File, bytes: ByteArray): Boolean = try {
        file.writeBytes(bytes)
        true
    } catch (e: IOException) {
        Log.error("Could not write file $file", e)
        false
    }
}
