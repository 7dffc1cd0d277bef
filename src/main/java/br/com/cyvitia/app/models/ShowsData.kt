/*
 * Wraps a list of Show as results, with data-class equality and copy.
 */
package br.com.cyvitia.app.models

data class ShowsData(val results: List<Show>)
