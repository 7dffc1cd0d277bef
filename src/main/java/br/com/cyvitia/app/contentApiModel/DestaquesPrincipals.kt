/*
 * Serializable list of Destaques that starts empty, with an optional __typename.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class DestaquesPrincipals (
    var destaques: ArrayList<Destaques> = arrayListOf(),
    var __typename: String? = null
) : Serializable
