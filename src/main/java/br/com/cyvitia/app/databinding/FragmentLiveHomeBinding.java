/*
 * Holds typed references to the views of the fragment_live_home layout, so callers reach them
 * without their own id lookups. The static inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up each required id under the root in turn and wraps the
 * two included button views in their own bindings. Only when every lookup succeeds does it call
 * the private constructor. A lookup that finds nothing ends the chain with an exception naming
 * that id, so any instance returned has every field filled, and the object keeps no state beyond
 * these final references.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentLiveHomeBinding implements ViewBinding {
  /**
   * Root of the bound layout, handed back by getRoot; it is the same view object passed to bind,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout bgEpg;

  @NonNull
  public final ConstraintLayout bgEpgClose;

  /**
   * A nested binding, not a view: bind looks up the included view with id btn_Mylist_Goto and
   * passes it to LayoutBtnAllviewsBinding.bind, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutBtnAllviewsBinding btnMylistGoto;

  /**
   * Built the same way as btnMylistGoto, from the view with id btn_Watching_Goto, so both fields
   * share one binding type.
   */
  @NonNull
  public final LayoutBtnAllviewsBinding btnWatchingGoto;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final LinearLayout contentDestaques;

  @NonNull
  public final ConstraintLayout contentEpg;

  @NonNull
  public final LinearLayout contentMylist;

  @NonNull
  public final ConstraintLayout contentTitleCatalog;

  @NonNull
  public final LinearLayout contentWatching;

  @NonNull
  public final TextView epgClassification;

  @NonNull
  public final TextView epgClassificationClose;

  @NonNull
  public final ConstraintLayout epgError;

  @NonNull
  public final ImageView epgErrorButton;

  @NonNull
  public final TextView epgErrorDescription;

  @NonNull
  public final TextView epgErrorTitle;

  @NonNull
  public final TextView epgLbNext;

  @NonNull
  public final TextView epgNextTitle;

  @NonNull
  public final View epgSeparator;

  @NonNull
  public final TextView epgTime;

  @NonNull
  public final TextView epgTimeClose;

  @NonNull
  public final TextView epgTitle;

  @NonNull
  public final TextView epgTitleClose;

  @NonNull
  public final RecyclerView listHighlights;

  @NonNull
  public final RecyclerView listMylist;

  @NonNull
  public final RecyclerView listWatching;

  @NonNull
  public final MaterialButton mbTitleCatalog;

  @NonNull
  public final View nextBg;

  @NonNull
  public final ProgressBar pbEpg;

  @NonNull
  public final RecyclerView rvChanel;

  @NonNull
  public final ProgressBar screenLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar videoTimeProgress;

  @NonNull
  public final ProgressBar videoTimeProgressClose;

  @NonNull
  public final View viewCatalog;

  @NonNull
  public final View viewCatalogClose;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * non-null view. The arguments are positional in field order, so a new view must be added at the
   * same place in the fields, this list, the assignments and the call in bind.
   */
  private FragmentLiveHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout bgEpg, @NonNull ConstraintLayout bgEpgClose,
      @NonNull LayoutBtnAllviewsBinding btnMylistGoto,
      @NonNull LayoutBtnAllviewsBinding btnWatchingGoto,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull LinearLayout contentDestaques,
      @NonNull ConstraintLayout contentEpg, @NonNull LinearLayout contentMylist,
      @NonNull ConstraintLayout contentTitleCatalog, @NonNull LinearLayout contentWatching,
      @NonNull TextView epgClassification, @NonNull TextView epgClassificationClose,
      @NonNull ConstraintLayout epgError, @NonNull ImageView epgErrorButton,
      @NonNull TextView epgErrorDescription, @NonNull TextView epgErrorTitle,
      @NonNull TextView epgLbNext, @NonNull TextView epgNextTitle, @NonNull View epgSeparator,
      @NonNull TextView epgTime, @NonNull TextView epgTimeClose, @NonNull TextView epgTitle,
      @NonNull TextView epgTitleClose, @NonNull RecyclerView listHighlights,
      @NonNull RecyclerView listMylist, @NonNull RecyclerView listWatching,
      @NonNull MaterialButton mbTitleCatalog, @NonNull View nextBg, @NonNull ProgressBar pbEpg,
      @NonNull RecyclerView rvChanel, @NonNull ProgressBar screenLoading, @NonNull Toolbar toolbar,
      @NonNull ProgressBar videoTimeProgress, @NonNull ProgressBar videoTimeProgressClose,
      @NonNull View viewCatalog, @NonNull View viewCatalogClose) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bgEpg = bgEpg;
    this.bgEpgClose = bgEpgClose;
    this.btnMylistGoto = btnMylistGoto;
    this.btnWatchingGoto = btnWatchingGoto;
    this.collapsingLayout = collapsingLayout;
    this.contentDestaques = contentDestaques;
    this.contentEpg = contentEpg;
    this.contentMylist = contentMylist;
    this.contentTitleCatalog = contentTitleCatalog;
    this.contentWatching = contentWatching;
    this.epgClassification = epgClassification;
    this.epgClassificationClose = epgClassificationClose;
    this.epgError = epgError;
    this.epgErrorButton = epgErrorButton;
    this.epgErrorDescription = epgErrorDescription;
    this.epgErrorTitle = epgErrorTitle;
    this.epgLbNext = epgLbNext;
    this.epgNextTitle = epgNextTitle;
    this.epgSeparator = epgSeparator;
    this.epgTime = epgTime;
    this.epgTimeClose = epgTimeClose;
    this.epgTitle = epgTitle;
    this.epgTitleClose = epgTitleClose;
    this.listHighlights = listHighlights;
    this.listMylist = listMylist;
    this.listWatching = listWatching;
    this.mbTitleCatalog = mbTitleCatalog;
    this.nextBg = nextBg;
    this.pbEpg = pbEpg;
    this.rvChanel = rvChanel;
    this.screenLoading = screenLoading;
    this.toolbar = toolbar;
    this.videoTimeProgress = videoTimeProgress;
    this.videoTimeProgressClose = videoTimeProgressClose;
    this.viewCatalog = viewCatalog;
    this.viewCatalogClose = viewCatalogClose;
  }

  /**
   * Satisfies ViewBinding with the narrower CoordinatorLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater has no container to
   * build layout params from, so the root's layout_ attributes are not applied until the caller
   * adds the view somewhere.
   */
  @NonNull
  public static FragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the layout's root, and bind needs the root. The parent is still passed so the
    // root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_live_home, parent, false);
    // Attaching is done by hand after inflation; addView puts the root after any children the
    // parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup breaks out of the block, this is the
    // id that was not found, and the code after the block reads it.
    int id;
    // Labeled block used as a single failure exit: each break jumps past the return to the error
    // code below. Lookups run in a fixed order, so only the first missing id is reported; if both
    // epg_time and toolbar are absent, the block stops at epg_time and toolbar is never checked.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns null when no view with this id is found under the root. The
      // generic result is cast to the variable's type, so a view of some other class carrying this
      // id fails with ClassCastException rather than the missing-view exception.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bg_epg;
      ConstraintLayout bgEpg = ViewBindings.findChildViewById(rootView, id);
      if (bgEpg == null) {
        break missingId;
      }

      id = R.id.bg_epg_close;
      ConstraintLayout bgEpgClose = ViewBindings.findChildViewById(rootView, id);
      if (bgEpgClose == null) {
        break missingId;
      }

      id = R.id.btn_Mylist_Goto;
      View btn_Mylist_GotoView = ViewBindings.findChildViewById(rootView, id);
      if (btn_Mylist_GotoView == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, so the nested bind never receives
      // null from here.
      LayoutBtnAllviewsBinding btnMylistGoto = LayoutBtnAllviewsBinding.bind(btn_Mylist_GotoView);

      id = R.id.btn_Watching_Goto;
      View btn_Watching_GotoView = ViewBindings.findChildViewById(rootView, id);
      if (btn_Watching_GotoView == null) {
        break missingId;
      }
      LayoutBtnAllviewsBinding btnWatchingGoto = LayoutBtnAllviewsBinding.bind(btn_Watching_GotoView);

      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.content_destaques;
      LinearLayout contentDestaques = ViewBindings.findChildViewById(rootView, id);
      if (contentDestaques == null) {
        break missingId;
      }

      id = R.id.content_epg;
      ConstraintLayout contentEpg = ViewBindings.findChildViewById(rootView, id);
      if (contentEpg == null) {
        break missingId;
      }

      id = R.id.content_mylist;
      LinearLayout contentMylist = ViewBindings.findChildViewById(rootView, id);
      if (contentMylist == null) {
        break missingId;
      }

      id = R.id.content_title_catalog;
      ConstraintLayout contentTitleCatalog = ViewBindings.findChildViewById(rootView, id);
      if (contentTitleCatalog == null) {
        break missingId;
      }

      id = R.id.content_watching;
      LinearLayout contentWatching = ViewBindings.findChildViewById(rootView, id);
      if (contentWatching == null) {
        break missingId;
      }

      id = R.id.epg_classification;
      TextView epgClassification = ViewBindings.findChildViewById(rootView, id);
      if (epgClassification == null) {
        break missingId;
      }

      id = R.id.epg_classification_close;
      TextView epgClassificationClose = ViewBindings.findChildViewById(rootView, id);
      if (epgClassificationClose == null) {
        break missingId;
      }

      id = R.id.epg_error;
      ConstraintLayout epgError = ViewBindings.findChildViewById(rootView, id);
      if (epgError == null) {
        break missingId;
      }

      id = R.id.epg_error_button;
      ImageView epgErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (epgErrorButton == null) {
        break missingId;
      }

      id = R.id.epg_error_description;
      TextView epgErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (epgErrorDescription == null) {
        break missingId;
      }

      id = R.id.epg_error_title;
      TextView epgErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgErrorTitle == null) {
        break missingId;
      }

      id = R.id.epg_lb_next;
      TextView epgLbNext = ViewBindings.findChildViewById(rootView, id);
      if (epgLbNext == null) {
        break missingId;
      }

      id = R.id.epg_next_title;
      TextView epgNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgNextTitle == null) {
        break missingId;
      }

      id = R.id.epg_separator;
      View epgSeparator = ViewBindings.findChildViewById(rootView, id);
      if (epgSeparator == null) {
        break missingId;
      }

      id = R.id.epg_time;
      TextView epgTime = ViewBindings.findChildViewById(rootView, id);
      if (epgTime == null) {
        break missingId;
      }

      id = R.id.epg_time_close;
      TextView epgTimeClose = ViewBindings.findChildViewById(rootView, id);
      if (epgTimeClose == null) {
        break missingId;
      }

      id = R.id.epg_title;
      TextView epgTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgTitle == null) {
        break missingId;
      }

      id = R.id.epg_title_close;
      TextView epgTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (epgTitleClose == null) {
        break missingId;
      }

      id = R.id.list_highlights;
      RecyclerView listHighlights = ViewBindings.findChildViewById(rootView, id);
      if (listHighlights == null) {
        break missingId;
      }

      id = R.id.list_mylist;
      RecyclerView listMylist = ViewBindings.findChildViewById(rootView, id);
      if (listMylist == null) {
        break missingId;
      }

      id = R.id.list_watching;
      RecyclerView listWatching = ViewBindings.findChildViewById(rootView, id);
      if (listWatching == null) {
        break missingId;
      }

      id = R.id.mb_title_catalog;
      MaterialButton mbTitleCatalog = ViewBindings.findChildViewById(rootView, id);
      if (mbTitleCatalog == null) {
        break missingId;
      }

      id = R.id.next_bg;
      View nextBg = ViewBindings.findChildViewById(rootView, id);
      if (nextBg == null) {
        break missingId;
      }

      id = R.id.pb_epg;
      ProgressBar pbEpg = ViewBindings.findChildViewById(rootView, id);
      if (pbEpg == null) {
        break missingId;
      }

      id = R.id.rv_chanel;
      RecyclerView rvChanel = ViewBindings.findChildViewById(rootView, id);
      if (rvChanel == null) {
        break missingId;
      }

      id = R.id.screen_loading;
      ProgressBar screenLoading = ViewBindings.findChildViewById(rootView, id);
      if (screenLoading == null) {
        break missingId;
      }

      // Looked up as the appcompat Toolbar class matching the import, so the view with this id
      // must be that type or a subclass of it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_time_progress;
      ProgressBar videoTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeProgress == null) {
        break missingId;
      }

      id = R.id.video_time_progress_close;
      ProgressBar videoTimeProgressClose = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeProgressClose == null) {
        break missingId;
      }

      id = R.id.view_catalog;
      View viewCatalog = ViewBindings.findChildViewById(rootView, id);
      if (viewCatalog == null) {
        break missingId;
      }

      id = R.id.view_catalog_close;
      View viewCatalogClose = ViewBindings.findChildViewById(rootView, id);
      if (viewCatalogClose == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast requires the layout's root view itself
      // to be a CoordinatorLayout; a root of another type throws ClassCastException here.
      return new FragmentLiveHomeBinding((CoordinatorLayout) rootView, appBar, bgEpg, bgEpgClose,
          btnMylistGoto, btnWatchingGoto, collapsingLayout, contentDestaques, contentEpg,
          contentMylist, contentTitleCatalog, contentWatching, epgClassification,
          epgClassificationClose, epgError, epgErrorButton, epgErrorDescription, epgErrorTitle,
          epgLbNext, epgNextTitle, epgSeparator, epgTime, epgTimeClose, epgTitle, epgTitleClose,
          listHighlights, listMylist, listWatching, mbTitleCatalog, nextBg, pbEpg, rvChanel,
          screenLoading, toolbar, videoTimeProgress, videoTimeProgressClose, viewCatalog,
          viewCatalogClose);
    }
    // Turns the numeric id kept in id into its resource name of the form package:type/entry, for
    // example one ending in id/bg_epg when bg_epg was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException with that name appended, so the fault
    // points to the layout instead of appearing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
