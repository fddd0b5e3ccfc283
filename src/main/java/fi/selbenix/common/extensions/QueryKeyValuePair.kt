/*
 * Pairs a string key with an optional string value, compared by content.
 */
package fi.selbenix.common.extensions

data class QueryKeyValuePair(val key: String, val value: String?)
