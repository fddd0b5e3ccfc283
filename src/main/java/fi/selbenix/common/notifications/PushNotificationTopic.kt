package fi.selbenix.common.notifications

/**
 * One push notification topic the user can subscribe to. Nothing reads its fields.
 */
class PushNotificationTopic
