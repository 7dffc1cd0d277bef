/*
 * Holds a page of Episodes plus its PageInfo; both start non-null.
 */
package br.com.cyvitia.app.contentApiModel

class EpisodesModel (
    var episodes: ArrayList<Episodes> = arrayListOf(),
    var pageInfo: PageInfo? = PageInfo()
)
