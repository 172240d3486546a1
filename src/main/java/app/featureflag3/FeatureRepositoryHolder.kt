/*
 * Wraps a FeatureFlagRepository as a FeatureUseCase and adds no members of its own.
 */
package app.featureflag3

import app.featureflag2.FeatureFlagRepository

class FeatureRepositoryHolder(private val featureRepository: FeatureFlagRepository) : FeatureUseCase
