/*
 * Holds one process-wide registry of the services that the library's parts share, reached through
 * INSTANCE. Each service sits in its own final wrapper, created once along with the instance. Its
 * getter hands out that same wrapper, so whatever one component stores in it is what every other
 * component reads. The wrapper class chosen for each service governs how its value is stored and
 * read. Provider only creates and exposes the wrappers and sets no value except the initial false
 * of useSingleArticleReader.
 */
package fi.selbenix.maggio.library;

import fi.selbenix.booklibraryui.BookLibraryController;
import fi.selbenix.common.Optional;
import fi.selbenix.common.coroutines.UrlAsyncFactory;
import fi.selbenix.common.interfaces.AnalyticsContextProvider;
import fi.selbenix.common.privacypolicy.PrivacyPolicyConsentInterface;
import fi.selbenix.common.promise.ProviderActivityLifecycleCurrentValueWrapper;
import fi.selbenix.common.promise.ProviderCurrentNotNullValueWrapper;
import fi.selbenix.common.promise.ProviderCurrentValueWrapper;
import fi.selbenix.common.promise.ProviderSingleOptionalWrapper;
import fi.selbenix.common.promise.ProviderSingleWrapper;
import fi.selbenix.editions.internal.entitlements.IssueAccessInformationProvider;
import fi.selbenix.editions.internal.entitlements.JwtProvider;
import fi.selbenix.maggio.library.bookmarks.BookmarksProvider;
import fi.selbenix.maggio.library.editions.EditionsStandalone;
import fi.selbenix.maggio.library.entitlements.EntitlementsProvider;
import fi.selbenix.maggio.library.entitlements.PurchaseInfoProvider;
import fi.selbenix.maggio.library.entitlements.TokenGateway;
import fi.selbenix.maggio.library.localnews.LocalNewsFeedIdListManager;
import fi.selbenix.maggio.library.login.LoginStateProvider;
import fi.selbenix.maggio.library.model.TabGroupConfigProvider;
import fi.selbenix.maggio.library.news.NewsArticleOpenerFactory;
import fi.selbenix.maggio.library.news.NewsNetworking;
import fi.selbenix.maggio.library.news.NewsSectionOpenerFactory;
import fi.selbenix.maggio.library.news.savedarticles.SavedArticlesService;
import fi.selbenix.maggio.library.paywall.NewsPaywall;
import fi.selbenix.maggio.library.paywall.PurchaseFlowViewPresenterFactory;
import fi.selbenix.maggio.library.service.AppConfigUpdater;
import fi.selbenix.maggio.library.ui.FragmentPresenter;
import fi.selbenix.maggio.library.ui.LibraryViewController;
import fi.selbenix.maggio.library.util.IUniversalLinkOpener;

import org.chromium.net.CronetEngine;
import org.jetbrains.annotations.NotNull;

/**
 * The singleton provider for various services required across the library.
 */
public final class Provider {

    /**
     * Created eagerly when the class loads. The private constructor keeps it the only instance, so
     * every getter below returns a wrapper shared across the app.
     */
    public static final Provider INSTANCE = new Provider();

    private Provider() {
    }

    /**
     * Every field here is final, so a wrapper is never swapped out. Registering or replacing a
     * service changes the wrapper's contents, and anyone already holding the wrapper from a getter
     * sees that change.
     */
    private final ProviderSingleWrapper<LocalNewsFeedIdListManager> localNewsFeedIdListManager =
        new ProviderSingleWrapper<>();

    /**
     * Returns the wrapper itself rather than its value. Callers read or register through it and
     * need no further reference to Provider.
     */
    public final @NotNull ProviderSingleWrapper<LocalNewsFeedIdListManager> getLocalNewsFeedIdListManager() {
        return localNewsFeedIdListManager;
    }

    private final ProviderSingleWrapper<TabGroupConfigProvider> tabGroupConfigProvider =
        new ProviderSingleWrapper<>();

    public final @NotNull ProviderSingleWrapper<TabGroupConfigProvider> getTabGroupConfigProvider() {
        return tabGroupConfigProvider;
    }

    private final ProviderSingleWrapper<LoginStateProvider> loginStateProvider =
        new ProviderSingleWrapper<>();

    public final @NotNull ProviderSingleWrapper<LoginStateProvider> getLoginStateProvider() {
        return loginStateProvider;
    }

    /**
     * Held in a current-value wrapper instead of a single wrapper like the services above. The
     * same wrapper kind holds the news networking, the paywall and the bookmarks provider.
     */
    private final ProviderCurrentValueWrapper<CronetEngine> newsCronetInstance =
            new ProviderCurrentValueWrapper<>();

