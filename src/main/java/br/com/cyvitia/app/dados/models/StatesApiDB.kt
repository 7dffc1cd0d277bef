/*
 * Room entity keeping one row of Long values for each content section, looked up by key;
 * CarrosselDeDestaque is the only value that cannot be reassigned.
 */
package br.com.cyvitia.app.dados.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "stateapis")
data class StatesApiDB(
    @PrimaryKey
    val key: Int,
    val CarrosselDeDestaque: Long,
    var CarrosselCategoria : Long,
    var MaisVistos : Long,
    var Avatar : Long,
    var MaisNovos : Long,
    var DestaquesPrincipal : Long,
    var Regiao : Long

)
