/*
 * Serializable record with an id, title, release-year string, episode list starting empty, and
 * _typename.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class Temporadas (
    var id: Int? = null,
    var titulo: String? = null,
    var anoDeLancamento: String? = null,
    var episodios: ArrayList<Episodios> = arrayListOf(),
    var _typename: String? = null
) : Serializable
