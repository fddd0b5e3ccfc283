package fi.selbenix.editions

/**
 * The disk space that the downloaded editions take.
 */
interface EditionsDiskUsageProvider
