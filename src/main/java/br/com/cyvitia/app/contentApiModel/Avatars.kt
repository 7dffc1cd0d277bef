/*
 * Serializable avatar entry; every field is nullable, and imagem starts as an empty Imagem rather
 * than null.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class Avatars(
        var id: Int? = null,
        var uid: String? = null,
        var nome: String? = null,
        var imagem: Imagem? = Imagem(),
        var _typename: String? = null,
        var default: Boolean? = null
) : Serializable
