/*
 * Read-only, nullable platform name and url plus fields named hls and dash; not Serializable.
 */
package br.com.cyvitia.app.contentApiModel

class VideoPlatform(
    val platform: String? = null,
    val url: String? = null,
    val hls: String? = null,
    val dash: String? = null
)
