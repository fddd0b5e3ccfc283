package fi.selbenix.common.networking

import android.content.Context
import android.net.ConnectivityManager
import fi.selbenix.common.utils.isInternetConnectionAvailable as isConnectionAvailable

class NetworkStateProvider(private val context: Context) {
    /**
     * Asked from the system on every read. A network that is still connecting counts as available.
     */
    val isInternetConnectionAvailable: Boolean
        get() = isConnectionAvailable(
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )
}
