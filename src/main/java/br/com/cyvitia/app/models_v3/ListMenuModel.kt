package br.com.cyvitia.app.models_v3

/**
 * One row of the account menu: type 0 opens url, 1 is exit, any other value shows name only.
 */
class ListMenuModel(
    var type: Int,
    var name: String,
    var url: String
)
