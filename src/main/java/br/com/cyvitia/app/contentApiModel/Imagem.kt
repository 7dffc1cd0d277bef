/*
 * Serializable holder for an id and url, with every field defaulting to null.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class Imagem(
    var id: Int? = null,
    var url: String? = null,
    var _typename: String? = null
) : Serializable
