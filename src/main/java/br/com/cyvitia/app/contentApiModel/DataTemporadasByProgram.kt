/*
 * Wraps one Programas; unlike the similar wrappers, programa defaults to null.
 */
package br.com.cyvitia.app.contentApiModel

class DataTemporadasByProgram (var programa: Programas? = null)
