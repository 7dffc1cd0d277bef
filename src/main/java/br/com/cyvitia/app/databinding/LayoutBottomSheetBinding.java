/*
 * Binds layout_bottom_sheet, a CoordinatorLayout root holding the RecyclerView listSeason and the
 * TextView nome, into typed fields. The inflate overloads delegate to bind, which checks
 * listSeason before nome and fails on the first one absent.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView listSeason;

  @NonNull
  public final TextView nome;

  private LayoutBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listSeason, @NonNull TextView nome) {
    this.rootView = rootView;
    this.listSeason = listSeason;
    this.nome = nome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself. When attachToParent is true, the parent
    // receives it through addView. The one-argument overload passes a null parent and false, which
    // produces a detached root.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listSeason;
      RecyclerView listSeason = ViewBindings.findChildViewById(rootView, id);
      if (listSeason == null) {
        break missingId;
      }

      id = R.id.nome;
      TextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      return new LayoutBottomSheetBinding((CoordinatorLayout) rootView, listSeason, nome);
    }
    // This runs only after a break, so id holds the first missing view; for example, a layout
    // lacking listSeason reports that name even if nome is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
