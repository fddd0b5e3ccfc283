package fi.selbenix.maggio.library.ui

import fi.selbenix.billing.Billing
import fi.selbenix.maggio.library.editions.RequestCompletable
import fi.selbenix.maggio.library.news.SignInCallbacks

/**
 * Takes the token provider's and the no-access alert's requests to the sign-in and purchase flows.
 */
class NavigationCoordinator : SignInCallbacks {
    /**
     * The sign-in stand-in shows no sign-in screen: the request completes, and the token provider
     * then reads whatever token the stand-in holds.
     */
    fun handleLoginRequest(request: RequestCompletable) {
        request.complete()
    }

    /**
     * The sign-in stand-in shows no sign-in screen, so the alert's sign-in has nothing to show.
     */
    override fun onSignIn() {
    }

    /**
     * Buys the edition's product from the billing stand-in, then completes the request.
     */
    fun handlePurchaseRequest(request: RequestCompletable) {
        request.edition?.let { Billing.purchase(it.productTag) }
        request.complete()
    }
}
