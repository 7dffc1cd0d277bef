/*
 * Carries one show search result, with all four fields required.
 */
package br.com.cyvitia.app.models

/**
 * Not a data class, so equality is by reference.
 */
class SearchShow(var nome: String,
                 var thumb: String,
                 var slug_show: String,
                 var id: String)
