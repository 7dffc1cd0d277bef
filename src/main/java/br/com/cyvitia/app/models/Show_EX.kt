package br.com.cyvitia.app.models

import java.io.Serializable

/**
 * The show a Season_EX belongs to; nothing reads its fields, so none are mapped.
 */
class Show_EX : Serializable
