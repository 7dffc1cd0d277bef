/*
 * Mutable record linking episode_id and profile_id to duration, stopped_at, views, rating and
 * list.
 */
package br.com.cyvitia.app.dados.models

class Watch(
    var _id: String,
    var episode_id: String,
    var duration: Int,
    var list: Boolean,
    var rating: String,
    var stopped_at: Int,
    var views: Int,
    var profile_id: String
)
