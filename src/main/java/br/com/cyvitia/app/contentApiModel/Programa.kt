/*
 * Full program record: scalar fields default to null, while logo, fundoDePrograma, thumb and
 * classificacaoEtaria default to empty instances. categorias and temporadas default to empty,
 * non-null lists.
 */
package br.com.cyvitia.app.contentApiModel

/**
 * Unlike Programas, this class is not Serializable.
 */
class Programa(
    var id: Int? = null,
    var nome: String? = null,
    var slug: String? = null,
    var mensagemCustomizada: String? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var descricao: String? = null,
    var trailer: String? = null,
    var autoclassificado: Boolean? = null,
    var justificativaClassificacaoEtaria: String? = null,
    var logo: Logo? = Logo(),
    var fundoDePrograma: FundoDePrograma? = FundoDePrograma(),
    var thumb: Thumb? = Thumb(),
    var _typename: String? = null,
    var classificacaoEtaria: ClassificacaoEtaria? = ClassificacaoEtaria(),
    var categorias: ArrayList<Categorias> = ArrayList(),
    var temporadas: ArrayList<Temporadas> = ArrayList()
)
