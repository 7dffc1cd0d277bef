/*
 * Serializable holder for the destaquesPrincipals list, empty by default.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable
import java.util.ArrayList

class DataFeature(
        var destaquesPrincipals: ArrayList<DestaquesPrincipals> = arrayListOf()
) : Serializable
