/*
 * Binds fragment_profile into typed references for an edit MaterialButton and two RecyclerViews,
 * one for the profile list and one for the menu list. inflate creates the tree and passes it to
 * bind. bind checks btn_edit_perfil, list_menu and list_profiles in that order and either builds
 * the binding or throws, naming the first missing id. A caller needs only the public fields and
 * getRoot.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binds fragment_profile: the profile row, its edit button and the account menu list.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnEditPerfil;

  /**
   * Same type as listProfiles, so the compiler cannot catch the two being mixed up; they differ
   * only in the id each one was bound from.
   */
  @NonNull
  public final RecyclerView listMenu;

  @NonNull
  public final RecyclerView listProfiles;

  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnEditPerfil, @NonNull RecyclerView listMenu,
      @NonNull RecyclerView listProfiles) {
    this.rootView = rootView;
    this.btnEditPerfil = btnEditPerfil;
    this.listMenu = listMenu;
    this.listProfiles = listProfiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; the root is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same R.id constant as the edit button in ActivityWhoIsWatchingBinding, but the
      // search covers only this rootView.
      id = R.id.btn_edit_perfil;
      MaterialButton btnEditPerfil = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPerfil == null) {
        break missingId;
      }

      id = R.id.list_menu;
      RecyclerView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      // If list_menu and list_profiles were swapped in the XML, both lookups would still succeed
      // and the fields would point at the wrong lists, since both are RecyclerViews.
      id = R.id.list_profiles;
      RecyclerView listProfiles = ViewBindings.findChildViewById(rootView, id);
      if (listProfiles == null) {
        break missingId;
      }

      return new FragmentProfileBinding((ConstraintLayout) rootView, btnEditPerfil, listMenu,
          listProfiles);
    }
    // id still holds the failing lookup's id, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
