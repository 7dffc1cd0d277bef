/*
 * Serializable entry with nullable fields and a programas list that starts empty, so callers can
 * iterate without a null check.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable
import java.util.ArrayList

class CarrosselDeCategorias(
        var id: Int? = null,
        var nome: String? = null,
        var slug: String? = null,
        var imagem: Imagem? = Imagem(),
        var _typename: String? = null,
        var programas: ArrayList<Programas> = arrayListOf()
) : Serializable
