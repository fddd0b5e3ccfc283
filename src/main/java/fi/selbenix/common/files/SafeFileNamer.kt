package fi.selbenix.common.files

import fi.selbenix.common.Helpers
import java.security.NoSuchAlgorithmException

object SafeFileNamer {
    /**
     * A file name for [url]: the SHA-256 of the URL in hex, so equal URLs give equal names and the
     * name holds no path or special characters. Null if the hash is not available.
     */
    fun uniqueFileSystemSafePathComponentFromUrl(url: String): String? = try {
        Helpers.sha256Hash(url)
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
