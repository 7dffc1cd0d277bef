/*
 * Holds one region's settings as nullable strings, ints and flags.
 */
package br.com.cyvitia.app.contentApiModel

/**
 * isDefaultRegion alone is non-nullable and reads false when unset, so a missing value looks the
 * same as an explicit false.
 */
class RegionsModel(
    var Id: Int? = null,
    var deleted: Boolean? = null,
    var graphId: String? = null,
    var _v: Int? = null,
    var adunit: String? = null,
    var createdAt: String? = null,
    var idPlaylistKaltura: String? = null,
    var isDefaultRegion: Boolean = false,
    var ks: String? = null,
    var mediaPlayer: String? = null,
    var mobileVideoId: String? = null,
    var name: String? = null,
    var player: String? = null,
    var updatedAt: String? = null,
    var videoId: String? = null,
    var source: String? = null
)
