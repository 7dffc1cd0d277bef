/*
 * Holds seven strings; all except CarrosselDeDestaque can be reassigned after construction.
 */
package br.com.cyvitia.app.models

class StatesAPIModel(
    val CarrosselDeDestaque: String,
    var CarrosselCategoria: String,
    var MaisVistos: String,
    var Avatar: String,
    var MaisNovos: String,
    var DestaquesPrincipal: String,
    var Regiao: String) {
}
