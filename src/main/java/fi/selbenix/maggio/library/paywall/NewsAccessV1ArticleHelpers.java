/*
 * Decides whether a news article may be opened under the version-1 access scheme. When metered
 * access is to be used, it also records the metering with the paywall and sends an analytics
 * event. The decision combines three inputs: the paywall's per-article state, whether the user
 * already has full-article access, and the article's own metered flag. The result is one of the
 * V1ArticleOpenAccess singletons FullAccess, FreeArticle or NoAccess.
 */
package fi.selbenix.maggio.library.paywall;

import fi.selbenix.maggio.library.event.Gesture;
import fi.selbenix.maggio.library.news.NewsAccess;
import fi.selbenix.maggio.library.news.NewsAccessConfig;
import fi.selbenix.maggio.library.news.NewsArticle;
import fi.selbenix.maggio.library.news.analytics.PaywallAnalyticsHelperKt;
import fi.selbenix.maggio.library.ui.NavigationSource;

import kotlin.jvm.internal.Intrinsics;

public final class NewsAccessV1ArticleHelpers {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    public static final NewsAccessV1ArticleHelpers INSTANCE = new NewsAccessV1ArticleHelpers();

    private NewsAccessV1ArticleHelpers() {
    }

    public final V1ArticleOpenAccess hasV1ArticleOpenAccess(NewsArticle article, NewsAccess newsAccess,
                                                            NewsPaywall paywall, NewsAccessConfig.Version1 accessConfig,
                                                            NavigationSource navigationSource, String section) {

        Intrinsics.checkNotNullParameter(article, "article");
        Intrinsics.checkNotNullParameter(newsAccess, "newsAccess");
        Intrinsics.checkNotNullParameter(accessConfig, "accessConfig");
        Intrinsics.checkNotNullParameter(navigationSource, "navigationSource");
        Intrinsics.checkNotNullParameter(section, "section");

        // With no paywall the state stays null, which leaves the metered and premium flags false
        // below and sends the decision to the missing-state branches.
        final NewsArticleAccessState newsArticleAccessState = paywall != null
                ? paywall.v1AccessStateForArticle(article, accessConfig)
                : null;

        boolean missingArticleState = newsArticleAccessState == null;
        boolean accessJustBought = !newsAccess.getUserHasAccessToFullArticles();
        boolean hasMeteredAccess = newsArticleAccessState instanceof NewsArticleAccessState.CanBeAccessedViaMeteredPaywall;
        boolean isNotSubscribed = newsArticleAccessState instanceof NewsArticleAccessState.NeedsPremiumAccess;
        boolean canAccessArticle = article.getMeteredPaywallAccess() == NewsArticle.MeteredPaywallAccess.FREE;

        // && binds tighter than ||, so this reads (no full-article access and a metered state) or
        // NeedsPremiumAccess; either way the result is FullAccess.
        if (accessJustBought && hasMeteredAccess || isNotSubscribed) {
            if (paywall != null) {
                if (hasMeteredAccess) {
                    paywall.requestMeteredAccessToArticle(article);
                }
            }
            if (paywall != null) {
                if (hasMeteredAccess) {
                    // The counts are read after the metered request above, so the event sees the
                    // paywall as it stands after that call.
                    PaywallAnalyticsHelperKt.onArticlePaymeterConsumed(article,
                            navigationSource,
                            Gesture.TAP,
                            section,
                            paywall.getNumberOfRemainingFreeArticles(),
                            paywall.getNumberOfUsedFreeArticles(),
                            paywall.getNumberOfFreeArticlesForPeriod(),
                            paywall.paymeterConsumedByArticle(article)
                    );
                }
            }
            return V1ArticleOpenAccess.FullAccess.INSTANCE;
        } else {
            if (newsArticleAccessState instanceof NewsArticleAccessState.NoAccess) {
                return V1ArticleOpenAccess.NoAccess.INSTANCE;
            } else if (missingArticleState && canAccessArticle && accessJustBought) {
                return V1ArticleOpenAccess.FreeArticle.INSTANCE;
            } else if (missingArticleState && accessJustBought) {
                return V1ArticleOpenAccess.NoAccess.INSTANCE;
            } else {
                return V1ArticleOpenAccess.FullAccess.INSTANCE;
            }
        }
    }
}
