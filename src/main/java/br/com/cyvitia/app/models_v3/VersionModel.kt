/*
 * Pairs an update type with the current version string; Serializable.
 */
package br.com.cyvitia.app.models_v3

import java.io.Serializable

class VersionModel(
    var tipoUpdate: String,
    var versaoAtual: String
) : Serializable
