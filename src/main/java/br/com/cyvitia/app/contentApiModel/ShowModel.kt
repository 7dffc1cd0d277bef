/*
 * Wraps a DataPrograma, which defaults to an empty instance rather than null.
 */
package br.com.cyvitia.app.contentApiModel

class ShowModel(
    var data: DataPrograma? = DataPrograma()
)
