/*
 * Wraps a DataShowByCategorie, which defaults to an empty instance rather than null.
 */
package br.com.cyvitia.app.contentApiModel

class ShowByCategorieModel(
    var data: DataShowByCategorie? = DataShowByCategorie()
)
