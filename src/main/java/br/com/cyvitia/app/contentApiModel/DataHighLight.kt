/*
 * Holder for the carrosselDeDestaques list, empty by default and not Serializable.
 */
package br.com.cyvitia.app.contentApiModel

import java.util.ArrayList

class DataHighLight(
        var carrosselDeDestaques: ArrayList<CarrosselDeDestaques> = arrayListOf())
