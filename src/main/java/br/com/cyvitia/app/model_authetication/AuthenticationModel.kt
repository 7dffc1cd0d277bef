/*
 * Holds one user's account and session data in a mutable, Serializable record covering identity,
 * profile, consent flags, linked ids and tokens.
 */
package br.com.cyvitia.app.model_authetication

import java.io.Serializable

/**
 * Every property is non-null and has no default, so each value must be supplied at construction,
 * even as an empty string.
 */
class AuthenticationModel(
    var id:String,
    var action:String,
    var emailStatus: String,
    var email:String,
    var password:String,
    var firstName:String,
    var lastName:String,
    var city:String,
    var state:String,
    var gender:String,
    var newsletter:Boolean,
    var terms:Boolean,
    var refreshToken:String,
    var status:String,
    var googleId:String,
    var facebookId:String,
    var cpf:String,
    var sbtVideoId:String,
    var birthdate:String,
    var accessToken:String,
    var authenticated:Boolean,
    var hasPassword:Boolean,


) : Serializable {
}
