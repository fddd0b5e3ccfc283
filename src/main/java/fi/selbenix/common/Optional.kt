package fi.selbenix.common

/**
 * A value that may be absent, for holders that cannot hold null themselves.
 */
data class Optional<T>(val value: T?)
