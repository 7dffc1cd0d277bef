/*
 * Top-level wrapper for categories, with data defaulting to an empty DataCategorie.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class CategoriesModel(
        var data: DataCategorie? = DataCategorie()
) : Serializable
