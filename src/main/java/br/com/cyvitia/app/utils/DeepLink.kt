/*
 * Holds a mutable action, id and a flag for whether a deep link is present.
 */
package br.com.cyvitia.app.utils

class DeepLink(
    var action: String,
    var id: String,
    var hasDeepLink: Boolean
)
