/*
 * Keeps typed references to the views of the activity_youtube_live_player layout. Both inflate
 * overloads end in bind, which looks up each required view by ID in a fixed order and hands them
 * all to the private constructor, so every public field is set once and is never null. If a lookup
 * fails, bind throws instead of returning a partly filled object.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityYoutubeLivePlayerBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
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

  @NonNull
  public final WebView webPlayerLive;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityYoutubeLivePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull FrameLayout frameRegions,
      @NonNull FrameLayout loading, @NonNull MaterialButton mbClose,
      @NonNull MaterialButton mbRegion, @NonNull RecyclerView rvRegions, @NonNull TextView title,
      @NonNull TextView tvLabel, @NonNull WebView webPlayerLive) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root
    // element's layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; the parent only shapes the root's layout
    // params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_youtube_live_player, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeLivePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break leaves id holding the value that failed. Lookup order decides which ID gets
    // reported: if btn_back is present but frame_regions is absent, frame_regions is named and the
    // later views are never searched.
    missingId: {
      id = R.id.btn_back;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // another class throws ClassCastException rather than the missing-view error.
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
      WebView webPlayerLive = ViewBindings.findChildViewById(rootView, id);
      if (webPlayerLive == null) {
        break missingId;
      }

      return new ActivityYoutubeLivePlayerBinding((ConstraintLayout) rootView, btnBack,
          frameRegions, loading, mbClose, mbRegion, rvRegions, title, tvLabel, webPlayerLive);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
