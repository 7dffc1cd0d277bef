/*
 * Wraps a DataTitle payload in a nullable data field that starts as a new DataTitle.
 */
package br.com.cyvitia.app.contentApiModel

class TitlesModel(
    var data: DataTitle? = DataTitle()
)
