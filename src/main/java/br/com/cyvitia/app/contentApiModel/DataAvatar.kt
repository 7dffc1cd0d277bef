/*
 * Serializable holder for an avatars list that starts empty rather than null.
 */
package br.com.cyvitia.app.contentApiModel

import java.io.Serializable
import java.util.ArrayList

class DataAvatar(
        var avatars: ArrayList<Avatars> = arrayListOf()
) : Serializable
