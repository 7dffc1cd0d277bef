package br.com.cyvitia.app.fragment

import br.com.cyvitia.app.activity.MainActivity

internal class CompareProgressTimeJob(private val fragment: LiveHomeFragment) {
    suspend fun invokeSuspend() {

        // Returns without touching the bars when the fragment is detached and has no activity.
        val activity = fragment.activity as MainActivity? ?: return
        // Both progress bars show the same activity progress value.
        val progress = activity.getProgress()

        fragment.binding.videoTimeProgress.progress = progress
        fragment.binding.videoTimeProgressClose.progress = progress

        // Reload the live data once playback has run past the end of the current program
        if (progress >
            fragment.binding.videoTimeProgress.max + 30) {
            // With max 100, the data reloads only once progress reaches 131 or more.
            activity.getData()
        }

    }


}
