/*
 * Holds a stopped position and duration for an episode or live item.
 */
package br.com.cyvitia.app.models_v3

class WatchModel(
    var episodeId: String,
    var liveName:String,
    var stopped_at: Int,
    var duration: Int,
    var isLive: Boolean
) {
    /**
     * liveName is not included in this text.
     */
    override fun toString(): String {
        return "id:$episodeId, duration:$duration, stoppedAt:$stopped_at, live:$isLive"
    }
}
