/*
 * Carries only hasNextPage, which stays null, not false, until it is set.
 */
package br.com.cyvitia.app.contentApiModel

class PageInfo(
    var hasNextPage: Boolean? = null
)
