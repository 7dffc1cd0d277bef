/*
 * Pairs an episode id with an action string, both read-only.
 */
package br.com.cyvitia.app.models

class AddListData(
    val episodeId:String,
    val action:String
) {
}
