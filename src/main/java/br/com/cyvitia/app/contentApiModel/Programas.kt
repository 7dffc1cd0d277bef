/*
 * Reduced program record with a subset of Programa's fields, lacking logo, trailer, timestamps,
 * mensagemCustomizada and justificativaClassificacaoEtaria, but marked Serializable.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

/**
 * Both lists start empty and non-null, so callers can add to them without null checks.
 */
class Programas(
    var id: Int? = null,
    var nome: String? = null,
    var slug: String? = null,
    var descricao: String? = null,
    var autoclassificado: Boolean? = null,
    var thumb: Thumb? = Thumb(),
    var fundoDePrograma: FundoDePrograma? = FundoDePrograma(),
    var _typename: String? = null,
    var classificacaoEtaria: ClassificacaoEtaria? = ClassificacaoEtaria(),
    var categorias: ArrayList<Categorias> = ArrayList(),
    var temporadas: ArrayList<Temporadas> = ArrayList()
) : Serializable
