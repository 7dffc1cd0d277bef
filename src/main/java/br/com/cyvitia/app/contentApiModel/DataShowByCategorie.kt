/*
 * Wraps one Categoria, which defaults to a newly constructed instance, not null.
 */
package br.com.cyvitia.app.contentApiModel

class DataShowByCategorie (var categoria: Categoria? = Categoria())
