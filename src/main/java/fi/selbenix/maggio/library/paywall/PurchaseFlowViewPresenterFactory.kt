/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package fi.selbenix.maggio.library.paywall

interface PurchaseFlowViewPresenterFactory
