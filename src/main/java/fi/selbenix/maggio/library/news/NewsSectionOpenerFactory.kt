/*
 * An empty marker interface that declares no members to implement.
 */
package fi.selbenix.maggio.library.news

interface NewsSectionOpenerFactory
