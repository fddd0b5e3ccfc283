package fi.selbenix.editions.internal.io

/**
 * The distribution server that Editions talks to, from the app config's server_name.
 */
internal object DistUrlProvider {
    @Volatile
    private var serverName: String? = null

    fun configure(serverName: String) {
        this.serverName = serverName
    }
}
