/*
 * Shows the programs of one category in a grid and loads them through a view model. onCreateView
 * reads the category id and title from the arguments. bindView then attaches an adapter over an
 * empty list and shows the argument title. setupEvent requests the shows and observes the view
 * model's events. A non-empty result swaps in the returned name and programs, logs a screen view
 * and hides the shimmer placeholder. An empty result or a failure other than "timeout" opens a
 * dialog whose button leaves the screen, while a timeout only shows a snackbar.
 */
package br.com.cyvitia.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView

import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.factory.CategoriesFactory
import br.com.cyvitia.app.activity.model.CategoriesViewModel
import br.com.cyvitia.app.adapter.GridViewCategoriesShowsAdapter
import br.com.cyvitia.app.contentApiModel.Programas
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.Utils

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class CategoriesFragment : BaseFragment(), GridViewCategoriesShowsAdapter.OnClickEvent {
    private var gridView : GridView? = null
    private var adapter: GridViewCategoriesShowsAdapter? = null
    private var listEpisodes : MutableList<Programas>? = null
    private var titleCategorie = ""
    private var shimmerList: ShimmerRecyclerView? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var tvPlaceHolder: TextView? = null

    /**
     * Built on first access, which happens in setupEvent, by calling the factory's create
     * directly.
     */
    private val model : CategoriesViewModel by lazy {
        CategoriesFactory().create(CategoriesViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mFirebaseAnalytics = Firebase.analytics
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view must exist before bindView runs, because setupEvent's observer writes into the
        // views and adapter that bindView stores.
        val view = inflater!!.inflate(R.layout.fragment_categorie, container, false)

        // requireArguments throws if the fragment was created without a bundle; a missing key
        // falls back to an empty string, which is then passed as the id unchanged.
        val show_id = requireArguments().getString("category_id", "")
        // Read before bindView so the header can show this title until the loaded category name
        // replaces it.
        titleCategorie = requireArguments().getString("title_categorie", "")

        bindView(view)
        setupEvent(show_id)

        return view
    }

    private fun bindView(view: View) {
        gridView = view.findViewById(R.id.list_shows)
        val btnBack = view.findViewById<MaterialButton>(R.id.btn_back)
        shimmerList = view.findViewById(R.id.shimmer_view_cards)
        tvPlaceHolder = view.findViewById(R.id.title)

        gridView?.run {
            numColumns = resources.getInteger(R.integer.collum_grid_card)
            columnWidth = 80
        }

        tvPlaceHolder?.run {
            text = titleCategorie
        }

        // In Kotlin on the JVM, mutableListOf returns an ArrayList, so the cast below succeeds;
        // the adapter stays null if the fragment has no context yet.
        listEpisodes = mutableListOf()
        adapter = context?.let {
            GridViewCategoriesShowsAdapter(
                it,
                R.layout.show_card_item, listEpisodes as ArrayList<Programas>
            )
        }

        gridView?.adapter = adapter

        adapter?.setListener(this)

        btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupEvent(showId: String) {
        model.getShowsById(showId)

        // Tied to viewLifecycleOwner, so events stop reaching this observer once the view is
        // destroyed and no stale views are touched.
        model.viewEvent.observe(viewLifecycleOwner) { it ->
            when (it) {
                is BackendEvent.GetCategoriesByIdEvent -> {
                    // True only when shows and its programas list are both non-null and the list
                    // has at least one item; a null shows, a null list or an empty list all take
                    // the error branch.
                    if (it.shows?.programas?.isNullOrEmpty() == false) {
                        if (context != null) {
                            tvPlaceHolder?.run {
                                text = it.shows.nome
                            }

                            // For example, a slug of "news" logs the screen name "/playlist/news".
                            val itemName: String = "/playlist/" + it.shows.slug
                            Utils.setCurrentScreen(mFirebaseAnalytics, itemName)

                            gridView?.run {
                                visibility = View.VISIBLE
                            }

                            adapter?.showsList = it.shows.programas
                            // Needed after replacing the list, or the grid keeps drawing the old,
                            // initially empty data.
                            adapter?.notifyDataSetChanged()

                            shimmerList?.visibility = View.GONE
                        }
                    } else {
                        shimmerList?.visibility = View.GONE

                        showMessage(
                            getString(R.string.text_ops),
                            getString(R.string.text_error_contents),
                            getString(R.string.text_ok),
                            "",
                            null,
                            { dialog, _ ->
                                dialog.dismiss()
                                // Leaving by popping the back stack means an empty category never
                                // stays on screen behind the dismissed dialog.
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        )
                    }
                }

                is BackendEvent.FailGetCategoriesById -> {
                    // Only the exact string "timeout" gets the snackbar and keeps the user on this
                    // screen; any other failure text closes it through the dialog.
                    if (it.response == "timeout") {
                        val root = activity?.findViewById(android.R.id.content) as View?
                        root?.let { view ->
                            Utils.onSnackError(
                                requireContext(),
                                view,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132")
                        }
                    } else {
                        showMessage(
                            getString(R.string.text_ops),
                            getString(R.string.text_error_contents),
                            getString(R.string.text_ok),
                            "",
                            null,
                            { dialog, _ ->
                                dialog.dismiss()
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        )
                    }

                    // Runs after both failure branches, so the loading placeholder never stays
                    // visible after an error.
                    shimmerList?.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    override fun CategorieItemClick(event: String, categorieItem: Programas) {
        // Hands the clicked program's slug and id, as strings, to Utils to open the program.
        Utils.openProgram(activity, categorieItem.slug.toString(), categorieItem.id.toString())

    }
}
