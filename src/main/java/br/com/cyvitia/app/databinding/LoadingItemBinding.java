/*
 * Binds a loading row rooted at a ConstraintLayout, with a required ProgressBar and a required
 * TextView. inflate produces the views and passes the root to bind. bind resolves the progress bar
 * and then the text, returning a holder only when both exist. Otherwise it throws an exception
 * naming the first absent id.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class LoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  /**
   * Private so that instances come only from bind, which guarantees both children were found.
   */
  private LoadingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the row's own root, which bind needs. The manual
    // addView attaches it only on request, with a non-null parent.
    View root = inflater.inflate(R.layout.loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. Example: if
    // progressBar is found but text is not, the message names R.id.text; if progressBar is
    // missing, text is never searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a wrong root type fails with
      // ClassCastException at that point.
      return new LoadingItemBinding((ConstraintLayout) rootView, progressBar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
