package fi.selbenix.common.privacypolicy

/**
 * The user's privacy policy consent.
 */
interface PrivacyPolicyConsentInterface
