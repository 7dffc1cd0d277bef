/*
 * Maps the activity_login layout onto a holder of 37 public final references, so callers can reach
 * each child view without repeated lookups. Either inflate overload inflates the layout and passes
 * the root to bind, and bind can also be called on a root that already exists. bind looks up every
 * id in a fixed order and wraps the toolbar child in a nested ToolbarSsoCloseBinding. It builds
 * the holder only when every lookup succeeds; otherwise it throws, naming the first id that was
 * not found. After construction an instance holds only these references and never changes them.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts whatever root it receives. A root of any other view
   * class fails at that cast, and only after every child lookup has already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnGoogle;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final FrameLayout contentToken;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextView erroEmail;

  @NonNull
  public final TextView erroPassword;

  @NonNull
  public final TextView erroPinview;

  @NonNull
  public final MaterialButton forgotEmail;

  @NonNull
  public final MaterialButton forgotPassword;

  @NonNull
  public final FrameLayout frameCheck;

  /**
   * Group and Guideline are View subclasses from ConstraintLayout, so they carry ids and are found
   * by the same lookup as the ordinary children.
   */
  @NonNull
  public final Group groupStepFinish;

  @NonNull
  public final Group groupStepLogin;

  @NonNull
  public final Group groupStepPin;

  @NonNull
  public final Group groupStepReactiveAccount;

  @NonNull
  public final Guideline guidelineSocial;

  @NonNull
  public final ImageButton ibAction;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final AppCompatImageView imActionLeft;

  @NonNull
  public final FrameLayout loadingSocial;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ConstraintLayout snackConstraint;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textOr;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final TextView textReactiveAccount;

  @NonNull
  public final TextView textStep;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleAccountCreated;

  @NonNull
  public final TextView titleAllright;

  /**
   * Unlike the other fields, this holds a binding rather than a view. The child under R.id.toolbar
   * is passed to ToolbarSsoCloseBinding.bind, so the toolbar's own children are reached through
   * this object.
   */
  @NonNull
  public final ToolbarSsoCloseBinding toolbar;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Typed as a plain View, so a view of any class under R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull ImageView btnFacebook,
      @NonNull ImageView btnGoogle, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnResend, @NonNull FrameLayout contentToken,
      @NonNull TextInputLayout email, @NonNull TextView erroEmail, @NonNull TextView erroPassword,
      @NonNull TextView erroPinview, @NonNull MaterialButton forgotEmail,
      @NonNull MaterialButton forgotPassword, @NonNull FrameLayout frameCheck,
      @NonNull Group groupStepFinish, @NonNull Group groupStepLogin, @NonNull Group groupStepPin,
      @NonNull Group groupStepReactiveAccount, @NonNull Guideline guidelineSocial,
      @NonNull ImageButton ibAction, @NonNull ImageView iconCheck,
      @NonNull AppCompatImageView imActionLeft, @NonNull FrameLayout loadingSocial,
      @NonNull TextInputLayout password, @NonNull PinView pinView, @NonNull NestedScrollView scroll,
      @NonNull ConstraintLayout snackConstraint, @NonNull TextView textEmail,
      @NonNull TextView textOr, @NonNull TextView textPassword,
      @NonNull TextView textReactiveAccount, @NonNull TextView textStep, @NonNull TextView title,
      @NonNull TextView titleAccountCreated, @NonNull TextView titleAllright,
      @NonNull ToolbarSsoCloseBinding toolbar, @NonNull AppCompatTextView tvMessage,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnResend = btnResend;
    this.contentToken = contentToken;
    this.email = email;
    this.erroEmail = erroEmail;
    this.erroPassword = erroPassword;
    this.erroPinview = erroPinview;
    this.forgotEmail = forgotEmail;
    this.forgotPassword = forgotPassword;
    this.frameCheck = frameCheck;
    this.groupStepFinish = groupStepFinish;
    this.groupStepLogin = groupStepLogin;
    this.groupStepPin = groupStepPin;
    this.groupStepReactiveAccount = groupStepReactiveAccount;
    this.guidelineSocial = guidelineSocial;
    this.ibAction = ibAction;
    this.iconCheck = iconCheck;
    this.imActionLeft = imActionLeft;
    this.loadingSocial = loadingSocial;
    this.password = password;
    this.pinView = pinView;
    this.scroll = scroll;
    this.snackConstraint = snackConstraint;
    this.textEmail = textEmail;
    this.textOr = textOr;
    this.textPassword = textPassword;
    this.textReactiveAccount = textReactiveAccount;
    this.textStep = textStep;
    this.title = title;
    this.titleAccountCreated = titleAccountCreated;
    this.titleAllright = titleAllright;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding and returns the same root that bind received, typed as ConstraintLayout
   * instead of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false, so layout parameters are built
    // for that parent without adding the view. The addView below attaches only when attachToParent
    // is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and any null result breaks out of this labeled block,
    // past the final return. Because id keeps the last value tried, the code after the block
    // reports exactly the id that failed. Lookups run in the order written, so if both erro_email
    // and title were absent, only erro_email would be reported.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null instead of throwing when nothing matches, which is what lets the null check route to
      // the label.
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      ImageView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      ImageView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.content_token;
      FrameLayout contentToken = ViewBindings.findChildViewById(rootView, id);
      if (contentToken == null) {
        break missingId;
      }

      id = R.id.email;
      // email and password hold the TextInputLayout containers, not the text fields inside them;
      // the inner EditText is not bound separately here.
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.erro_email;
      TextView erroEmail = ViewBindings.findChildViewById(rootView, id);
      if (erroEmail == null) {
        break missingId;
      }

      id = R.id.erro_password;
      TextView erroPassword = ViewBindings.findChildViewById(rootView, id);
      if (erroPassword == null) {
        break missingId;
      }

      id = R.id.erro_pinview;
      TextView erroPinview = ViewBindings.findChildViewById(rootView, id);
      if (erroPinview == null) {
        break missingId;
      }

      id = R.id.forgot_email;
      MaterialButton forgotEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotEmail == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      MaterialButton forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.frame_check;
      FrameLayout frameCheck = ViewBindings.findChildViewById(rootView, id);
      if (frameCheck == null) {
        break missingId;
      }

      id = R.id.group_step_finish;
      Group groupStepFinish = ViewBindings.findChildViewById(rootView, id);
      if (groupStepFinish == null) {
        break missingId;
      }

      id = R.id.group_step_login;
      Group groupStepLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupStepLogin == null) {
        break missingId;
      }

      id = R.id.group_step_pin;
      Group groupStepPin = ViewBindings.findChildViewById(rootView, id);
      if (groupStepPin == null) {
        break missingId;
      }

      id = R.id.group_step_reactive_account;
      Group groupStepReactiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupStepReactiveAccount == null) {
        break missingId;
      }

      id = R.id.guidelineSocial;
      Guideline guidelineSocial = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSocial == null) {
        break missingId;
      }

      id = R.id.ib_action;
      ImageButton ibAction = ViewBindings.findChildViewById(rootView, id);
      if (ibAction == null) {
        break missingId;
      }

      id = R.id.icon_check;
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.im_action_left;
      AppCompatImageView imActionLeft = ViewBindings.findChildViewById(rootView, id);
      if (imActionLeft == null) {
        break missingId;
      }

      id = R.id.loading_social;
      FrameLayout loadingSocial = ViewBindings.findChildViewById(rootView, id);
      if (loadingSocial == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.pin_view;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.snack_constraint;
      ConstraintLayout snackConstraint = ViewBindings.findChildViewById(rootView, id);
      if (snackConstraint == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_or;
      TextView textOr = ViewBindings.findChildViewById(rootView, id);
      if (textOr == null) {
        break missingId;
      }

      id = R.id.textPassword;
      TextView textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_reactive_account;
      TextView textReactiveAccount = ViewBindings.findChildViewById(rootView, id);
      if (textReactiveAccount == null) {
        break missingId;
      }

      id = R.id.text_step;
      TextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_account_created;
      TextView titleAccountCreated = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountCreated == null) {
        break missingId;
      }

      id = R.id.title_allright;
      TextView titleAllright = ViewBindings.findChildViewById(rootView, id);
      if (titleAllright == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only its presence is checked here; its typed children
      // come from the nested binding made next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This nested bind runs before tv_message and view are checked. Anything it throws escapes
      // directly instead of going through the missingId path, and tv_message is only checked after
      // this call returns.
      ToolbarSsoCloseBinding binding_toolbar = ToolbarSsoCloseBinding.bind(toolbar);

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.view;
      // This is the last lookup, so reaching the return below means all 37 references are
      // non-null.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. The constructor stores the
      // nested toolbar binding, not the raw toolbar view found above.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnCancel, btnFacebook,
          btnGoogle, btnLogin, btnResend, contentToken, email, erroEmail, erroPassword, erroPinview,
          forgotEmail, forgotPassword, frameCheck, groupStepFinish, groupStepLogin, groupStepPin,
          groupStepReactiveAccount, guidelineSocial, ibAction, iconCheck, imActionLeft,
          loadingSocial, password, pinView, scroll, snackConstraint, textEmail, textOr,
          textPassword, textReactiveAccount, textStep, title, titleAccountCreated, titleAllright,
          binding_toolbar, tvMessage, view);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, when the
    // first lookup fails the message ends with br.com.cyvitia.app:id/btn_cancel, so it names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
