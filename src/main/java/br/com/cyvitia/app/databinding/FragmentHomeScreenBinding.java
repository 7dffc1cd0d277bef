/*
 * Binds the fragment_home_screen layout. inflate builds the tree from the resource and delegates
 * to bind, which walks twenty-eight child ids under a FrameLayout root and fills one final field
 * per child. The children include a ViewPager2, a CircleIndicator3, seven RecyclerViews, seven
 * shimmer views, four LinearLayouts, a SwipeRefreshLayout, a NestedScrollView and a Button, so
 * fragment code needs no findViewById calls. Three children are included layouts, each wrapped in
 * its own LayoutBtnAllviewsBinding before being stored. bind throws on the first absent id, so no
 * instance is created with a missing view.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import br.com.cyvitia.app.R;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import me.relex.circleindicator.CircleIndicator3;

public final class FragmentHomeScreenBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a FrameLayout, a type bind enforces by casting the
   * view it is given.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a View. bind passes the found view to
   * LayoutBtnAllviewsBinding.bind, and it does the same for btnMylistGoto and btnWatchingGoto,
   * giving three separate instances of one binding type.
   */
  @NonNull
  public final LayoutBtnAllviewsBinding btnLatestsGoto;

  /**
   * A plain Button found by R.id.btnLogin, the only camel-case id among the snake_case and
   * mixed-case ids that bind uses.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LayoutBtnAllviewsBinding btnMylistGoto;

  @NonNull
  public final LayoutBtnAllviewsBinding btnWatchingGoto;

  /**
   * One of four LinearLayout fields. Like every field here, it is public, final and set once in
   * the constructor.
   */
  @NonNull
  public final LinearLayout contentLatests;

  @NonNull
  public final LinearLayout contentMylist;

  @NonNull
  public final LinearLayout contentShowsMostWatched;

  @NonNull
  public final LinearLayout contentWatching;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleIndicator3 indicator;

  /**
   * First of seven RecyclerView fields. They share a type, so the compiler cannot catch two of
   * them swapped in the constructor call.
   */
  @NonNull
  public final RecyclerView listCategories;

  @NonNull
  public final RecyclerView listCategoriesAux;

  @NonNull
  public final RecyclerView listHighlights;

  @NonNull
  public final RecyclerView listLatests;

  @NonNull
  public final RecyclerView listMylist;

  @NonNull
  public final RecyclerView listShowsMostWatched;

  @NonNull
  public final RecyclerView listWatching;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * ShimmerFrameLayout comes from a different package than the ShimmerRecyclerView in
   * shimmerViewCategories, so the two kinds of shimmer field have unrelated types.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewBanner;

  @NonNull
  public final ShimmerRecyclerView shimmerViewCategories;

  @NonNull
  public final ShimmerFrameLayout shimmerViewHighlights;

  @NonNull
  public final ShimmerFrameLayout shimmerViewKeepWatching;

  @NonNull
  public final ShimmerFrameLayout shimmerViewLatestsVideos;

  @NonNull
  public final ShimmerFrameLayout shimmerViewMyList;

  @NonNull
  public final ShimmerFrameLayout shimmerViewShowMostWatched;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Typed only as View, so its lookup accepts any widget class that carries this id.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final ViewPager2 viewBanners;

  /**
   * Private, so the only caller is bind. Arguments are positional, and seven RecyclerViews, six
   * ShimmerFrameLayouts and four LinearLayouts share types, so a reordered argument compiles and
   * silently binds a field to a different child.
   */
  private FragmentHomeScreenBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutBtnAllviewsBinding btnLatestsGoto, @NonNull Button btnLogin,
      @NonNull LayoutBtnAllviewsBinding btnMylistGoto,
      @NonNull LayoutBtnAllviewsBinding btnWatchingGoto, @NonNull LinearLayout contentLatests,
      @NonNull LinearLayout contentMylist, @NonNull LinearLayout contentShowsMostWatched,
      @NonNull LinearLayout contentWatching, @NonNull ImageView imageView,
      @NonNull CircleIndicator3 indicator, @NonNull RecyclerView listCategories,
      @NonNull RecyclerView listCategoriesAux, @NonNull RecyclerView listHighlights,
      @NonNull RecyclerView listLatests, @NonNull RecyclerView listMylist,
      @NonNull RecyclerView listShowsMostWatched, @NonNull RecyclerView listWatching,
      @NonNull NestedScrollView scroll, @NonNull ShimmerFrameLayout shimmerViewBanner,
      @NonNull ShimmerRecyclerView shimmerViewCategories,
      @NonNull ShimmerFrameLayout shimmerViewHighlights,
      @NonNull ShimmerFrameLayout shimmerViewKeepWatching,
      @NonNull ShimmerFrameLayout shimmerViewLatestsVideos,
      @NonNull ShimmerFrameLayout shimmerViewMyList,
      @NonNull ShimmerFrameLayout shimmerViewShowMostWatched, @NonNull SwipeRefreshLayout swipe,
      @NonNull View view3, @NonNull ViewPager2 viewBanners) {
    this.rootView = rootView;
    this.btnLatestsGoto = btnLatestsGoto;
    this.btnLogin = btnLogin;
    this.btnMylistGoto = btnMylistGoto;
    this.btnWatchingGoto = btnWatchingGoto;
    this.contentLatests = contentLatests;
    this.contentMylist = contentMylist;
    this.contentShowsMostWatched = contentShowsMostWatched;
    this.contentWatching = contentWatching;
    this.imageView = imageView;
    this.indicator = indicator;
    this.listCategories = listCategories;
    this.listCategoriesAux = listCategoriesAux;
    this.listHighlights = listHighlights;
    this.listLatests = listLatests;
    this.listMylist = listMylist;
    this.listShowsMostWatched = listShowsMostWatched;
    this.listWatching = listWatching;
    this.scroll = scroll;
    this.shimmerViewBanner = shimmerViewBanner;
    this.shimmerViewCategories = shimmerViewCategories;
    this.shimmerViewHighlights = shimmerViewHighlights;
    this.shimmerViewKeepWatching = shimmerViewKeepWatching;
    this.shimmerViewLatestsVideos = shimmerViewLatestsVideos;
    this.shimmerViewMyList = shimmerViewMyList;
    this.shimmerViewShowMostWatched = shimmerViewShowMostWatched;
    this.swipe = swipe;
    this.view3 = view3;
    this.viewBanners = viewBanners;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is built without layout params from a container, and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added to parent
    // by hand after inflation, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // For example, if every child but list_latests is present, the thirteen earlier checks pass,
    // id is left at R.id.list_latests when the break happens, and the message ends in
    // :id/list_latests.
    missingId: {
      id = R.id.btn_Latests_Goto;
      // Looked up as a plain View because the field holds the nested binding, which is built a few
      // lines below.
      View btnLatestsGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnLatestsGoto == null) {
        break missingId;
      }
      // The nested bind runs before the following lookups, so if it throws, btnLogin and every
      // later id are never checked.
      LayoutBtnAllviewsBinding binding_btnLatestsGoto = LayoutBtnAllviewsBinding.bind(btnLatestsGoto);

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_Mylist_Goto;
      View btnMylistGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnMylistGoto == null) {
        break missingId;
      }
      LayoutBtnAllviewsBinding binding_btnMylistGoto = LayoutBtnAllviewsBinding.bind(btnMylistGoto);

      id = R.id.btn_Watching_Goto;
      View btnWatchingGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchingGoto == null) {
        break missingId;
      }
      LayoutBtnAllviewsBinding binding_btnWatchingGoto = LayoutBtnAllviewsBinding.bind(btnWatchingGoto);

      id = R.id.content_latests;
      LinearLayout contentLatests = ViewBindings.findChildViewById(rootView, id);
      if (contentLatests == null) {
        break missingId;
      }

      id = R.id.content_mylist;
      LinearLayout contentMylist = ViewBindings.findChildViewById(rootView, id);
      if (contentMylist == null) {
        break missingId;
      }

      id = R.id.content_shows_most_watched;
      LinearLayout contentShowsMostWatched = ViewBindings.findChildViewById(rootView, id);
      if (contentShowsMostWatched == null) {
        break missingId;
      }

      id = R.id.content_watching;
      LinearLayout contentWatching = ViewBindings.findChildViewById(rootView, id);
      if (contentWatching == null) {
        break missingId;
      }

      // The checks follow field order. Reordering them only changes which id is reported when
      // several children are missing.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.list_categories;
      RecyclerView listCategories = ViewBindings.findChildViewById(rootView, id);
      if (listCategories == null) {
        break missingId;
      }

      id = R.id.list_categories_aux;
      RecyclerView listCategoriesAux = ViewBindings.findChildViewById(rootView, id);
      if (listCategoriesAux == null) {
        break missingId;
      }

      id = R.id.list_highlights;
      RecyclerView listHighlights = ViewBindings.findChildViewById(rootView, id);
      if (listHighlights == null) {
        break missingId;
      }

      id = R.id.list_latests;
      RecyclerView listLatests = ViewBindings.findChildViewById(rootView, id);
      if (listLatests == null) {
        break missingId;
      }

      id = R.id.list_mylist;
      RecyclerView listMylist = ViewBindings.findChildViewById(rootView, id);
      if (listMylist == null) {
        break missingId;
      }

      id = R.id.list_shows_most_watched;
      RecyclerView listShowsMostWatched = ViewBindings.findChildViewById(rootView, id);
      if (listShowsMostWatched == null) {
        break missingId;
      }

      id = R.id.list_watching;
      RecyclerView listWatching = ViewBindings.findChildViewById(rootView, id);
      if (listWatching == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.shimmer_view_banner;
      ShimmerFrameLayout shimmerViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewBanner == null) {
        break missingId;
      }

      id = R.id.shimmer_view_categories;
      ShimmerRecyclerView shimmerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewCategories == null) {
        break missingId;
      }

      id = R.id.shimmer_view_highlights;
      ShimmerFrameLayout shimmerViewHighlights = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewHighlights == null) {
        break missingId;
      }

      id = R.id.shimmer_view_keep_watching;
      ShimmerFrameLayout shimmerViewKeepWatching = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewKeepWatching == null) {
        break missingId;
      }

      id = R.id.shimmer_view_latests_videos;
      ShimmerFrameLayout shimmerViewLatestsVideos = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewLatestsVideos == null) {
        break missingId;
      }

      id = R.id.shimmer_view_my_list;
      ShimmerFrameLayout shimmerViewMyList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewMyList == null) {
        break missingId;
      }

      id = R.id.shimmer_view_show_most_watched;
      ShimmerFrameLayout shimmerViewShowMostWatched = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewShowMostWatched == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Only a null result is checked here. Because the local is a plain View, no type mismatch
      // can surface at this lookup.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_banners;
      // A view under this id that is not a ViewPager2 makes the assignment throw
      // ClassCastException before the null check is reached.
      ViewPager2 viewBanners = ViewBindings.findChildViewById(rootView, id);
      if (viewBanners == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeed. The cast throws ClassCastException if
      // the root given to bind is not a FrameLayout.
      return new FragmentHomeScreenBinding((FrameLayout) rootView, binding_btnLatestsGoto, btnLogin,
          binding_btnMylistGoto, binding_btnWatchingGoto, contentLatests, contentMylist,
          contentShowsMostWatched, contentWatching, imageView, indicator, listCategories,
          listCategoriesAux, listHighlights, listLatests, listMylist, listShowsMostWatched,
          listWatching, scroll, shimmerViewBanner, shimmerViewCategories, shimmerViewHighlights,
          shimmerViewKeepWatching, shimmerViewLatestsVideos, shimmerViewMyList,
          shimmerViewShowMostWatched, swipe, view3, viewBanners);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads like
    // <package>:id/swipe rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
