package fi.selbenix.maggio.library.ui

import fi.selbenix.billing.Billing
import fi.selbenix.maggio.library.editions.RequestCompletable

/**
 * Takes the token provider's requests to the sign-in and purchase flows.
 */
class NavigationCoordinator {
    /**
     * The sign-in stand-in shows no sign-in screen: the request completes, and the token provider
     * then reads whatever token the stand-in holds.
     */
    fun handleLoginRequest(request: RequestCompletable) {
        request.complete()
    }

    /**
     * Buys the edition's product from the billing stand-in, then completes the request.
     */
    fun handlePurchaseRequest(request: RequestCompletable) {
        request.edition?.let { Billing.purchase(it.productTag) }
        request.complete()
    }
}
