package fi.selbenix.common.analytics.http

/**
 * The analytics_configuration block of the app config. Nothing reads its fields.
 */
class HttpAnalyticsConfiguration
