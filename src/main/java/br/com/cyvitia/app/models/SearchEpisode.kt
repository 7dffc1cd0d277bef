/*
 * Carries one episode search result; every property is a required constructor argument with no
 * default.
 */
package br.com.cyvitia.app.models

/**
 * A plain class rather than a data class, so instances compare by reference.
 */
class SearchEpisode(var nome: String,
                    var youtubeId: String,
                    var slug: String,
                    var title: String,
                    var classificacaoEtaria: String,
                    var autoclassificado: Boolean,
                    var thumb: String,
                    var id: String)
