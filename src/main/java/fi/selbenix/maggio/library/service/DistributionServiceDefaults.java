package fi.selbenix.maggio.library.service;

/**
 * Distribution service defaults. The template holds one %s slot for String.format.
 */
public final class DistributionServiceDefaults {

    /**
     * Default version prefix for dist endpoint.
     */
    public static final String DEFAULT_VERSION_PREFIX = "v4/";

    /**
     * Default endpoint template for downloading content from the distribution service.
     */
    public static final String DEFAULT_CONTENT_ENDPOINT_TEMPLATE = "https://appdata.publisher.example/dist/%s";
}
