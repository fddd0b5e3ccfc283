package fi.selbenix.maggio.library.ui

import fi.selbenix.maggio.library.model.TabConfiguration

/**
 * A tab's fragment that can tell whether it already shows a given tab configuration, so it can be
 * reused instead of created again.
 */
interface TabConfigEquality {
    fun matches(tabConfiguration: TabConfiguration): Boolean
}
