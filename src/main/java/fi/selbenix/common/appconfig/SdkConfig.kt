package fi.selbenix.common.appconfig

/**
 * Common type of the configs an SDK reads from the app config.
 */
interface SdkConfig
