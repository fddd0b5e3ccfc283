package fi.selbenix.common.coroutines

/**
 * Source of the coroutine-based URL requests that the catalog updates use.
 */
interface UrlAsyncFactory
