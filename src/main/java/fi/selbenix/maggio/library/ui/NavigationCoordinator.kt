package fi.selbenix.maggio.library.ui

import fi.selbenix.maggio.library.editions.RequestCompletable

/**
 * Takes the token provider's requests to the sign-in and purchase flows.
 */
class NavigationCoordinator {
    fun handleLoginRequest(request: RequestCompletable) {
        throw UnsupportedOperationException("[start]")
    }

    fun handlePurchaseRequest(request: RequestCompletable) {
        throw UnsupportedOperationException("[start]")
    }
}
