/*
 * Has the same fields as Imagem, except that it uses the double-underscore __typename.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class Logo(
    var id: Int? = null,
    var url: String? = null,
    var __typename: String? = null
) : Serializable
