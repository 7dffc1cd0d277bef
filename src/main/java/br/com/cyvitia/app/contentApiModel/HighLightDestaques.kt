/*
 * Plain mutable holder for one highlight entry, with every field nullable and given a default.
 */
package br.com.cyvitia.app.contentApiModel

/**
 * thumb and classificacaoEtaria start as empty objects, not null.
 */
class HighLightDestaques(
    var id: Int? = null,
    var descricao: String? = null,
    var thumb: Thumb? = Thumb(),
    var classificacaoEtaria: ClassificacaoEtaria? = ClassificacaoEtaria(),
    var __typename: String? = null,
    var titulo: String? = null,
    var nome: String? = null,
    var link: String? = null,
    var slug: String? = null,
    var channelId: Int? = null
)
