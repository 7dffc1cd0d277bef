/*
 * Wraps a placeholder banner layout whose root can be any View, plus one optional child. Unlike
 * the other holders here, bind has no exception path. It never throws for a missing child and
 * returns a holder whose view5 may be null.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class LayoutPlaceholderBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no view with id view5, so callers must check before use.
   */
  @Nullable
  public final View view5;

  private LayoutPlaceholderBannerBinding(@NonNull View rootView, @Nullable View view5) {
    this.rootView = rootView;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the banner's own root view, and it is attached manually
    // only when requested with a non-null parent.
    View root = inflater.inflate(R.layout.layout_placeholder_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderBannerBinding bind(@NonNull View rootView) {
    // view5 is optional in this layout, so a missing view is not an error
    View view5 = ViewBindings.findChildViewById(rootView, R.id.view5);
    // No cast is applied to the root, so any View is accepted as the root of this holder.
    return new LayoutPlaceholderBannerBinding(rootView, view5);
  }
}
