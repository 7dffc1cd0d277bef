package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

/**
 * Root of the highlights query response; data starts as an empty DataFeature.
 */
class FeaturesModel (var data: DataFeature? = DataFeature()): Serializable
