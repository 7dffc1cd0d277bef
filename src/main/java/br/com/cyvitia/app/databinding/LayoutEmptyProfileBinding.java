/*
 * Binds layout_empty_profile, a NestedScrollView root with placeholder buttons and texts, the
 * buttons mbHelp, mbPolicyPrivacy and mbTermsOfUse, myListTxt, a version text and an included
 * block bound as LayoutDetailsAccountBinding. Callers inflate through either overload or call bind
 * on an existing view. bind walks ten IDs in a fixed order and turns the details view into a
 * nested binding on the way. Only a fully resolved set reaches the constructor, so callers reach
 * the nested buttons through details without further lookups.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.google.android.material.button.MaterialButton;

public final class LayoutEmptyProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnPlaceHolderCreateAccount;

  @NonNull
  public final MaterialButton btnPlaceHolderProfileLogin;

  /**
   * Holds a binding rather than a View, so its buttons are reached as details.txAddProfiles and so
   * on; the nested binding wraps a view inside this binding's own tree.
   */
  @NonNull
  public final LayoutDetailsAccountBinding details;

  @NonNull
  public final MaterialButton mbHelp;

  @NonNull
  public final MaterialButton mbPolicyPrivacy;

  @NonNull
  public final MaterialButton mbTermsOfUse;

  @NonNull
  public final TextView myListTxt;

  @NonNull
  public final TextView txvConteudoPlaceholderProfile;

  @NonNull
  public final TextView txvTitlePlaceholderProfile;

  @NonNull
  public final TextView txvVersionApp;

  private LayoutEmptyProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnPlaceHolderCreateAccount,
      @NonNull MaterialButton btnPlaceHolderProfileLogin, @NonNull LayoutDetailsAccountBinding details,
      @NonNull MaterialButton mbHelp, @NonNull MaterialButton mbPolicyPrivacy,
      @NonNull MaterialButton mbTermsOfUse, @NonNull TextView myListTxt,
      @NonNull TextView txvConteudoPlaceholderProfile, @NonNull TextView txvTitlePlaceholderProfile,
      @NonNull TextView txvVersionApp) {
    this.rootView = rootView;
    this.btnPlaceHolderCreateAccount = btnPlaceHolderCreateAccount;
    this.btnPlaceHolderProfileLogin = btnPlaceHolderProfileLogin;
    this.details = details;
    this.mbHelp = mbHelp;
    this.mbPolicyPrivacy = mbPolicyPrivacy;
    this.mbTermsOfUse = mbTermsOfUse;
    this.myListTxt = myListTxt;
    this.txvConteudoPlaceholderProfile = txvConteudoPlaceholderProfile;
    this.txvTitlePlaceholderProfile = txvTitlePlaceholderProfile;
    this.txvVersionApp = txvVersionApp;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as the one-argument overload passes, the root comes back unattached;
    // otherwise it is attached only through addView, when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after any break id names exactly the view that was
    // absent; for example, it is R.id.mb_help when the three views before it were found.
    missingId: {
      id = R.id.btn_placeHolder_create_account;
      MaterialButton btnPlaceHolderCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceHolderCreateAccount == null) {
        break missingId;
      }

      id = R.id.btn_placeHolder_profile_login;
      MaterialButton btnPlaceHolderProfileLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaceHolderProfileLogin == null) {
        break missingId;
      }

      id = R.id.details;
      // Fetched as a plain View because it is the root of an included layout; the nested bind
      // below checks its type, not this line.
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // The nested bind can throw for a missing inner button or fail its ConstraintLayout cast.
      // Either exception leaves this method directly, so in that case the views after details,
      // starting with mb_help, are not checked.
      LayoutDetailsAccountBinding binding_details = LayoutDetailsAccountBinding.bind(details);

      id = R.id.mb_help;
      MaterialButton mbHelp = ViewBindings.findChildViewById(rootView, id);
      if (mbHelp == null) {
        break missingId;
      }

      id = R.id.mb_policy_privacy;
      MaterialButton mbPolicyPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mbPolicyPrivacy == null) {
        break missingId;
      }

      id = R.id.mb_terms_of_use;
      MaterialButton mbTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (mbTermsOfUse == null) {
        break missingId;
      }

      id = R.id.my_list_txt;
      TextView myListTxt = ViewBindings.findChildViewById(rootView, id);
      if (myListTxt == null) {
        break missingId;
      }

      id = R.id.txv_conteudo_placeholder_profile;
      TextView txvConteudoPlaceholderProfile = ViewBindings.findChildViewById(rootView, id);
      if (txvConteudoPlaceholderProfile == null) {
        break missingId;
      }

      id = R.id.txv_title_placeholder_profile;
      TextView txvTitlePlaceholderProfile = ViewBindings.findChildViewById(rootView, id);
      if (txvTitlePlaceholderProfile == null) {
        break missingId;
      }

      id = R.id.txv_version_app;
      TextView txvVersionApp = ViewBindings.findChildViewById(rootView, id);
      if (txvVersionApp == null) {
        break missingId;
      }

      return new LayoutEmptyProfileBinding((NestedScrollView) rootView, btnPlaceHolderCreateAccount,
          btnPlaceHolderProfileLogin, binding_details, mbHelp, mbPolicyPrivacy, mbTermsOfUse,
          myListTxt, txvConteudoPlaceholderProfile, txvTitlePlaceholderProfile, txvVersionApp);
    }
    // Only the outer lookups reach this message; failures inside details carry the nested class's
    // own message instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
