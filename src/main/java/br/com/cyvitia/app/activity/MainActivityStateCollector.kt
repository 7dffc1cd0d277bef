/*
 * Maps each LiveHome UI state emitted by the view model onto the player views and the live-home
 * fragment. Channel loading and channel success change the visibility of views on the static
 * MainActivity binding. Success also passes its data to the fragment's EPG display and switches
 * the player to LIVE. EPG states reach the fragment only while it is added, so states that arrive
 * when it is not added are dropped. Every state not matched by a branch puts the player into
 * ERROR.
 */
package br.com.cyvitia.app.activity

import android.view.View
import br.com.cyvitia.app.activity.model.LiveHomeViewModel
import br.com.cyvitia.app.fragment.LiveHomeFragment
import br.com.cyvitia.app.utils.Utils
import kotlinx.coroutines.flow.FlowCollector

internal class MainActivityStateCollector(
    private val activity: MainActivity
) : FlowCollector<LiveHomeViewModel.LiveHomeUiState> {

    override suspend fun emit(state: LiveHomeViewModel.LiveHomeUiState) {
        when (state) {
            is LiveHomeViewModel.LiveHomeUiState.ChannelsLoading -> {
                MainActivity.binding.playerError.visibility = View.GONE
                MainActivity.binding.loadingPlayer.visibility = View.VISIBLE
            }

            is LiveHomeViewModel.LiveHomeUiState.ChannelsSuccess -> {
                // The error and retry views are hidden, while loadingPlayer keeps whatever
                // visibility it had.
                MainActivity.binding.playerError.visibility = View.GONE
                MainActivity.binding.btRetryMini.visibility = View.GONE
                // When data is null, the fragment update is skipped, but the LIVE state and the
                // control refresh below still run.
                state.data?.let {
                    if (activity.liveHome.isAdded) {
                        (activity.liveHome as LiveHomeFragment).epgSuccess(it)
                    }
                }
                activity.model.playerStates = Utils.PlayerStates.LIVE
                activity.setControlsPlayer()
            }


            is LiveHomeViewModel.LiveHomeUiState.EpgLoading -> {
                if (activity.liveHome.isAdded) {
                    (activity.liveHome as LiveHomeFragment).epgLoading()
                }

            }

            is LiveHomeViewModel.LiveHomeUiState.EpgSuccess -> {
                state.data?.let {
                    if (activity.liveHome.isAdded) {
                        (activity.liveHome as LiveHomeFragment).epgSuccess(it)
                    }
                }
            }

            is LiveHomeViewModel.LiveHomeUiState.EpgError -> {
                if (activity.liveHome.isAdded) {
                    (activity.liveHome as LiveHomeFragment).epgError()
                }
            }

            else -> {
                // Catches every remaining state and cancels the fragment's job after casting
                // liveHome.
                activity.model.playerStates = Utils.PlayerStates.ERROR
                (activity.liveHome as LiveHomeFragment).cancelJob()
                activity.setControlsPlayer()
            }
        }
    }
}
