/*
 * Callback contract through which a handler receives an EpisodeContentFrag to play, share or apply
 * a list action to.
 */
package br.com.cyvitia.app.adapter

import br.com.cyvitia.app.models_v3.EpisodeContentFrag

interface OnClickEvent {
    fun startVideo(episodesModel: EpisodeContentFrag)
    fun onClickShare(episodesModel: EpisodeContentFrag)
    fun onClickList(episodesModel: EpisodeContentFrag)
}
