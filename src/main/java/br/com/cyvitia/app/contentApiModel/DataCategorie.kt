/*
 * Serializable holder for the carrosselDeCategorias list, empty by default.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable
import java.util.ArrayList

class DataCategorie(
        var carrosselDeCategorias: ArrayList<CarrosselDeCategorias> = arrayListOf()
) : Serializable
