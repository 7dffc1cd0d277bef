/*
 * Wraps a DataTemporadasByProgram payload in a nullable data field, created non-null by default.
 */
package br.com.cyvitia.app.contentApiModel

class TemporadasByProgramModel(
    var data: DataTemporadasByProgram? = DataTemporadasByProgram()
)
