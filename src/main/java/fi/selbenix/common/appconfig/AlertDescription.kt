package fi.selbenix.common.appconfig

/**
 * The alert block of the app config. Nothing reads its fields.
 */
class AlertDescription
