/*
 * Builds a suspend block to run in a CoroutineScope: the guide request runs on IO, and the
 * reaction runs on the caller's dispatcher. The completion flag lives in the HomeViewModel scoped
 * to the activity, so every fragment of that activity sees it, and it outlives this fragment's
 * view.
 */
package app.home.fetch

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.home.HomeViewModel
import app.lanravel.fumos.network.api.welcome.WelcomeApi
import app.lanravel.fumos.ui.home.HomeFragment
import app.lanravel.fumos.ui.welcome.WelcomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * The home guide: asks the server whether this user should see the welcome guide (GET /v1/welcome,
 * show_guide) and opens it. Once the server has answered, the guide counts as done; a failed
 * request leaves it for the next start.
 */
fun FetchHomeGuideLambda(fragment: HomeFragment): suspend CoroutineScope.() -> Unit = {
    WelcomeApi.guide()
        .flowOn(Dispatchers.IO)
        .catch { }
        .collect { showGuide ->
            ViewModelProvider(fragment.requireActivity())[HomeViewModel::class.java].isHomeGuideCompleted = true
            // Starts WelcomeActivity only on a true answer, after the flag has already been set,
            // so coming back from the guide finds it completed.
            if (showGuide) {
                fragment.startActivity(Intent(fragment.requireContext(), WelcomeActivity::class.java))
            }
        }
}
