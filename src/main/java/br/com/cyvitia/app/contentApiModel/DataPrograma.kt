/*
 * Wraps one Programa, which defaults to a newly constructed instance rather than null.
 */
package br.com.cyvitia.app.contentApiModel

class DataPrograma (var programa: Programa? = Programa())
