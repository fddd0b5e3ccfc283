// Stand-in for the app store's billing service, which cannot be had here: no purchase can be made
// or restored, so it answers that the user has not paid.
package fi.selbenix.billing

object Billing {
    /**
     * Whether the user has paid for full access. False here; only a test sets it.
     */
    var isSubscribed: Boolean = false

    /**
     * Buys [productIdentifier]; true when the user then has paid. Nothing can be bought here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun purchase(productIdentifier: String): Boolean = isSubscribed

    /**
     * Restores earlier purchases; true when the user then has paid. There are none here.
     */
    fun restorePurchases(): Boolean = isSubscribed
}