    public final @NotNull ProviderCurrentValueWrapper<CronetEngine> getNewsCronetInstance() {
        return newsCronetInstance;
    }

    /**
     * First of six activity-lifecycle wrappers. The others are the section opener, universal link
     * opener, fragment presenter, purchase flow presenter factory and library view controller, so
     * all the UI-facing services are held this way.
     */
    private final ProviderActivityLifecycleCurrentValueWrapper<NewsArticleOpenerFactory> newsArticleOpenerFactory =
            new ProviderActivityLifecycleCurrentValueWrapper<>();

    public final @NotNull ProviderActivityLifecycleCurrentValueWrapper<NewsArticleOpenerFactory> getNewsArticleOpenerFactory() {
        return newsArticleOpenerFactory;
    }

    private final ProviderCurrentValueWrapper<NewsNetworking> newsNetworking =
            new ProviderCurrentValueWrapper<>();

    public final @NotNull ProviderCurrentValueWrapper<NewsNetworking> getNewsNetworking() {
        return newsNetworking;
    }

    private final ProviderActivityLifecycleCurrentValueWrapper<NewsSectionOpenerFactory> newsSectionOpenerFactory =
            new ProviderActivityLifecycleCurrentValueWrapper<>();

    public final @NotNull ProviderActivityLifecycleCurrentValueWrapper<NewsSectionOpenerFactory> getNewsSectionOpenerFactory() {
        return newsSectionOpenerFactory;
    }

    private final ProviderActivityLifecycleCurrentValueWrapper<IUniversalLinkOpener> universalLinkOpener =
            new ProviderActivityLifecycleCurrentValueWrapper<>();

    public final @NotNull ProviderActivityLifecycleCurrentValueWrapper<IUniversalLinkOpener> getUniversalLinkOpener() {
        return universalLinkOpener;
    }

    private final ProviderActivityLifecycleCurrentValueWrapper<FragmentPresenter> fragmentPresenter =
            new ProviderActivityLifecycleCurrentValueWrapper<>();

    public final @NotNull ProviderActivityLifecycleCurrentValueWrapper<FragmentPresenter> getFragmentPresenter() {
        return fragmentPresenter;
    }

    /**
     * The held value is itself an Optional, so a registration can state explicitly that no book
     * library controller exists. Readers must still check for presence after obtaining the value.
     */
    private final ProviderSingleWrapper<Optional<BookLibraryController>> bookLibraryController =
            new ProviderSingleWrapper<>();

    public final @NotNull ProviderSingleWrapper<Optional<BookLibraryController>> getBookLibraryController() {
        return bookLibraryController;
    }

    /**
     * The only wrapper built with an initial value: it starts from false rather than empty,
     * matching its not-null wrapper kind.
     */
    private final ProviderCurrentNotNullValueWrapper<Boolean> useSingleArticleReader =
            new ProviderCurrentNotNullValueWrapper<>(false);

    public final @NotNull ProviderCurrentNotNullValueWrapper<Boolean> getUseSingleArticleReader() {
        return useSingleArticleReader;
    }

    /**
     * Same Optional-inside-a-single-wrapper pattern as the book library controller, letting the
     * absence of saved articles be registered as a value.
     */
    private final ProviderSingleWrapper<Optional<SavedArticlesService>> savedArticlesService =
            new ProviderSingleWrapper<>();

    public final @NotNull ProviderSingleWrapper<Optional<SavedArticlesService>> getSavedArticlesService() {
        return savedArticlesService;
    }

    /**
     * Uses the optional single wrapper instead of putting Optional in the value type. Eight
     * services are held this way: this one plus purchase info, token gateway, privacy consent,
     * entitlements, issue access, JWT and editions.
     */
    private final ProviderSingleOptionalWrapper<AnalyticsContextProvider> analyticsContextProvider =
            new ProviderSingleOptionalWrapper<>();

    public final @NotNull ProviderSingleOptionalWrapper<AnalyticsContextProvider> getAnalyticsContextProvider() {
        return analyticsContextProvider;
    }

    private final ProviderSingleWrapper<UserProfile> userProfile =
            new ProviderSingleWrapper<>();

    public final @NotNull ProviderSingleWrapper<UserProfile> getUserProfile() {
        return userProfile;
    }

