/*
 * Serializable id, nome and _typename triple, all nullable and defaulting to null.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class ClassificacaoEtaria(
        var id: Int? = null,
        var nome: String? = null,
        var _typename: String? = null) : Serializable
