/*
 * Tracks a scroll position against a total, with endHasBeenReached false until set.
 */
package br.com.cyvitia.app.models

class PageScroll(
    var total:Int,
    var currentItem:Int,
    var endHasBeenReached:Boolean = false
) {

}
