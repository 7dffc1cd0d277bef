/*
 * Plain, non-persisted holder of a program's id, image URL, name and slug.
 */
package br.com.cyvitia.app.dados.models

class Programs(
    var id: String,
    val image_url: String,
    val nome: String,
    var slug: String
)
