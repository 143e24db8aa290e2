package interpolator

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * The easing of the reader's view animations: starts fast and settles slowly (Material standard
 * curve).
 */
class ViewInterpolator : Interpolator by FastOutSlowInInterpolator()
