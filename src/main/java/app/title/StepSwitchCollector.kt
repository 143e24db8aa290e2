/*
 * Switches the welcome preferences screen between steps as step indices are emitted to it. Index 0
 * places the step-one fragment in its container. Index 1 slides step one out to the left while the
 * step-two fragment is placed in the second container and slides in from the right, with both
 * animations lasting 200 ms. Any other index finishes the activity. Both fragments go through the
 * fragment's parentFragmentManager.
 */
package app.title

import android.view.View
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesFragment
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesStep1Fragment
import app.lanravel.fumos.ui.welcome.WelcomeUserPreferencesStep2Fragment
import kotlinx.coroutines.flow.FlowCollector
import li.etc.skycommons.os.FragmentHelper

class StepSwitchCollector(private val fragment: WelcomeUserPreferencesFragment) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        with(WelcomeUserPreferencesFragment) {
            with(fragment) {
                when (value) {
                    0 -> {
                        FragmentHelper.create(parentFragmentManager).replace(
                            FragmentHelper.withFragmentClass(
                                binding.step1FragmentContainer.id,
                                requireActivity().classLoader,
                                WelcomeUserPreferencesStep1Fragment::class.java,
                            ).withUnique(true),
                        )
                    }

                    1 -> {
                        // Moving by the negative full width puts the container just off the left
                        // edge; with a width of 1080 it ends at -1080f.
                        binding.step1FragmentContainer.animate().translationX(-binding.step1FragmentContainer.width.toFloat())
                            .setDuration(200).start()
                        FragmentHelper.create(parentFragmentManager).replace(
                            FragmentHelper.withFragmentClass(
                                binding.step2FragmentContainer.id,
                                requireActivity().classLoader,
                                WelcomeUserPreferencesStep2Fragment::class.java,
                            ).withUnique(true),
                        )
                        // The offset is set before the container becomes visible, so step two
                        // first appears off the right edge rather than at its final spot.
                        binding.step2FragmentContainer.run {
                            translationX = width.toFloat()
                            visibility = View.VISIBLE
                        }
                        // Animating back to 0 slides step two into place at the same time as step
                        // one leaves.
                        binding.step2FragmentContainer.animate().translationX(0f).setDuration(200).start()
                    }

                    else -> {
                        // Any value other than 0 or 1, such as 2 or -1, ends the flow of steps by
                        // closing the activity.
                        requireActivity().finish()
                    }
                }
            }
        }
    }
}
