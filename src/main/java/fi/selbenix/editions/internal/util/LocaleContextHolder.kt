package fi.selbenix.editions.internal.util

/**
 * The app's [LocaleContext], set when the app starts.
 */
object LocaleContextHolder {
    lateinit var localeContext: LocaleContext
}
