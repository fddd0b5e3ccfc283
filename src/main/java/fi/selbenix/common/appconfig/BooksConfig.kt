/*
 * Holds the app's remote settings as read from JSON with Gson, where each @SerializedName gives
 * the snake_case key that fills a property. It mostly carries endpoint URLs, plus alert, push
 * notification, analytics and remote reporting settings. Most properties are nullable, so a key
 * left out of the JSON leaves that property null. The two editions settings are private and are
 * only seen through one derived check.
 */
package fi.selbenix.common.appconfig

import com.google.gson.annotations.SerializedName
import fi.selbenix.common.analytics.http.HttpAnalyticsConfiguration
import fi.selbenix.common.notifications.PushNotificationsConfiguration
import java.net.URL

/**
 * Lists app content, book and composition settings as non-null, so code can read them without null
 * checks. Everything else needs a null check before use.
 */
data class BooksConfig(
    @SerializedName("app_content_url") val appContentUrl: URL,
    @SerializedName("app_content_slim_url") val appContentSlimUrl: URL?,
    @SerializedName("app_content_compositions") val appContentCompositions: List<String>,
    @SerializedName("book_prefix_url") val bookPrefixUrl: URL,
    @SerializedName("book_access_prefix_url") val bookAccessPrefixUrl: URL?,
    @SerializedName("album_prefix_url") val albumPrefixUrl: URL?,
    @SerializedName("album_access_prefix_url") val albumAccessPrefixUrl: URL?,
    @SerializedName("playlist_prefix_url") val playlistPrefixUrl: URL?,
    @SerializedName("podcast_prefix_url") val podcastPrefixUrl: URL?,
    @SerializedName("alert") val alert: AlertDescription?,
    @SerializedName("ratings_prefix_url") val ratingsPrefixUrl: URL?,
    @SerializedName("reading_list_sync_url") val readingListSyncUrl: URL?,
    @SerializedName("reading_position_sync_url") val readingPositionSyncUrl: URL?,
    @SerializedName("read_books_list_sync_url") val readBooksListSyncUrl: URL?,
    @SerializedName("customer_recommendations_url") val customerRecommendationUrl: URL?,
    @SerializedName("product_recommendations_url") val productRecommendationUrl: URL?,
    @SerializedName("playlists_sync_url") val playlistsSyncUrl: URL?,
    @SerializedName("track_metadata_url") val trackMetadataUrl: URL?,
    @SerializedName("disable_network_error_reporting") val isNetworkErrorReportingDisabled: Boolean?,
    @SerializedName("composition_prefix_url") val compositionPrefixUrl: URL?,
    @SerializedName("push_notifications_configuration") val pushNotificationConfig: PushNotificationsConfiguration?,
    @SerializedName("entitlements_worker_url") val entitlementsWorkerUrl: URL?,
    @SerializedName("privacy_policy_url") val privacyPolicyUrl: URL?,
    @SerializedName("terms_of_use_url") val termsOfUseUrl: URL?,
    @SerializedName("feedback_url") val feedbackUrl: URL?,
    @SerializedName("web_forgot_password_url") val forgotPasswordUrl: URL?,
    @SerializedName("manage_account_url") val manageAccountUrl: URL?,
    @SerializedName("faq_url") val faqUrl: URL?,
    @SerializedName("emailverify_prefix_url") val emailverifyPrefixUrl: URL?,
    @SerializedName("access_token_verify_url") val accessTokenVerifyUrl: URL?,
    @SerializedName("contact_url") val contactUrl: URL?,
    @SerializedName("analytics_configuration") val analyticsConfig: HttpAnalyticsConfiguration?,
    @SerializedName("remote_reporting") val remoteReporting: Collection<RemoteReporting>?,
    @SerializedName("editions_issue_list_url_template") private val editionsIssueListUrlTemplate: String?,
    @SerializedName("editions_orgs") private val editionsOrgs: List<String>?,
) : SdkConfig {

    // True only when both editions keys were present and non-null, so editions code can rely on
    // having both. For example, a template with "editions_orgs" absent gives false. An empty orgs
    // list still counts as present. The value is recomputed on each read rather than stored.
    val hasRequiredEditionsProperties: Boolean get() = editionsIssueListUrlTemplate != null && editionsOrgs != null
}
