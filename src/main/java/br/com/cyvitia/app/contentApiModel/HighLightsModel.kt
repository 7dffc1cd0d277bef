/*
 * Wraps a DataHighLight, which defaults to an empty instance rather than null.
 */
package br.com.cyvitia.app.contentApiModel

class HighLightsModel(
    var data: DataHighLight? = DataHighLight()
)
