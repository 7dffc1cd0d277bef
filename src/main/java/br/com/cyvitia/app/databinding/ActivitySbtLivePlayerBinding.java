/*
 * Binds the views of layout R.layout.activity_sbt_live_player, whose root is a ConstraintLayout,
 * to typed final fields. inflate produces the root and passes it to bind. bind resolves nine ids
 * in a fixed order and either builds the instance through the private constructor or throws,
 * naming the first id not found. The fields are set once, and getRoot returns the
 * ConstraintLayout.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;
import br.com.cyvitia.nativeplayer.PlayerView;

import com.google.android.material.button.MaterialButton;

/**
 * The constructor is private, so instances exist only after bind has found every view.
 */
public final class ActivitySbtLivePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final FrameLayout frameRegions;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final MaterialButton mbClose;

  @NonNull
  public final MaterialButton mbRegion;

  @NonNull
  public final RecyclerView rvRegions;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLabel;

  /**
   * A view type from the project's own player package; this binding only stores the reference
   * found under web_player_live.
   */
  @NonNull
  public final PlayerView webPlayerLive;

  private ActivitySbtLivePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull FrameLayout frameRegions,
      @NonNull FrameLayout loading, @NonNull MaterialButton mbClose,
      @NonNull MaterialButton mbRegion, @NonNull RecyclerView rvRegions, @NonNull TextView title,
      @NonNull TextView tvLabel, @NonNull PlayerView webPlayerLive) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.frameRegions = frameRegions;
    this.loading = loading;
    this.mbClose = mbClose;
    this.mbRegion = mbRegion;
    this.rvRegions = rvRegions;
    this.title = title;
    this.tvLabel = tvLabel;
    this.webPlayerLive = webPlayerLive;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySbtLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySbtLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, so root stays
    // the layout's own top view, which bind must receive.
    View root = inflater.inflate(R.layout.activity_sbt_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the current lookup. If, for example, rv_regions is absent, the break leaves id as
   * R.id.rv_regions and the exception reports that name. Lookups after the first missing one are
   * not tried.
   */
  @NonNull
  public static ActivitySbtLivePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.frame_regions;
      FrameLayout frameRegions = ViewBindings.findChildViewById(rootView, id);
      if (frameRegions == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mb_close;
      MaterialButton mbClose = ViewBindings.findChildViewById(rootView, id);
      if (mbClose == null) {
        break missingId;
      }

      id = R.id.mb_region;
      MaterialButton mbRegion = ViewBindings.findChildViewById(rootView, id);
      if (mbRegion == null) {
        break missingId;
      }

      id = R.id.rv_regions;
      RecyclerView rvRegions = ViewBindings.findChildViewById(rootView, id);
      if (rvRegions == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.web_player_live;
      PlayerView webPlayerLive = ViewBindings.findChildViewById(rootView, id);
      if (webPlayerLive == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivitySbtLivePlayerBinding((ConstraintLayout) rootView, btnBack, frameRegions,
          loading, mbClose, mbRegion, rvRegions, title, tvLabel, webPlayerLive);
    }
    // Reached only through a break, so no binding is created, and the NullPointerException carries
    // the resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
