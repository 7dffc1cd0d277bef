/*
 * Describes one category; id and image_url are fixed, while name, slug and programs can change.
 */
package br.com.cyvitia.app.dados.models

class CategoryItem (val id:String,
                    var name:String,
                    var slug:String,
                    val image_url:String,
                    var programs:List<Programs>?)
