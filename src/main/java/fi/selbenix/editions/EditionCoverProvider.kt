package fi.selbenix.editions

/**
 * The cover images of editions.
 */
interface EditionCoverProvider
