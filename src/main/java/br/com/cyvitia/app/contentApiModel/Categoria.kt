/*
 * Same fields as CarrosselDeCategorias but not Serializable; programas starts as an empty list.
 */
package br.com.cyvitia.app.contentApiModel

import java.util.ArrayList

class Categoria(
        var id: Int? = null,
        var nome: String? = null,
        var slug: String? = null,
        var imagem: Imagem? = Imagem(),
        var _typename: String? = null,
        var programas: ArrayList<Programas> = arrayListOf()
)
