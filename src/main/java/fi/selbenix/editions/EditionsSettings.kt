package fi.selbenix.editions

/**
 * Where Editions reaches the app-data service.
 */
object EditionsSettings {
    /**
     * The base URL of the app configs, with no trailing slash. The config of an app id is read from
     * "<base>/editions/appconfig/<app id>.json".
     */
    @Volatile
    var appConfigBaseUrl: String = "http://127.0.0.1"

    /**
     * The base URL of the distribution service, with no trailing slash. It takes the place of the
     * host in DistributionServiceDefaults' endpoint template.
     */
    @Volatile
    var distributionBaseUrl: String = "http://127.0.0.1"

    /**
     * The base URL of the news service, with no trailing slash. An article's page is
     * "<base>/news/articles/<id>.html" and its feed article "<base>/news/articles/<id>.json".
     */
    @Volatile
    var newsBaseUrl: String = "http://127.0.0.1"
}
