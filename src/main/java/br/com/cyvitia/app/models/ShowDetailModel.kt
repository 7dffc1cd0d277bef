/*
 * Plain holder of a show's display data built from content-API types, with only constructor
 * properties and no behaviour.
 */
package br.com.cyvitia.app.models

import br.com.cyvitia.app.contentApiModel.Categorias
import br.com.cyvitia.app.contentApiModel.FundoDePrograma
import br.com.cyvitia.app.contentApiModel.Logo

/**
 * Only the temporada fields and hasTemporada are var, so they can change after construction;
 * idadeLimit and autoClassification may be null, and as a non-data class equality is by reference.
 */
class ShowDetailModel (val name: String,
                       var temporada_index: Int,
                       var temporada_name: String,
                       var hasTemporada: Boolean,
                       val bg_show: FundoDePrograma,
                       val logo_show: Logo,
                       val classificacaoEtaria: Boolean,
                       val classif: String,
                       val idadeLimit: Int?,
                       val categories: List<Categorias>,
                       val autoClassification: Boolean?,
                       val description: String,
                       val slug: String)
