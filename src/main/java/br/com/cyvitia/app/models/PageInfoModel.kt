/*
 * Carries a nullable hasNextPage flag, so readers must handle null as well as true and false.
 */
package br.com.cyvitia.app.models

class PageInfoModel(
    var hasNextPage: Boolean?
) {
}
