/*
 * Displays one show's landing screen. It loads the show by slug and falls back to loading it by
 * id, then fetches the user's episode progress. From that progress it decides whether the main
 * button starts the first episode or continues a partly watched or following one. Requests go
 * through ShowViewModel, and answers come back as BackendEvent values on its viewEvent, which
 * three observers in setupEvents split by type. The show, its seasons, the selected season index
 * and the keep-watching entry are shared fields that the observers, getNextEpisode, bindKeepWatch
 * and setNoWatching all rewrite, so the order in which events arrive decides what the header
 * shows. Episode lists reach the pager through UserData LiveData rather than through direct
 * adapter calls.
 */
package br.com.cyvitia.app.fragment

import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.cyvitia.app.MyApplication
import br.com.cyvitia.app.R
import br.com.cyvitia.app.activity.MainActivity
import br.com.cyvitia.app.activity.model.ShowViewModel
import br.com.cyvitia.app.adapter.SelectorSeasonAdapter
import br.com.cyvitia.app.adapter.ShowPageAdapter
import br.com.cyvitia.app.contentApiModel.Categorias
import br.com.cyvitia.app.contentApiModel.Episodios
import br.com.cyvitia.app.contentApiModel.Programa
import br.com.cyvitia.app.contentApiModel.Temporadas
import br.com.cyvitia.app.databinding.FragmentShowBinding
import br.com.cyvitia.app.models.DetailsListShow
import br.com.cyvitia.app.models.EpisodeWatching
import br.com.cyvitia.app.models.EpisodesShowModel
import br.com.cyvitia.app.models_v3.EpisodeContentFrag
import br.com.cyvitia.app.models_v3.EpisodeVideoModel
import br.com.cyvitia.app.models_v3.SeasonItem
import br.com.cyvitia.app.utils.AppPreferences
import br.com.cyvitia.app.utils.BackendEvent
import br.com.cyvitia.app.utils.FixAppBarLayoutBehavior
import br.com.cyvitia.app.utils.MyBroadcastReceiver
import br.com.cyvitia.app.utils.UserData
import br.com.cyvitia.app.utils.Utils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Listens to app bar offsets so the season selector can move between the header and the toolbar.
 * Also receives the season adapter's click callback, which changes the season whose episodes are
 * listed.
 */
