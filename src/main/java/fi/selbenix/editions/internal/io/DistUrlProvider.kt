package fi.selbenix.editions.internal.io

import java.util.UUID

/**
 * The distribution server that Editions talks to, from the app config's server_name.
 */
internal object DistUrlProvider {
    @Volatile
    private var serverName: String? = null

    fun configure(serverName: String) {
        this.serverName = serverName
    }

    /**
     * Where the server keeps the package of the issue with [issueId]; null before [configure].
     */
    fun issuePackageUrl(issueId: UUID): String? =
        serverName?.let { "${it.trimEnd('/')}/editions/issues/$issueId.zip" }
}
