/*
 * Serializable id, nome and _typename triple, all nullable and null by default.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class Categorias(
        var id: Int? = null,
        var nome: String? = null,
        var _typename: String? = null) : Serializable