class ShowFragment : Fragment(), AppBarLayout.OnOffsetChangedListener,
    SelectorSeasonAdapter.OnViewClicked {
    /**
     * Assigned in onCreateView before bindView and setupEvents run, so any access before that
     * throws.
     */
    private lateinit var binding: FragmentShowBinding
    /**
     * Kept so that onViewCliked can dismiss the sheet opened by openTemporadas; each call to
     * openTemporadas replaces it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Built in bindView with listDetails passed in, so later edits to listDetails followed by
     * notifyItemChanged(1) refresh the details tab.
     */
    var viewPagerAdapter: ShowPageAdapter? = null
    /**
     * Comes from the arguments and is replaced by the slug from a GetShowByIdEvent answer.
     */
    private var showSlug: String = ""
    /**
     * Starts as the argument id and is overwritten with the id of whichever show answer is bound,
     * so later episode reloads use the backend's id.
     */
    private var showId: String = ""
    /**
     * Set only after a show has been bound, so onResume uses a non-empty value as the sign that
     * episode progress can be requested.
     */
    private var showId_: String = ""
    /**
     * Index into temporadas of the season in use. It is moved by keep-watch lookups,
     * getEpisodeIndex, the advance to a next season in getNextEpisode and the season picker, and
     * setNoWatching resets it to 0. Several places read temporadas!![indexSeason] directly, so it
     * must stay within the season list's bounds.
     */
    var indexSeason = 0
    /**
     * Raw season list of the bound show. It is null until a show answer arrives, and while it is
     * null the episodes observer picks no keep-watch entry.
     */
    var temporadas: List<Temporadas>? = null
    /**
     * Episode that the watch button opens. It survives between clicks, so a click that finds
     * neither keep-watch data nor a first episode replays the last value set.
     */
    var episode: EpisodeVideoModel? = null

    private var getNextEpisode: Boolean = false
    /**
     * Most recently updated progress entry from the last episodes event.
     */
    var itemFind: EpisodeContentFrag? = null
    /**
     * Episode offered under the Continue label, or null for the plain Watch state. Its graph_id is
     * compared with Episodios._id strings to locate the season and the position.
     */
    var keepWatch: EpisodeWatching? = null
    /**
     * Complete progress list from the last episodes event. getNextEpisode looks up each
     * candidate's progress here, matching on episode.strapiId.
     */
    var episodesWatchingList: List<EpisodeContentFrag>? = null

    /**
     * Tab labels indexed by pager position. Position 1 is the details tab that
     * notifyItemChanged(1) refreshes.
     */
    private var titlesTab: List<String> = listOf("episódios", "detalhes")
    /**
     * Same list object the pager adapter holds. The show observers, setNoWatching and
     * bindKeepWatch each clear and refill it, and only bindKeepWatch adds a "Sobre" row, so the
     * last of them to run decides whether that row appears.
     */
    private val listDetails: ArrayList<DetailsListShow> = arrayListOf()

    /**
     * Limits the block in onResume to the first resume of this fragment instance.
     */
    private var firstRun: Boolean = true

    /**
     * Result of returning from the player. It shows the loader and, after one second on the main
     * looper, reloads progress so the Continue entry reflects what was just watched. It also
     * restores portrait mode and the player or mini-player state. The reload is skipped when no
     * show id is known.
     */
    private val openVideoActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            binding.loading.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                if (showId.isNotEmpty()) {
                    model.getEpisodes(showId)
                }
            }, 1000)
            (activity as MainActivity).forcePortrait()
            (activity as MainActivity).setPlayerOrMiniPlayer()
        }


    /**
     * Last show that was bound. Share, the details rows and the parental rating on keep-watch
     * entries all read it.
     */
    private var show: Programa? = null
    /**
     * Id and title pairs for the season picker, in the same order as temporadas. It is null until
     * a show is bound and empty for a show whose season list is empty. Its size decides whether
     * the season dropdowns appear.
     */
    private var temporadasList: List<SeasonItem>? = null


    /**
     * Created with its constructor on first use, not obtained from a ViewModelProvider, so it
     * belongs to this fragment object alone.
     */
    private val model: ShowViewModel by lazy { ShowViewModel() }

    /**
     * When a saved bundle exists, slug and id are read from it, but onCreateView reads both again
     * from the arguments and overwrites them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            showSlug = savedInstanceState.getString("show_slug", "")
            showId = savedInstanceState.getString("show_id", "")
        }
    }


    /**
     * On the first resume, both shared episode lists are cleared so the pager does not show
     * entries left in UserData by another screen. Progress is reloaded if a show was already
     * bound.
     */
    override fun onResume() {
        super.onResume()
        if (firstRun) {
            UserData._itemsShow.postValue(arrayListOf())
            UserData._itemsShowTemporada.postValue(arrayListOf())
            firstRun = false
            if (showId_.isNotEmpty()) {
                model.getEpisodes(showId)
            }
        }
    }

    /**
     * requireArguments throws when the fragment has no arguments, so instances should come from
     * newInstance. The arguments are read before bindView because bindView requests the show by
     * showSlug and hands showSlug to the pager adapter. Observers are registered after that
     * request, but LiveData hands its latest value to a newly active observer, so an early answer
     * is still delivered.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        showId = requireArguments().getString("show_id", "")
        showSlug = requireArguments().getString("show_slug", "")
        binding = FragmentShowBinding.inflate(inflater, container, false)

        bindView()

        setupEvents()

        return binding.root
    }

    /**
     * Registers three observers on the same viewEvent. Every event reaches all three, and each one
     * acts only on its own event types and ignores the rest through its else branch. All three are
     * bound to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun setupEvents() {
        model.viewEvent.observe(viewLifecycleOwner) {
            when (it) {

                is BackendEvent.GetShowBySlugEvent -> {
                    // Stays false when the answer has no show. The block after the binding then
                    // asks for the show by id, or shows an error dialog when no id is known.
                    var finallyCalled = false
                    val shows = it.shows?.data?.programa
                    if (shows != null) {
                        // A slug answer without seasons is treated as incomplete, and the show is
                        // requested by id instead. Its binding is then done by the
                        // GetShowByIdEvent observer.
                        if (shows.temporadas.isNullOrEmpty()) {
                            model.getShowById(showId)
                            return@observe
                        }
                        finallyCalled = true
                        show = shows
                        // The backend id replaces the argument id before the episode request, so
                        // progress and later reloads are keyed by it.
                        showId = shows.id.toString()
                        model.getEpisodes(showId)
                        showId_ = showId
                        // Resets to the Watch state, with indexSeason set to 0, until the episodes
                        // event decides whether a Continue entry applies.
                        setNoWatching()


                        Utils.setCurrentScreen(
                            Firebase.analytics,
                            "/programas/${shows.slug}"
                        )

                        // Category names joined with " - ". The details row below re-joins them
                        // with ", ".
                        binding.categories.text = getTypesShow(shows.categorias)
                        binding.description.text = shows.descricao
                        binding.description.visibility = View.GONE

                        // A non-empty custom message is shown. A null or empty one hides the view.
                        val mensagemCustomizada = it.shows?.data?.programa?.mensagemCustomizada
                        if (mensagemCustomizada.isNullOrEmpty()==false) {
                            binding.tvCustomMessage?.let {t->
                                t.text = mensagemCustomizada

                                t.visibility = View.VISIBLE
                            }

                        }
                        else {
                            binding.tvCustomMessage?.visibility = View.GONE
                        }

                        if (!shows.temporadas.isNullOrEmpty()) {
                            // The label takes the anoDeLancamento of the season that sorts first
                            // in descending order, that is, the highest value. A null value on
                            // that season leaves the text empty.
                            binding.ano.text = shows.temporadas.sortedByDescending { season ->
                                season.anoDeLancamento
                            }.first().anoDeLancamento
                                ?: ""
                        } else binding.ano.text = ""

                        // An empty year hides the label instead of leaving a blank gap.
                        if (binding.ano.text == "") {
                            binding.ano.visibility = View.GONE
                        } else {
                            binding.ano.visibility = View.VISIBLE
                        }

                        // The badge shows the rating name, and Utils.parentalRatingBackground
                        // styles it. A null autoclassificado is passed as false.
                        if (shows.classificacaoEtaria != null) {
                            binding.classification.text = shows.classificacaoEtaria?.nome
                            Utils.parentalRatingBackground(
                                context,
                                binding.classification,
                                shows.classificacaoEtaria?.nome,
                                shows.autoclassificado ?: false, 12f
                            )

                            // The name is compared after accent removal and without regard to
                            // case, so accented or capitalised forms of "sem classificacao" also
                            // hide the badge.
                            if (Utils.removeAccent(shows.classificacaoEtaria?.nome).equals("sem classificacao",true)) {
                                binding.classification.visibility = View.GONE
                            }
                            else {
                                binding.classification.visibility = View.VISIBLE
                            }
                        } else binding.classification.visibility = View.GONE



                        // The background is loaded only when the show has one. Otherwise the image
                        // view keeps its current content.
                        if (shows.fundoDePrograma != null) {
                            Glide.with(requireContext())
                                .asBitmap()
                                .load(shows.fundoDePrograma?.url)
                                .into(binding.image)
                        }

                        // A logo with a non-empty url is drawn in place of the name. The name text
                        // is set only when no such logo exists.
                        if (shows.logo != null && !shows.logo?.url.isNullOrEmpty()) {
                            Glide.with(requireContext())
                                .asBitmap()
                                .load(shows.logo?.url)
                                .into(binding.logo)
                        } else {
                            binding.name.text = shows.nome
                        }

                        // The details rows are rebuilt. The rating row's last field packs the
                        // rating name and the auto-classified flag as "name@flag", and a missing
                        // rating yields "null@false" through string templating.
                        listDetails.clear()
                        listDetails.add(
                            DetailsListShow(
                                0,
                                "Categorias",
                                getTypesShow(shows.categorias).replace(" - ", ", "),
                                ""
                            )
                        )
                        listDetails.add(
                            DetailsListShow(
                                1,
                                "Classificação indicativa",
                                "${shows.justificativaClassificacaoEtaria ?: ""}",
                                "${shows.classificacaoEtaria?.nome}@${shows.autoclassificado ?: false}"
                            )
                        )

                        // The loop keeps the last season that contains the keep-watch episode.
                        // When keepWatch is null nothing matches, and indexSeason stays at the 0
                        // that setNoWatching just set.
                        temporadas = shows.temporadas
                        if (temporadas != null) {
                            if (temporadas!!.isEmpty()) {
                                temporadasList = arrayListOf()
                            } else {
                                for ((indexT, t) in temporadas!!.withIndex()) {
                                    val episodeIdx =
                                        t.episodios.indexOfFirst { episode -> episode._id.toString() == keepWatch?.graph_id }
                                    if (episodeIdx != -1) {
                                        indexSeason = indexT
                                    }
                                }
                                // The static label, the toolbar label and both dropdowns all show
                                // the chosen season's title.
                                binding.tvTemporada.text =
                                    temporadas!![indexSeason].titulo.toString()
                                binding.tvTemporadaToolbar.text =
                                    temporadas!![indexSeason].titulo.toString()
                                binding.selector.editText?.setText(
                                    temporadas!![indexSeason].titulo.toString()
                                )
                                binding.selectorCollaped.editText?.setText(
                                    temporadas!![indexSeason].titulo.toString()
                                )
                                // The picker items are rebuilt, and the chosen season's
                                // displayable episodes are posted for the pager.
                                temporadasList = filterSeason(temporadas!!)
                                updateEpisodesByTemporada(setEpisodesList(temporadas!!))
                            }
                        }
                        // With zero or one season, only the static label is shown and both
                        // dropdowns are hidden. With more seasons, the visibilities are left as
                        // they are.
                        if (temporadasList != null) {
                            if (temporadasList!!.isEmpty() || temporadasList!!.size == 1) {
                                binding.tvTemporada.visibility = View.VISIBLE
                                binding.tvTemporadaToolbar.visibility = View.INVISIBLE
                                binding.selector.visibility = View.GONE
                                binding.selectorCollaped.visibility = View.GONE
                            }
                        }
                        binding.loading.visibility = View.GONE
                    }
                    if (!finallyCalled) {
                        if (showId.isEmpty()) {
                            // Arguments are passed in showMessage's order: title, message, cancel
                            // text, ok text, ok listener, cancel listener. The dialog therefore
                            // gets a negative button labelled OK that dismisses it and goes back.
                            // The dialog is not cancelable, so that button is the only way out.
                            showMessage(
                                getString(R.string.text_ops),
                                getString(R.string.text_error_contents),
                                getString(R.string.text_ok),
                                "",
                                null
                            ) { dialogInterface, i ->
                                dialogInterface.dismiss()
                                activity?.onBackPressed()
                            }
                        } else {
                            model.getShowById(showId)
                        }
                    }
                }
                is BackendEvent.FailGetShowBySlug -> {
                    // A "timeout" response shows the no-connection text, and any other failure
                    // shows the generic error. In both cases the callback given to
                    // Utils.onSnackError pops the back stack.
                    if (it.response == "timeout") {
                        activity?.findViewById<View>(android.R.id.content)?.let { v ->
                            Utils.onSnackError(
                                requireContext(),
                                v,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            ) {
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        }
                    } else {
                        activity?.findViewById<View>(android.R.id.content)?.let { v ->
                            Utils.onSnackError(
                                requireContext(),
                                v,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_contents),
                                "#F2373132"
                            ) {
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }

        model.viewEvent.observe(viewLifecycleOwner) {
            when (it) {

                is BackendEvent.GetShowByIdEvent -> {
                    var finallyCalled = false
                    val shows = it.shows?.data?.programa
                    if (shows != null) {
                        // An answer without updatedAt is treated as not found. The error snack is
                        // shown and the observer returns, so the dialog further down is not shown
                        // as well.
                        if (shows.updatedAt.isNullOrEmpty()) {
                            activity?.findViewById<View>(android.R.id.content)?.let { v ->
                                Utils.onSnackError(
                                    requireContext(),
                                    v,
                                    MainActivity.binding.navigationView,
                                    getString(R.string.text_error_contents),
                                    "#F2373132"
                                ) {
                                    activity?.onBackPressed()
                                }
                            }
                            return@observe
                        }
                        finallyCalled = true
                        show = shows
                        // The slug and the id are both taken from the answer, so a fragment opened
                        // by id alone learns its slug here.
                        showSlug = show?.slug.toString()
                        showId = show?.id.toString()
                        model.getEpisodes(showId)
                        showId_ = showId
                        showSlug = shows.slug.toString()
                        setNoWatching()

                        Utils.setCurrentScreen(
                            Firebase.analytics,
                            "/programas/${shows.slug}"
                        )

                        binding.categories.text = getTypesShow(shows.categorias)
                        binding.description.text = shows.descricao
                        binding.description.visibility = View.GONE


                        val mensagemCustomizada = it.shows?.data?.programa?.mensagemCustomizada
                        if (mensagemCustomizada.isNullOrEmpty()==false) {
                            // Same rule as the slug path: a non-empty message is shown and
                            // anything else hides the view.
                            binding.tvCustomMessage.text = mensagemCustomizada
                            binding.tvCustomMessage.visibility = View.VISIBLE
                        }
                        else {
                            binding.tvCustomMessage.visibility = View.GONE
                        }


                        // The highest anoDeLancamento among the seasons becomes the year label, as
                        // in the slug path.
                        if (!shows.temporadas.isNullOrEmpty()) {
                            binding.ano.text = shows.temporadas.sortedByDescending { season ->
                                season.anoDeLancamento
                            }.first().anoDeLancamento
                                ?: ""
                        } else binding.ano.text = ""


                        if (binding.ano.text == "") {
                            binding.ano.visibility = View.GONE
                        } else {
                            binding.ano.visibility = View.VISIBLE
                        }

                        // The badge text and style come from the rating name. A badge named "sem
                        // classificacao", in any accent or case form, is hidden.
                        if (shows.classificacaoEtaria != null) {

                            binding.classification.text = shows.classificacaoEtaria?.nome

                            Utils.parentalRatingBackground(
                                context,
                                binding.classification,
                                shows.classificacaoEtaria?.nome,
                                shows.autoclassificado?:false,
                                12f
                            )

                            if (Utils.removeAccent(shows.classificacaoEtaria?.nome).equals("sem classificacao",true)) {
                                binding.classification.visibility = View.GONE
                            }
                            else {
                                binding.classification.visibility = View.VISIBLE
                            }


                        } else binding.classification.visibility = View.GONE



                        if (shows.fundoDePrograma != null) {
                            Glide.with(requireContext())
                                .asBitmap()
                                .load(shows.fundoDePrograma?.url)
                                .into(binding.image)
                        }

                        if (shows.logo != null && !shows.logo?.url.isNullOrEmpty()) {
                            Glide.with(requireContext())
                                .asBitmap()
                                .load(shows.logo?.url)
                                .into(binding.logo)
                        } else {
                            binding.name.text = shows.nome
                        }

                        // The details rows are rebuilt from this answer with the same two entries
                        // as in the slug path.
                        listDetails.clear()
                        listDetails.add(
                            DetailsListShow(
                                0,
                                "Categorias",
                                getTypesShow(shows.categorias).replace(" - ", ", "),
                                ""
                            )
                        )
                        listDetails.add(
                            DetailsListShow(
                                1,
                                "Classificação indicativa",
                                "${shows.justificativaClassificacaoEtaria ?: ""}",
                                "${shows.classificacaoEtaria?.nome}@${shows.autoclassificado ?: false}"
                            )
                        )

                        // The season chosen for display follows the keep-watch episode when one is
                        // set. Otherwise it stays at 0.
                        temporadas = shows.temporadas
                        if (temporadas != null) {
                            if (temporadas!!.isEmpty()) {
                                temporadasList = arrayListOf()
                            } else {
                                for ((indexT, t) in temporadas!!.withIndex()) {
                                    val episodeIdx =
                                        t.episodios.indexOfFirst { episode -> episode._id.toString() == keepWatch?.graph_id }
                                    if (episodeIdx != -1) {
                                        indexSeason = indexT
                                    }
                                }
                                binding.tvTemporada.text =
                                    temporadas!![indexSeason].titulo.toString()
                                binding.tvTemporadaToolbar.text =
                                    temporadas!![indexSeason].titulo.toString()
                                binding.selector.editText?.setText(
                                    temporadas!![indexSeason].titulo.toString()
                                )
                                binding.selectorCollaped.editText?.setText(
                                    temporadas!![indexSeason].titulo.toString()
                                )
                                temporadasList = filterSeason(temporadas!!)
                                updateEpisodesByTemporada(setEpisodesList(temporadas!!))
                            }
                        }
                        // A show with one season or none gets a fixed label and no dropdowns.
                        if (temporadasList != null) {
                            if (temporadasList!!.isEmpty() || temporadasList!!.size == 1) {
                                binding.tvTemporada.visibility = View.VISIBLE
                                binding.tvTemporadaToolbar.visibility = View.INVISIBLE
                                binding.selector.visibility = View.GONE
                                binding.selectorCollaped.visibility = View.GONE
                            }
                        }
                        binding.loading.visibility = View.GONE

                    }
                    // A by-id answer without a show ends in the error dialog. There is no further
                    // fallback here.
                    if (!finallyCalled) {
                        showMessage(
                            getString(R.string.text_ops),
                            getString(R.string.text_error_contents),
                            getString(R.string.text_ok),
                            "",
                            null
                        ) { dialogInterface, i ->
                            dialogInterface.dismiss()
                            activity?.onBackPressed()
                        }
                    }
                }

                is BackendEvent.FailGetShowById -> {
                    // Failure handling mirrors the slug lookup: a timeout shows the connection
                    // text, anything else the generic error, and both then pop the back stack.
                    if (it.response == "timeout") {
                        activity?.findViewById<View>(android.R.id.content)?.let { v ->
                            Utils.onSnackError(
                                requireContext(),
                                v,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_without_conection),
                                "#F2373132"
                            ) {
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        }
                    } else {
                        activity?.findViewById<View>(android.R.id.content)?.let { v ->
                            Utils.onSnackError(
                                requireContext(),
                                v,
                                MainActivity.binding.navigationView,
                                getString(R.string.text_error_contents),
                                "#F2373132"
                            ) {
                                activity?.supportFragmentManager?.popBackStack()
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }

        model.viewEvent.observe(viewLifecycleOwner) {
            when (it) {

                is BackendEvent.GetEpisodesByShowEvent -> {
                    // The description is hidden while progress is processed. setNoWatching shows
                    // it again when no entry applies.
                    binding.description.visibility = View.GONE

                    // The progress entries are published for the pager's episode page, and an
                    // empty answer is published as a fresh empty list.
                    if(it.episodes.isEmpty()){
                        UserData._itemsShow.postValue(arrayListOf())
                    } else {
                        UserData._itemsShow.postValue(it.episodes)
                    }


                    // Entries with at least one view. The review prompt is considered only with
                    // more than five entries, of which more than three have been viewed.
                    val media_likes = it.episodes.filter { v-> (v.views) > 0 }
                    if (it.episodes.size > 5) {
                        if (media_likes.size > 3) {
                            // Play In-App Review: requestReviewFlow must succeed and yield a
                            // ReviewInfo before launchReviewFlow can be called with it.
                            val reviewManager = MyApplication.manager
                            val request = reviewManager.requestReviewFlow()
                            request.addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    val reviewInfo = task.result
                                    try {
                                        // Any exception from reading or parsing the stored
                                        // "last_review" value lands in the catch below.
                                        val lastReviewDate = SimpleDateFormat(
                                            Utils.OLD_FORMAT
                                        ).parse(
                                            AppPreferences.getInstance(
                                                requireContext()
                                            )
                                                .getContent(
                                                    "last_review"
                                                )
                                        )
                                        val c = Calendar.getInstance()
                                        c.time = lastReviewDate
                                        c.add(Calendar.DATE, 90)
                                        val res = c.time
                                        // only ask again once 90 days have passed since the last review
                                        if (res.before(Date())) {
                                            // The stored date is rewritten in dd/MM/yyyy form only
                                            // after the launched flow completes.
                                            val flow =
                                                reviewManager.launchReviewFlow(
                                                    requireActivity(),
                                                    reviewInfo
                                                )
                                            flow.addOnCompleteListener {
                                                Utils.setCurrentScreen(
                                                    Firebase.analytics,
                                                    "/in-app-review"
                                                )
                                                AppPreferences.getInstance(
                                                    requireContext()
                                                ).setContent(
                                                    "last_review",
                                                    Utils.getDate(
                                                        (Date().time),
                                                        "dd/MM/yyyy"
                                                    ).toString()
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // A missing or unreadable date is replaced by one 90 days
                                        // in the past, and no review is launched on this pass. Any
                                        // failure while storing it is ignored.
                                        try {
                                            val dateShort = Date()
                                            val cShort = Calendar.getInstance()
                                            cShort.time = dateShort
                                            cShort.add(Calendar.DATE, -90)
                                            val appC = cShort.time
                                            val dateShortFormat = Utils.getDate(
                                                appC.time,
                                                "dd/MM/yyyy"
                                            )
                                            AppPreferences.getInstance(
                                                requireContext()
                                            )
                                                .setContent(
                                                    "last_review",
                                                    dateShortFormat.toString()
                                                )
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                    }





                    // The progress list is kept for getNextEpisode. A keep-watch entry is picked
                    // only once temporadas is set, and because the show observers request episodes
                    // after setting it, a later event does the picking.
                    episodesWatchingList = it.episodes
                    getNextEpisode = false
                    if (temporadas != null) {
                        // Sorted by updatedAt descending, so the first element is the entry
                        // touched last.
                        val epListStrated =
                            it.episodes.sortedByDescending { ep -> ep.updatedAt }
                        if (epListStrated.isNotEmpty()) {
                            itemFind = epListStrated.first()
                            // The keep-watch graph_id is the episode's strapiId as a string, and
                            // the rating falls back to "L" when the show has none.
                            keepWatch = EpisodeWatching(
                                itemFind?.stopped_at ?: 0,
                                itemFind?.views ?: 0,
                                itemFind?.duration ?: 0,
                                itemFind?.episode?.title!!,
                                full_slug = itemFind?.episode?.full_slug!!,
                                itemFind?.episode?.strapiId.toString(),
                                itemFind?.episode?.description
                                    ?: "",
                                show?.classificacaoEtaria?.nome ?: "L"
                            )
                            binding.loading.visibility = View.GONE
                            if (keepWatch != null) {
                                // A partly watched episode (0 < stopped_at < duration) is
                                // continued. With stopped_at 300 and duration 1200 it resumes at
                                // 300. With stopped_at equal to duration, or 0, the search moves
                                // on through getNextEpisode instead.
                                if (keepWatch!!.stopped_at > 0 && keepWatch!!.stopped_at < keepWatch!!.duration) {
                                    episode = EpisodeVideoModel(
                                        keepWatch!!.stopped_at ?: 0,
                                        keepWatch!!.graph_id,
                                        slug = keepWatch!!.full_slug,
                                        parental_rating = keepWatch!!.parental_rating
                                    )
                                    bindKeepWatch(keepWatch!!)
                                } else {
                                    getNextEpisode(keepWatch!!)
                                }
                            } else {
                                setNoWatching()
                            }
                        } else {
                            setNoWatching()
                        }
                    }
                }

                is BackendEvent.FailGetEpisodes -> {
                    // With progress unavailable, the screen falls back to the plain Watch state.
                    binding.loading.visibility = View.GONE
                    setNoWatching()
                }
                else -> {
                }
            }
        }

    }


    /**
     * Finds the episode's position through getEpisodeIndex, which also sets indexSeason, and tries
     * the next episode in that season. If there is none, it tries the first episode of the
     * following season. A candidate whose progress shows views but stopped_at 0 counts as seen and
     * is skipped by recursing with it. Otherwise its progress is copied in and the candidate is
     * bound. Example: in a season with A, B and C, a finished A leads to B, and a seen B leads to
     * C, which is bound. When the episode is in no season, the method returns without changing the
     * screen.
     */
    fun getNextEpisode(episode: EpisodeWatching) {
        getEpisodeIndex(episode)?.let { index ->
            checkHasEpisode(indexSeason, index + 1)?.let { ep ->
                keepWatch = EpisodeWatching(
                    0,
                    0,
                    0,
                    title = ep.nome.toString(),
                    full_slug = ep.full_slug.toString(),
                    graph_id = ep._id.toString(),
                    description = ep.description.toString(),
                    parental_rating = show?.classificacaoEtaria?.nome ?: "L"
                )
                // Progress entries are matched on episode.strapiId against the candidate's _id,
                // both as strings.
                val item =
                    episodesWatchingList?.find { e -> e.episode.strapiId.toString() == ep._id.toString() }
                if (item != null) {
                    if (item.stopped_at == 0 && item.views > 0) {
                        getNextEpisode(keepWatch!!)
                        return
                    } else {
                        // Carrying the stored progress over lets the progress bar and the
                        // remaining time reflect a partly watched candidate.
                        keepWatch!!.stopped_at = item.stopped_at ?: 0
                        keepWatch!!.duration = item.duration ?: 0
                        keepWatch!!.views = item.views
                    }
                }
                bindKeepWatch(keepWatch!!)
            } ?: run {
                // Runs when the current season has no next episode.
                temporadas?.let { t ->
                    if (t.lastIndex >= indexSeason + 1) {
                        // The season index is advanced before its first episode is checked. An
                        // empty next season ends in setNoWatching, which puts the index back to 0.
                        indexSeason += 1
                        checkHasEpisode(indexSeason, 0)?.let { ep ->
                            keepWatch = EpisodeWatching(
                                0,
                                0,
                                0,
                                title = ep.nome.toString(),
                                full_slug = ep.full_slug.toString(),
                                graph_id = ep._id.toString(),
                                description = ep.description.toString(),
                                parental_rating = show?.classificacaoEtaria?.nome ?: "L"
                            )
                            // Same seen-or-partly-watched test as above, applied to the first
                            // episode of the new season.
                            val item =
                                episodesWatchingList?.find { e -> e.episode.strapiId.toString() == ep._id.toString() }
                            if (item != null) {
                                if (item.stopped_at == 0 && item.views > 0) {
                                    getNextEpisode(keepWatch!!)
                                    return
                                } else {
                                    keepWatch!!.stopped_at = item.stopped_at ?: 0
                                    keepWatch!!.duration = item.duration ?: 0
                                    keepWatch!!.views = item.views
                                }
                            }
                            keepWatch?.let {
                                bindKeepWatch(
                                    it
                                )
                            } ?: run { setNoWatching() }
                        } ?: run { setNoWatching() }
                    } else setNoWatching()
                }
            }
        }
    }

    /**
     * Besides returning the episode's position, this moves indexSeason to the first season that
     * contains the episode. Matching compares _id strings with graph_id, and null is returned when
     * no season holds it.
     */
    private fun getEpisodeIndex(episode: EpisodeWatching): Int? {
        temporadas?.forEachIndexed { idx, temporada ->
            val index =
                temporada.episodios.indexOfFirst { ep -> ep._id.toString() == episode.graph_id }
            if (index != -1) {
                indexSeason = idx
                return index
            }
        }
        return null
    }

    /**
     * Watch state: the Continue texts and progress bar are hidden and the show description is
     * visible. The details list is rebuilt without a "Sobre" row, since the description is already
     * shown in the header.
     */
    private fun setNoWatching() {
        indexSeason = 0
        keepWatch = null
        binding.mbWatch.text = getString(R.string.text_watch)
        binding.descriptionKeepWatch.visibility = View.GONE
        binding.titleKeepWatch.visibility = View.GONE
        binding.lpiLoading.visibility = View.GONE
        binding.description.visibility = View.VISIBLE
        binding.loading.visibility = View.GONE



        listDetails.clear()
        val categories = getTypesShow(show?.categorias)
            .replace(
                " - ",
                ", "
            )
        List(1) {
            DetailsListShow(
                0,
                "Categorias",
                categories,
                ""
            )
        }.let { listDetails.addAll(it) }
        List(1) {
            DetailsListShow(
                1,
                "Classificação indicativa",
                show?.justificativaClassificacaoEtaria ?: "",
                "${show?.classificacaoEtaria?.nome}@${show?.autoclassificado ?: false}"
            )
        }.let { listDetails.addAll(it) }
        // Position 1 is the details page, so only that page rebinds to the rebuilt list.
        viewPagerAdapter?.notifyItemChanged(1)
    }


    /**
     * An indexTemporada outside the season list throws, while an episode index past the end gives
     * null through getOrNull. A null temporadas also gives null.
     */
    fun checkHasEpisode(indexTemporada: Int, indexEpisode: Int): Episodios? {
        return temporadas?.let { t -> t[indexTemporada]?.episodios?.getOrNull(indexEpisode) }
    }

    /**
     * Shows the Continue state for the given entry. It sets the title with the remaining time, the
     * progress from Utils.progressVideo and the description, and moves the show description into a
     * "Sobre" details row. It then recomputes the season from the entry and reposts that season's
     * episodes.
     */
    private fun bindKeepWatch(keepWatch: EpisodeWatching) {
        binding.mbWatch.text = getString(R.string.text_continue)
        binding.descriptionKeepWatch.text = keepWatch.description
        binding.titleKeepWatch.text = keepWatch.title
        binding.lpiLoading.progress = Utils.progressVideo(
            keepWatch.stopped_at, keepWatch.duration, keepWatch.views
        )
        // Remaining seconds are duration minus stopped_at. Example: duration 1800 and stopped_at
        // 600 give 1200 s, shown as "20 min". With nothing remaining the legend is left out.
        val time = secondsToMinutes((keepWatch.duration ?: 0) - (keepWatch.stopped_at ?: 0))
        val clock_legend = if (time.isNotEmpty()) " ${getString(R.string.text_left_time).lowercase()} $time" else ""
        val titleTemp = "${keepWatch.title} $clock_legend"
        val spannable: Spannable = SpannableString(titleTemp)
        // The spans cover the title plus its separating space, which is titleTemp's length minus
        // the legend's. A 10-character title gives a range of 0 to 11, and the legend keeps the
        // view's own style.
        spannable.setSpan(
            RelativeSizeSpan(1f),
            0,
            titleTemp.length - clock_legend.length,
            0
        )
        spannable.setSpan(ForegroundColorSpan(Color.WHITE), 0, titleTemp.length - clock_legend.length, 0)
        binding.titleKeepWatch.text = spannable
        binding.descriptionKeepWatch.visibility = View.VISIBLE
        binding.titleKeepWatch.visibility = View.VISIBLE
        binding.lpiLoading.visibility = View.VISIBLE
        binding.description.visibility = View.GONE


        // Rows are added in the order Sobre, Categorias, Classificação indicativa, which is the
        // order the details page lists them.
        listDetails.clear()
        List(1) { DetailsListShow(0, "Sobre", show?.descricao, "") }
            .let { listDetails.addAll(it) }
        val categories = getTypesShow(show?.categorias)
            .replace(
                " - ",
                ", "
            )
        List(1) {
            DetailsListShow(
                0,
                "Categorias",
                categories,
                ""
            )
        }.let { listDetails.addAll(it) }
        List(1) {
            DetailsListShow(
                1,
                "Classificação indicativa",
                show?.justificativaClassificacaoEtaria
                    ?: "",
                "${show?.classificacaoEtaria?.nome}@${show?.autoclassificado ?: false}"
            )
        }.let { listDetails.addAll(it) }


        if (temporadas != null) {
            if (temporadas!!.isEmpty()) {
                temporadasList = arrayListOf()
            } else {
                // The last season containing the entry's episode becomes the selected season.
                for ((indexT, t) in temporadas!!.withIndex()) {
                    val episodeIdx =
                        t.episodios.indexOfFirst { episode -> episode._id.toString() == keepWatch.graph_id }
                    if (episodeIdx != -1) {
                        indexSeason = indexT
                    }
                }
                binding.tvTemporada.text = temporadas!![indexSeason].titulo.toString()
                binding.tvTemporadaToolbar.text = temporadas!![indexSeason].titulo.toString()
                binding.selector.editText?.setText(temporadas!![indexSeason].titulo.toString())
                binding.selectorCollaped.editText?.setText(temporadas!![indexSeason].titulo.toString())
                temporadasList = filterSeason(temporadas!!)
                updateEpisodesByTemporada(setEpisodesList(temporadas!!))
            }
        }
        viewPagerAdapter?.notifyItemChanged(1)
    }

    /**
     * Truncates to whole minutes: 119 s gives "1 min" and 59 s gives "0 min". Zero returns an
     * empty string, so callers can drop the legend.
     */
    private fun secondsToMinutes(duration: Int): String {
        if (duration == 0) return ""
        val sec = TimeUnit.SECONDS.toMinutes(duration.toLong())
        return String.format("%d min", sec)
    }

    /**
     * Keeps only the selected season's episodes that have a thumb, slug, name and description, so
     * incomplete entries never reach the list. Fields such as a null youtubeId become the text
     * "null" through toString. Any exception, such as an out-of-range indexSeason, returns
     * whatever had been collected so far.
     */
    private fun setEpisodesList(temporadas: List<Temporadas>): ArrayList<EpisodesShowModel> {
        val episodesList = arrayListOf<EpisodesShowModel>()
        try {
            temporadas[indexSeason].episodios.forEach {
                if (it.thumb != null && !it.full_slug.isNullOrEmpty() && !it.nome.isNullOrEmpty() && !it.description.isNullOrEmpty()) {
                    episodesList.add(
                        EpisodesShowModel(
                            id = it._id.toString(),
                            slug = it.full_slug.toString(),
                            nome = it.nome.toString(),
                            descricao = it.description.toString(),
                            youtubeId = it.youtubeId.toString(),
                            thumb = it.thumb?.url.toString(),
                            parentalRating = show?.classificacaoEtaria?.nome,
                            custom_message = it.custom_message
                        )
                    )
                }
            }
        } catch (e: Exception) {
        }
        return episodesList
    }

    /**
     * Keeps the input order, so picker positions equal temporadas indices, which onViewCliked
     * relies on.
     */
    private fun filterSeason(seasons: List<Temporadas>): List<SeasonItem> {
        val list = arrayListOf<SeasonItem>()
        seasons.forEach {
            list.add(
                SeasonItem(
                    id = it.id.toString(),
                    title = it.titulo
                )
            )
        }
        return list
    }

    /**
     * Issues the slug request first, then wires the header, the buttons, the pager and the tabs.
     */
    private fun bindView() {
        model.getShowBySlug(showSlug)

        (binding.appBar.layoutParams
                as CoordinatorLayout.LayoutParams).behavior = FixAppBarLayoutBehavior()

        // translateToEnd depends on the view's size, so the matrix is recomputed after every
        // layout change. It does nothing while no drawable is loaded.
        binding.image.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateBaseMatrix()
        }

        // The text field and the end icon of both dropdowns all open the same season picker.
        binding.selector.editText?.setOnClickListener { openTemporadas() }
        binding.selectorCollaped.editText?.setOnClickListener { openTemporadas() }
        binding.selector.setEndIconOnClickListener { openTemporadas() }
        binding.selectorCollaped.setEndIconOnClickListener { openTemporadas() }

        binding.btnBack.setOnClickListener { activity?.onBackPressed() }

        binding.mbShare.setOnClickListener { show?.let { item -> setItemShare(item) } }
        // A keep-watch entry plays from its stopped_at. Otherwise the first episode of the first
        // season starts at 0. When neither exists, episode keeps its earlier value, and a null
        // value opens nothing.
        binding.mbWatch.setOnClickListener {
            var epID = ""
            var epFS = ""
            keepWatch?.let {
                episode = EpisodeVideoModel(
                    keepWatch!!.stopped_at ?: 0, keepWatch!!.graph_id,
                    slug = keepWatch!!.full_slug,
                    parental_rating = show?.classificacaoEtaria?.nome
                )
            } ?: run {
                temporadas?.let {
                    if (it.isEmpty() || it[0]?.episodios.isNullOrEmpty()) {
                    } else {
                        epID = temporadas?.get(0)?.episodios?.get(0)?._id.toString()
                        epFS = temporadas?.get(0)?.episodios?.get(0)?.full_slug.toString()
                        episode = EpisodeVideoModel(
                            0,
                            id = epID,
                            slug = epFS,
                            parental_rating = show?.classificacaoEtaria?.nome
                        )
                    }
                }
            }
            episode?.let { ep ->
                Utils.openVideo(
                    activity?.supportFragmentManager,
                    context,
                    openVideoActivityResultLauncher,
                    ep
                )
            }
        }


        // Starts empty. Episodes arrive later through UserData rather than through this list.
        val contents = arrayListOf<EpisodesShowModel>()

        viewPagerAdapter = ShowPageAdapter(
            this, contents, listDetails, showSlug, openVideoActivityResultLauncher
        )

        binding.vpLanding.adapter = viewPagerAdapter
        // The tab labels come from titlesTab by pager position.
        TabLayoutMediator(
            binding.tabview, binding.vpLanding
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = titlesTab[position]
        }.attach()

        binding.appBar.addOnOffsetChangedListener(this)

        // The view model's showId field is given the slug here, not the numeric id.
        model.showId = showSlug
    }


    /**
     * Opens a share chooser for the show's link and passes the IntentSender of a broadcast
     * PendingIntent that carries the slug. Android fires that sender when the user picks a target.
     * Both branches use request code 1001. Below Android S, FLAG_UPDATE_CURRENT makes a repeat
     * call carry the new slug. From S on, a mutability flag is required, and FLAG_MUTABLE lets the
     * system fill in the chosen target.
     */
    private fun setItemShare(show: Programa) {
        val intentState = Intent(requireContext(), MyBroadcastReceiver::class.java)
        intentState.putExtra("slug", show.slug)
        val pendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getBroadcast(
                requireContext(),
                1001,
                intentState,
                PendingIntent.FLAG_MUTABLE
            )
            else PendingIntent.getBroadcast(
                requireContext(),
                1001,
                intentState,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val intentShare = Intent(Intent.ACTION_SEND)
        intentShare.type = "text/plain"
        intentShare.putExtra(Intent.EXTRA_TEXT, "https://videos.example/programas/${show.slug}")
        intentShare.putExtra(Intent.EXTRA_TITLE, show.nome)
        // The three-argument createChooser exists from API 22. Below that version nothing is
        // started, and a missing share target is only logged.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) startActivity(
                Intent.createChooser(
                    intentShare,
                    show.nome,
                    pendingIntent.intentSender
                )
            )
        } catch (e: ActivityNotFoundException) {
            Log.d("", e.message.toString())
        }
    }

    /**
     * Returns early until a drawable is loaded, since its intrinsic size is needed for the scale.
     */
    private fun updateBaseMatrix() {
        val drawable = binding.image.drawable ?: return
        val baseMatrix = Matrix()
        translateToEnd(drawable, baseMatrix)
    }


    /**
     * This scales the drawable so that it covers the view on both axes, then pins its bottom-right
     * corner to the view's bottom-right. With a 1080x600 view and a 540x400 drawable, the scales
     * are 2 and 1, so the factor is 2 and the translation is (1080-1080, 600-800) = (0, -200). The
     * excess is cropped from the top. The scales are Float divisions, so fractions are kept before
     * the larger one is taken.
     */
    fun translateToEnd(drawable: Drawable, baseMatrix: Matrix) {
        // The sizes exclude padding, so the drawable is fitted to the content area.
        val viewWidth = binding.image.getImageViewWidth()
        val viewHeight = binding.image.getImageViewHeight()
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        val widthScale = viewWidth.toFloat() / w
        val heightScale = viewHeight.toFloat() / h
        val scaleFactor = widthScale
            .coerceAtLeast(heightScale)
        // The reset keeps earlier scales and translations from accumulating. The scale is applied
        // before the translation, so the offsets are in view pixels.
        baseMatrix.reset()
        baseMatrix.postScale(scaleFactor.toFloat(), scaleFactor.toFloat())
        baseMatrix.postTranslate(
            (viewWidth - (w * scaleFactor)).toFloat(),
            (viewHeight - (h * scaleFactor)).toFloat()
        )
        binding.image.imageMatrix = baseMatrix
    }

    /**
     * Content width without horizontal padding. It is 0 before the first layout.
     */
    private fun ImageView.getImageViewWidth(): Int {
        return width - paddingLeft - paddingRight
    }

    /**
     * Content height without vertical padding. It is 0 before the first layout.
     */
    private fun ImageView.getImageViewHeight(): Int {
        return height - paddingTop - paddingBottom
    }

    /**
     * Joins category names with " - " between them and no trailing separator, so the names Drama
     * and Humor give "Drama - Humor". A null or empty list gives "", and a null name is written as
     * "null".
     */
    fun getTypesShow(categories_shows: List<Categorias>?): String {
        var type = ""
        categories_shows?.indices?.forEach {
            type += "${categories_shows[it].nome}"
            if (categories_shows.size > 1 && it < (categories_shows.size - 1)) {
                type += " - "
            }
        }
        return type
    }


    /**
     * An offset of 0 means fully expanded. An absolute offset of at least totalScrollRange minus
     * minimumHeight means collapsed, and anything between is idle, where both toolbar views are
     * hidden. With a range of 600 and a minimum height of 0, an offset of -600 collapses and -300
     * is idle.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

        var state: State? = State.EXPANDED
        if (verticalOffset == 0) {
            if (state !== State.EXPANDED) {
                Log.d("", "Expanded")
                binding.selectorCollaped.visibility = View.INVISIBLE
                binding.tvTemporadaToolbar.visibility = View.INVISIBLE
            }
            state = State.EXPANDED
        } else if (abs(verticalOffset) >= appBarLayout?.totalScrollRange!! - appBarLayout.minimumHeight) {
            if (state !== State.COLLAPSED) {
                Log.d("", "Collapsed")
                // When collapsed, the toolbar shows the dropdown if there is more than one season
                // to choose from. Otherwise it shows the plain season label.
                if (temporadasList != null) {
                    if (temporadasList!!.size > 1) {
                        binding.selectorCollaped.visibility = View.VISIBLE
                        binding.tvTemporadaToolbar.visibility = View.INVISIBLE
                    } else {
                        binding.selectorCollaped.visibility = View.INVISIBLE
                        binding.tvTemporadaToolbar.visibility = View.VISIBLE
                    }
                }
            }
            state = State.COLLAPSED
        } else {
            if (state !== State.IDLE) {
                Log.d("", "Idle")
            }
            binding.selectorCollaped.visibility = View.INVISIBLE
            binding.tvTemporadaToolbar.visibility = View.INVISIBLE
            state = State.IDLE
        }
    }

    /**
     * The three app bar positions that onOffsetChanged tells apart.
     */
    private enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Does nothing until temporadasList is set. The peek height is the full screen height for more
     * than 8 seasons and half of it otherwise: a 2000 px screen with 5 seasons peeks at 1000 px.
     */
    private fun openTemporadas() {
        if (temporadasList != null) {
            val screenHeight = requireActivity().resources.displayMetrics.heightPixels
            val totalHeight = (screenHeight * (if (temporadasList!!.size > 8) 1 else 0.5).toFloat()).toInt()
            val view: View = layoutInflater.inflate(R.layout.layout_bottom_sheet, null)
            bottomSheetDialog = BottomSheetDialog(requireContext())
            bottomSheetDialog!!.setContentView(view)
            bottomSheetDialog!!.show()
            bottomSheetDialog!!.behavior!!.isDraggable = true
            bottomSheetDialog!!.behavior!!.peekHeight = totalHeight
            view.findViewById<TextView>(R.id.nome).text = show?.nome
            view.findViewById<RecyclerView>(R.id.listSeason).apply {
                layoutManager = LinearLayoutManager(requireContext())
                // The cast holds for every value this class assigns, since filterSeason and the
                // empty-season path both produce an ArrayList. The current indexSeason is passed
                // in along with the items.
                adapter = SelectorSeasonAdapter(
                    this@ShowFragment,
                    itens = temporadasList as ArrayList<SeasonItem>,
                    indexSeason
                )
                isNestedScrollingEnabled = true
            }
            Utils.setCurrentScreen(Firebase.analytics, "/selecionar-temporada")
        }
    }

    /**
     * The position indexes temporadas directly, which works because filterSeason keeps the season
     * order. The dropdown titles and the posted episode list follow the pick.
     */
    override fun onViewCliked(currentItem: SeasonItem, position: Int) {
        bottomSheetDialog?.dismiss()
        indexSeason = position
        temporadas?.let {
            binding.selector.editText?.setText(it[indexSeason].titulo.toString())
            binding.selectorCollaped.editText?.setText(it[indexSeason].titulo.toString())
            updateEpisodesByTemporada(setEpisodesList(it))
        }
    }

    /**
     * postValue dispatches on the main thread later, and several posts made before that dispatch
     * deliver only the last one.
     */
    fun updateEpisodesByTemporada(episodeList: ArrayList<EpisodesShowModel>) {
        UserData._itemsShowTemporada.postValue(episodeList)
    }

    /**
     * The dialog is not cancelable, and a positive button is always added, even with an empty
     * label and a null listener. A negative button is added only when a cancel listener is given.
     * The cancel text comes before the ok text in the parameter list.
     */
    fun showMessage(
        titleSrt: String?,
        messageStr: String?,
        btnCancel: String?,
        btnOk: String?,
        onClickListenerOK: DialogInterface.OnClickListener?,
        onClickListenerCancel: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
            .setTitle(titleSrt)
            .setCancelable(false)
            .setMessage(messageStr)
            .setPositiveButton(btnOk, onClickListenerOK)
            .apply {
                onClickListenerCancel?.let {
                    setNegativeButton(btnCancel, onClickListenerCancel)
                }
            }.create().show()
    }

    companion object {
        /**
         * The bundle keys match the ones onCreateView reads, and onCreateView requires that bundle
         * to exist.
         */
        fun newInstance(showSlug: String, id: String): ShowFragment {
            return ShowFragment().apply {
                arguments = Bundle().apply {
                    putString("show_slug", showSlug)
                    putString("show_id", id)
                }
            }
        }
    }

}
