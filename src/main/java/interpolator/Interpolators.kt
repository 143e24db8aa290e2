package interpolator

import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

/** Moves and fades of on-screen views: the material standard curve. */
typealias ViewInterpolator = FastOutSlowInInterpolator

/** Things coming in (the large photo opening): decelerating into place. */
typealias EnterInterpolator = LinearOutSlowInInterpolator

/** Things leaving (the large photo closing): accelerating away. */
typealias ExitInterpolator = FastOutLinearInInterpolator
