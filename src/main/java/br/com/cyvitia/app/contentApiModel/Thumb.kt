/*
 * Serializable image record holding an id, url and _typename, all nullable and defaulting to null.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class Thumb(
        var id: Int? = null,
        var url: String? = null,
        var _typename: String? = null
) : Serializable
