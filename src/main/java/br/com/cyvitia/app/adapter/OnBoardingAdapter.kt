/*
 * Pages through an onboarding sequence whose items are plain integers that double as view types:
 * 1, 2 and 3 pick their own layouts, and any other value picks the fourth. Pages 2 to 4 each play
 * one looping video from the app's raw resources, and the fourth page's button reports "close" to
 * the listener. currentPageSelected records a position and rebinds that page, which sets its video
 * up again.
 */
package br.com.cyvitia.app.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import br.com.cyvitia.app.R

import com.google.android.material.button.MaterialButton

class OnBoardingAdapter(
    var listOriginal: List<Int>,
    private val mOnItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Recorded in onCreateViewHolder and used for the package name in each video URI.
     */
    private var context: Context? = null

    var currentPositionSelected = 0

    /**
     * getItemViewType and getItemCount read this list, not listOriginal.
     */
    var list: List<Int> = listOriginal

    interface OnItemClickListener {
        fun onBoardingItemClick(action: String)
    }

    /**
     * The stored value is the view type itself, so a list like [1, 2, 3, 4] yields four different
     * pages.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position]
    }

    inner class OnBoarding1Holder(view: View) : RecyclerView.ViewHolder(view)

    inner class OnBoarding2Holder(view: View) : RecyclerView.ViewHolder(view) {
        var video: VideoView

        init {
            video = view.findViewById(R.id.video)

        }
    }

    inner class OnBoarding3Holder(view: View) : RecyclerView.ViewHolder(view) {
        var video: VideoView

        init {
            video = view.findViewById(R.id.video)
        }
    }

    inner class OnBoarding4Holder(view: View) : RecyclerView.ViewHolder(view) {
        var btnClose: MaterialButton
        var video: VideoView

        init {
            btnClose = view.findViewById(R.id.btn_done)
            video = view.findViewById(R.id.video)

            btnClose.setOnClickListener {
                // Sends the fixed action "close"; no position is passed.
                mOnItemClickListener.onBoardingItemClick("close")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return when (viewType) {
            1 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.fragment_onboarding1, parent, false)
                OnBoarding1Holder(view)
            }
            2 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.fragment_onboarding2, parent, false)
                OnBoarding2Holder(view)
            }
            3 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.fragment_onboarding3, parent, false)
                OnBoarding3Holder(view)
            }
            else -> {
                // Any value other than 1, 2 or 3, including 4, lands here.
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(R.layout.fragment_onboarding4, parent, false)
                OnBoarding4Holder(view)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val viewType = viewHolder.itemViewType

        // Types outside 1 to 4 match no branch and are left unbound.
        when (viewType) {
            1 -> {
                val holder = viewHolder as OnBoarding1Holder

            }
            2 -> {
                val holder = viewHolder as OnBoarding2Holder

                // An android.resource URI that addresses the raw file by package name and resource
                // id.
                val uri =
                    Uri.parse("android.resource://" + context?.packageName + "/" + R.raw.ob_sessao_momento)
                holder.video.setVideoURI(uri)
                // Keeps the video surface behind the window instead of drawing it over other
                // views.
                holder.video.setZOrderOnTop(false)
                // Called before preparation. VideoView holds the request and plays once prepared,
                // while the listener only turns looping on.
                holder.video.start()
                holder.video.setOnPreparedListener { mp -> mp.isLooping = true }
            }
            3 -> {
                val holder = viewHolder as OnBoarding3Holder

                val uri =
                    Uri.parse("android.resource://" + context?.packageName + "/" + R.raw.ob_conteudo_personalizado)
                holder.video.setVideoURI(uri)
                holder.video.setZOrderOnTop(false)
                // Here playback starts only after preparation, once looping is set.
                holder.video.setOnPreparedListener { mp ->
                    mp.isLooping = true
                    holder.video.start()
                }
            }
            4 -> {
                val holder = viewHolder as OnBoarding4Holder

                val uri =
                    Uri.parse("android.resource://" + context?.packageName + "/" + R.raw.ob_compartilhe_emocoes)
                holder.video.setVideoURI(uri)
                holder.video.setZOrderOnTop(false)
                holder.video.setOnPreparedListener { mp ->
                    mp.isLooping = true
                    holder.video.start()
                }
            }

        }
    }

    override fun getItemCount() = list.size

    /**
     * Rebinding the page runs onBindViewHolder again, which sets up and restarts its video.
     */
    fun currentPageSelected(position: Int) {
        currentPositionSelected = position
        notifyItemChanged(position)
    }
}
