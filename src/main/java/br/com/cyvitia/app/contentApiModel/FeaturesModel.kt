package br.com.cyvitia.app.contentApiModel

import java.io.Serializable

/**
 * Serializable, yet DataFeature must also be serializable or writing this object fails.
 */
class FeaturesModel (var data: DataFeature? = DataFeature()): Serializable
