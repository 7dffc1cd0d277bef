/*
 * Gives typed access to the views of the fragment_show layout, whose root is a CoordinatorLayout.
 * inflate loads the layout and passes its root to bind, which resolves 29 children by id in a
 * fixed order and gives them to the private constructor. The constructor runs only after every
 * lookup succeeds, so each public field is non-null for the binding's life. getRoot returns the
 * CoordinatorLayout for the caller to attach or show.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import br.com.cyvitia.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentShowBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView ano;

  /**
   * AppBarLayout from the Material library, looked up like any other child by its app_bar id.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final TextView categories;

  @NonNull
  public final TextView classification;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionKeepWatch;

  /**
   * One of two AutoCompleteTextView fields with near-identical names; each is bound from its own
   * id, so code touching one does not affect the other.
   */
  @NonNull
  public final AutoCompleteTextView filledExposedDropdown;

  @NonNull
  public final AutoCompleteTextView filledExposedDropdownCollaped;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Held as a RelativeLayout, so callers get the container itself, not a specific widget inside
   * it.
   */
  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * Material linear progress indicator, a different widget from the ProgressBar held in
   * progressCircular.
   */
  @NonNull
  public final LinearProgressIndicator lpiLoading;

  /**
   * Declared as a plain ImageButton, not a MaterialButton like btnBack and mbWatch, so Material
   * button methods are not available on it.
   */
  @NonNull
  public final ImageButton mbShare;

  @NonNull
  public final MaterialButton mbWatch;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Material TextInputLayout; it and selectorCollaped are bound from separate ids and are separate
   * objects.
   */
  @NonNull
  public final TextInputLayout selector;

  @NonNull
  public final TextInputLayout selectorCollaped;

  /**
   * Typed only as View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TabLayout tabview;

  @NonNull
  public final TextView titleKeepWatch;

  /**
   * AppCompat Toolbar from androidx, not the platform android.widget.Toolbar; the view with this
   * id must be an instance of this class or the lookup's cast fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCustomMessage;

  @NonNull
  public final TextView tvTemporada;

  @NonNull
  public final TextView tvTemporadaToolbar;

  /**
   * Like shadow, typed only as View.
   */
  @NonNull
  public final View viewTabview;

  /**
   * ViewPager2 from androidx, bound from the vp_landing id.
   */
  @NonNull
  public final ViewPager2 vpLanding;

  /**
   * Arguments are positional and many share a type, such as the ten TextViews; swapping two of
   * them still compiles but binds the wrong views, so order must match the call in bind.
   */
  private FragmentShowBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView ano,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnBack,
      @NonNull TextView categories, @NonNull TextView classification,
      @NonNull CollapsingToolbarLayout collapsingLayout, @NonNull TextView description,
      @NonNull TextView descriptionKeepWatch,
      @NonNull AutoCompleteTextView filledExposedDropdown,
      @NonNull AutoCompleteTextView filledExposedDropdownCollaped,
      @NonNull AppCompatImageView image, @NonNull RelativeLayout loading,
      @NonNull AppCompatImageView logo, @NonNull LinearProgressIndicator lpiLoading,
      @NonNull ImageButton mbShare, @NonNull MaterialButton mbWatch, @NonNull TextView name,
      @NonNull ProgressBar progressCircular, @NonNull TextInputLayout selector,
      @NonNull TextInputLayout selectorCollaped, @NonNull View shadow, @NonNull TabLayout tabview,
      @NonNull TextView titleKeepWatch, @NonNull Toolbar toolbar,
      @NonNull TextView tvCustomMessage, @NonNull TextView tvTemporada,
      @NonNull TextView tvTemporadaToolbar, @NonNull View viewTabview,
      @NonNull ViewPager2 vpLanding) {
    this.rootView = rootView;
    this.ano = ano;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.categories = categories;
    this.classification = classification;
    this.collapsingLayout = collapsingLayout;
    this.description = description;
    this.descriptionKeepWatch = descriptionKeepWatch;
    this.filledExposedDropdown = filledExposedDropdown;
    this.filledExposedDropdownCollaped = filledExposedDropdownCollaped;
    this.image = image;
    this.loading = loading;
    this.logo = logo;
    this.lpiLoading = lpiLoading;
    this.mbShare = mbShare;
    this.mbWatch = mbWatch;
    this.name = name;
    this.progressCircular = progressCircular;
    this.selector = selector;
    this.selectorCollaped = selectorCollaped;
    this.shadow = shadow;
    this.tabview = tabview;
    this.titleKeepWatch = titleKeepWatch;
    this.toolbar = toolbar;
    this.tvCustomMessage = tvCustomMessage;
    this.tvTemporada = tvTemporada;
    this.tvTemporadaToolbar = tvTemporadaToolbar;
    this.viewTabview = viewTabview;
    this.vpLanding = vpLanding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which bind
    // needs for its lookups and cast.
    View root = inflater.inflate(R.layout.fragment_show, parent, false);
    if (attachToParent) {
      // Manual attach for attachToParent true; parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the first view not found;
    // falling through to the return means all 29 were present.
    missingId: {
      id = R.id.ano;
      // The found view is cast to the declared type on assignment, so an id that exists with a
      // different class throws ClassCastException, not the missing-view error.
      TextView ano = ViewBindings.findChildViewById(rootView, id);
      if (ano == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.categories;
      TextView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.classification;
      TextView classification = ViewBindings.findChildViewById(rootView, id);
      if (classification == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      // The id here is camelCase, unlike most ids in this method, and must match the layout
      // exactly.
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_keep_watch;
      TextView descriptionKeepWatch = ViewBindings.findChildViewById(rootView, id);
      if (descriptionKeepWatch == null) {
        break missingId;
      }

      id = R.id.filled_exposed_dropdown;
      AutoCompleteTextView filledExposedDropdown = ViewBindings.findChildViewById(rootView, id);
      if (filledExposedDropdown == null) {
        break missingId;
      }

      id = R.id.filled_exposed_dropdown_collaped;
      // Looked up by its own id, separate from filled_exposed_dropdown just above.
      AutoCompleteTextView filledExposedDropdownCollaped = ViewBindings.findChildViewById(rootView, id);
      if (filledExposedDropdownCollaped == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lpi_loading;
      LinearProgressIndicator lpiLoading = ViewBindings.findChildViewById(rootView, id);
      if (lpiLoading == null) {
        break missingId;
      }

      id = R.id.mb_share;
      ImageButton mbShare = ViewBindings.findChildViewById(rootView, id);
      if (mbShare == null) {
        break missingId;
      }

      id = R.id.mb_watch;
      MaterialButton mbWatch = ViewBindings.findChildViewById(rootView, id);
      if (mbWatch == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.selector;
      // selector and selector_collaped are checked one after the other, so if both are absent only
      // selector is reported.
      TextInputLayout selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.selector_collaped;
      TextInputLayout selectorCollaped = ViewBindings.findChildViewById(rootView, id);
      if (selectorCollaped == null) {
        break missingId;
      }

      id = R.id.shadow;
      // Assigned to View, so any widget class with this id passes the lookup.
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tabview;
      TabLayout tabview = ViewBindings.findChildViewById(rootView, id);
      if (tabview == null) {
        break missingId;
      }

      id = R.id.title_keep_watch;
      TextView titleKeepWatch = ViewBindings.findChildViewById(rootView, id);
      if (titleKeepWatch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Cast to androidx.appcompat.widget.Toolbar; a platform Toolbar here would throw
      // ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Mixed-case id; it must match the layout resource exactly.
      id = R.id.tv_customMessage;
      TextView tvCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomMessage == null) {
        break missingId;
      }

      id = R.id.tv_temporada;
      TextView tvTemporada = ViewBindings.findChildViewById(rootView, id);
      if (tvTemporada == null) {
        break missingId;
      }

      id = R.id.tv_temporada_toolbar;
      TextView tvTemporadaToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTemporadaToolbar == null) {
        break missingId;
      }

      id = R.id.view_tabview;
      View viewTabview = ViewBindings.findChildViewById(rootView, id);
      if (viewTabview == null) {
        break missingId;
      }

      id = R.id.vp_landing;
      // Last lookup, so its absence is reported only if all the other 28 views were found.
      ViewPager2 vpLanding = ViewBindings.findChildViewById(rootView, id);
      if (vpLanding == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout, or it throws
      // ClassCastException; the argument order mirrors the constructor's parameters.
      return new FragmentShowBinding((CoordinatorLayout) rootView, ano, appBar, btnBack, categories,
          classification, collapsingLayout, description, descriptionKeepWatch,
          filledExposedDropdown, filledExposedDropdownCollaped, image, loading, logo, lpiLoading,
          mbShare, mbWatch, name, progressCircular, selector, selectorCollaped, shadow, tabview,
          titleKeepWatch, toolbar, tvCustomMessage, tvTemporada, tvTemporadaToolbar, viewTabview,
          vpLanding);
    }
    // Lookups follow the alphabetical order of the id names, so that order decides which id is
    // reported: if both btn_back and toolbar were missing, the message names btn_back, as a
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
