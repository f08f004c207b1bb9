package validation

import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureType
import com.ixbevia.data.featureflag.errors.IncorrectFeatureTypeError

object FeatureFlagValidator {
    /**
     * Throws when a feature is read as another type than it is declared with.
     */
    fun validate(feature: Feature, type: FeatureType) {
        if (feature.type != type) throw IncorrectFeatureTypeError(feature)
    }
}
