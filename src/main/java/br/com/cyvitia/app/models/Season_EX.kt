/*
 * Wraps a single Show_EX; serializing it also requires Show_EX to be Serializable.
 */
package br.com.cyvitia.app.models

import java.io.Serializable

class Season_EX(val show: Show_EX) : Serializable
