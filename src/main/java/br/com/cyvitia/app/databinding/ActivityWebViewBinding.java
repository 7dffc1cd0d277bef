/*
 * Binds activity_web_view into typed references for the loading Group, the WebView and a nested
 * ToolbarAuxBackBinding built from the included toolbar. bind resolves the three ids in the order
 * group_loading, toolbar, webview. It builds the nested binding as soon as the toolbar view is
 * found, and only then checks for the WebView. Any missing view stops bind with an exception
 * naming that view's resource.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

/**
 * Binds activity_web_view: the page WebView, its loading group and an included back toolbar.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ToolbarAuxBackBinding toolbar;

  @NonNull
  public final WebView webview;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLoading,
      @NonNull ToolbarAuxBackBinding toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.groupLoading = groupLoading;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout params without attaching; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_loading;
      Group groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar id belongs to the include tag, so the view found here is the included layout's
      // root, not one of the views inside it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Checks on the toolbar's own contents are left to ToolbarAuxBackBinding.bind; this method
      // only makes sure the included root exists.
      ToolbarAuxBackBinding binding_toolbar = ToolbarAuxBackBinding.bind(toolbar);

      // Looked up after the toolbar binding is built, so if webview is missing that nested binding
      // is discarded and the exception names webview.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((ConstraintLayout) rootView, groupLoading, binding_toolbar,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