    private final ProviderActivityLifecycleCurrentValueWrapper<PurchaseFlowViewPresenterFactory> purchaseFlowViewPresenterFactory =
            new ProviderActivityLifecycleCurrentValueWrapper<>();

    public final @NotNull ProviderActivityLifecycleCurrentValueWrapper<PurchaseFlowViewPresenterFactory> getPurchaseFlowViewPresenterFactory() {
        return purchaseFlowViewPresenterFactory;
    }

    private final ProviderCurrentValueWrapper<NewsPaywall> paywall =
            new ProviderCurrentValueWrapper<>();

    public final @NotNull ProviderCurrentValueWrapper<NewsPaywall> getPaywall() {
        return paywall;
    }

    private final ProviderSingleOptionalWrapper<PurchaseInfoProvider> purchaseInfoProvider =
            new ProviderSingleOptionalWrapper<>();

    public final @NotNull ProviderSingleOptionalWrapper<PurchaseInfoProvider> getPurchaseInfoProvider() {
        return purchaseInfoProvider;
    }

    private final ProviderSingleOptionalWrapper<TokenGateway> tokenGateway =
            new ProviderSingleOptionalWrapper<>();

    public final @NotNull ProviderSingleOptionalWrapper<TokenGateway> getTokenGateway() {
        return tokenGateway;
    }

    private final ProviderSingleOptionalWrapper<PrivacyPolicyConsentInterface> privacyPolicyConsent =
            new ProviderSingleOptionalWrapper<>();

    public final @NotNull ProviderSingleOptionalWrapper<PrivacyPolicyConsentInterface> getPrivacyPolicyConsent() {
        return privacyPolicyConsent;
    }

    private final ProviderActivityLifecycleCurrentValueWrapper<LibraryViewController> libraryViewController =
            new ProviderActivityLifecycleCurrentValueWrapper<>();

    public final @NotNull ProviderActivityLifecycleCurrentValueWrapper<LibraryViewController> getLibraryViewController() {
        return libraryViewController;
    }

    /**
     * The only field pairing a current-value wrapper with an Optional value. Absence of bookmarks
     * is stored as an empty Optional, while the wrapper kind matches the news engine, networking
     * and paywall.
     */
    private final ProviderCurrentValueWrapper<Optional<BookmarksProvider>> bookmarksProvider =
        new ProviderCurrentValueWrapper<>();

    public final @NotNull ProviderCurrentValueWrapper<Optional<BookmarksProvider>> getBookmarksProvider() {
        return bookmarksProvider;
    }

    /**
     * A plain single wrapper, the same kind as the feed ID list manager, tab group config, login
     * state, user profile and URL async factory.
     */
    private final ProviderSingleWrapper<AppConfigUpdater> appConfigUpdater = new ProviderSingleWrapper<>();

    public final @NotNull ProviderSingleWrapper<AppConfigUpdater> getAppConfigUpdater() {
        return appConfigUpdater;
    }

    private final ProviderSingleWrapper<UrlAsyncFactory> urlAsyncFactory =
        new ProviderSingleWrapper<>();

    public final @NotNull ProviderSingleWrapper<UrlAsyncFactory> getUrlAsyncFactory() {
        return urlAsyncFactory;
    }

    private final ProviderSingleOptionalWrapper<EntitlementsProvider> entitlementsProvider =
        new ProviderSingleOptionalWrapper<>();

    public final @NotNull ProviderSingleOptionalWrapper<EntitlementsProvider> getEntitlementsProvider() {
        return entitlementsProvider;
    }

    private final ProviderSingleOptionalWrapper<IssueAccessInformationProvider> issueAccessInformationProvider =
        new ProviderSingleOptionalWrapper<>();

    public final @NotNull ProviderSingleOptionalWrapper<IssueAccessInformationProvider> getIssueAccessInformationProvider() {
        return issueAccessInformationProvider;
    }

    private final ProviderSingleOptionalWrapper<JwtProvider> jwtProvider =
        new ProviderSingleOptionalWrapper<>();

    public final @NotNull ProviderSingleOptionalWrapper<JwtProvider> getJwtProvider() {
        return jwtProvider;
    }

    /**
     * Like every entry, a final wrapper field paired with a getter that returns it. The wrapper
     * exists as soon as INSTANCE does, and this class has no separate setup call.
     */
    private final ProviderSingleOptionalWrapper<EditionsStandalone> editionsStandalone =
        new ProviderSingleOptionalWrapper<>();

    public final @NotNull ProviderSingleOptionalWrapper<EditionsStandalone> getEditionsStandalone() {
        return editionsStandalone;
    }
}
