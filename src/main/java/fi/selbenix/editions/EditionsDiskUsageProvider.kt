package fi.selbenix.editions

/**
 * The disk space that the downloaded editions take.
 */
interface EditionsDiskUsageProvider {
    /**
     * Calls [completion] with the bytes that the downloaded editions' files take.
     */
    fun diskUsage(completion: (Long) -> Unit)
}
