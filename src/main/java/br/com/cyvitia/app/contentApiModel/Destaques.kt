/*
 * Serializable highlight entry: the nested Logo, FundoDePrograma and ClassificacaoEtaria default
 * to new instances, while ids and text default to null.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class Destaques (
    var id: Int? = null,
    var descricao: String? = null,
    var logo: Logo? = Logo(),
    var fundoDePrograma:FundoDePrograma? = FundoDePrograma(),
    var classificacaoEtaria: ClassificacaoEtaria? = ClassificacaoEtaria(),
    var __typename: String = "",
    var slug: String? = null,
    var channelId: Int? = null,
    var nome: String? = null,
    var autoclassificado: Boolean = false,
    var categorias: List<Categorias> = java.util.ArrayList()
) : Serializable
