/*
 * Maps the activity_live layout onto a small holder whose one required child is a WebView. Either
 * inflate overload inflates the layout and passes the root to bind, or callers can hand an
 * existing root to bind directly.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webPlayerLive;

  private ActivityLiveBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webPlayerLive) {
    this.rootView = rootView;
    this.webPlayerLive = webPlayerLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Attaching
    // happens through the addView below, and only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    int id;
    // If the WebView is missing, the break skips the return and falls through to the throw, with
    // id still naming the view that was searched for.
    missingId: {
      id = R.id.web_player_live;
      WebView webPlayerLive = ViewBindings.findChildViewById(rootView, id);
      if (webPlayerLive == null) {
        break missingId;
      }

      return new ActivityLiveBinding((ConstraintLayout) rootView, webPlayerLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
