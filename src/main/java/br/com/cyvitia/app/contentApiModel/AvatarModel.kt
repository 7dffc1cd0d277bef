/*
 * Top-level wrapper for an avatars response, with data defaulting to an empty DataAvatar.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

class AvatarModel(
        var data: DataAvatar? = DataAvatar()
) : Serializable
