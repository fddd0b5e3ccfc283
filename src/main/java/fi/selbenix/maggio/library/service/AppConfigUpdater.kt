package fi.selbenix.maggio.library.service

/**
 * Keeps the app config up to date, as Provider holds it.
 */
interface AppConfigUpdater
