/*
 * Holds a page of Programas plus its PageInfo; both default to non-null values.
 */
package br.com.cyvitia.app.contentApiModel

class DataTitle (
    var programas: ArrayList<Programas> = arrayListOf(),
    var pageInfo: PageInfo? = PageInfo()
)
