/*
 * Serializable background record whose fields all default to null.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class FundoDePrograma (
    var id: Int? = null,
    var url: String? = null,
    var _typename: String? = null
) : Serializable
