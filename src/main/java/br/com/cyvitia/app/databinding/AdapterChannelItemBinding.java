/*
 * Keeps typed references to the five ImageViews of the adapter_channel_item layout. Inflation goes
 * through bind, which finds each view under the root in a fixed order and builds the object only
 * if all five exist. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class AdapterChannelItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView onAir;

  @NonNull
  public final ImageView selectedBackground;

  @NonNull
  public final ImageView selectedCircle;

  @NonNull
  public final ImageView selector;

  /**
   * All five view parameters share one type, so their order here and in the call from bind must
   * line up exactly, or fields point at the wrong images.
   */
  private AdapterChannelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView onAir, @NonNull ImageView selectedBackground,
      @NonNull ImageView selectedCircle, @NonNull ImageView selector) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.onAir = onAir;
    this.selectedBackground = selectedBackground;
    this.selectedCircle = selectedCircle;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root, not the parent, is what bind searches.
    View root = inflater.inflate(R.layout.adapter_channel_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChannelItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup. For example, if on_air is absent, the message names
    // on_air and the last three views are not searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.on_air;
      ImageView onAir = ViewBindings.findChildViewById(rootView, id);
      if (onAir == null) {
        break missingId;
      }

      id = R.id.selected_background;
      ImageView selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      id = R.id.selected_circle;
      ImageView selectedCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCircle == null) {
        break missingId;
      }

      id = R.id.selector;
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new AdapterChannelItemBinding((ConstraintLayout) rootView, avatar, onAir,
          selectedBackground, selectedCircle, selector);
    }
    // Converts the failing int ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
