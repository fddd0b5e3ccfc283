package fi.selbenix.maggio.library.news.analytics

/**
 * Reports the screens the user navigates to, with their analytics data.
 */
interface AnalyticsDataTracker {
    /**
     * The analytics data of the section front this tracker belongs to.
     */
    val currentSectionFrontAnalyticsData: Map<String, String>?

    fun userDidNavigateToScreenWithAnalyticsData(analyticsData: Map<String, String>?)
}
