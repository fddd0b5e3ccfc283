/*
 * One cancel method, implemented by work that can be stopped, such as URLDownload.
 */
package fi.selbenix.common.interfaces

interface Cancelable {
    fun cancel()
}
