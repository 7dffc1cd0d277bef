/*
 * Holds a HighLightDestaques list, empty by default, and a nullable __typename.
 */
package br.com.cyvitia.app.contentApiModel

import java.util.ArrayList

class CarrosselDeDestaques(
    var destaques: ArrayList<HighLightDestaques> = arrayListOf(),
    var __typename: String? = null
)
