/*
 * Describes one avatar; only name can change after construction.
 */
package br.com.cyvitia.app.dados.models

class AvatarItem (val id:String,
                  var name:String,
                  val image_url:String,
                  val uid:String,
                  val default:Boolean)
