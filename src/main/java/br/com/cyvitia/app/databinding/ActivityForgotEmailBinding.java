/*
 * Holds typed references to every view in the activity_forgot_email layout so callers reach them
 * without their own findViewById calls. The path runs from inflate, which builds the view tree
 * from the layout resource, to bind, which looks up each child by id in a fixed order. bind also
 * wraps the included toolbar in its own ToolbarSsoCloseBinding, and it calls the private
 * constructor only after every lookup succeeded. So any instance has all of its fields set, and
 * they never change afterwards. getRoot hands the top ConstraintLayout to the activity or to a
 * parent container.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * As a ViewBinding, the class exposes the layout's top view through getRoot, and each id in the
 * layout maps to one final public field with the same camel-cased name.
 */
public final class ActivityForgotEmailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same view object passed to bind, cast
   * to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnApple;

  @NonNull
  public final MaterialButton btnBackOption;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnGoogle;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final FrameLayout contentAccounts;

  @NonNull
  public final FrameLayout contentToken;

  @NonNull
  public final TextView erroNumber;

  @NonNull
  public final TextView erroPinview;

  /**
   * Groups are ConstraintLayout helpers that change the visibility of the views they reference
   * together, so hiding one group hides its whole set of views at once.
   */
  @NonNull
  public final Group groupFinish;

  @NonNull
  public final Group groupSms;

  @NonNull
  public final Group groupToken;

  @NonNull
  public final ImageButton ibAction;

  @NonNull
  public final AppCompatImageView imActionLeft;

  @NonNull
  public final FrameLayout loadingSocial;

  @NonNull
  public final MaterialButton mbChangeCountry;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ConstraintLayout snackConstraint;

  @NonNull
  public final TextView textEmailFound;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToken1;

  @NonNull
  public final TextInputLayout tilSms;

  @NonNull
  public final TextView titleAccounts;

  @NonNull
  public final TextView titleHelp;

  @NonNull
  public final TextView titleStep;

  @NonNull
  public final TextView titleToken;

  /**
   * A nested binding rather than a View, because the toolbar id marks an included layout; callers
   * reach the toolbar's own views through this object.
   */
  @NonNull
  public final ToolbarSsoCloseBinding toolbar;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Private so that bind is the only caller, and bind calls it only once all 31 child lookups
   * returned non-null; the parameter order follows the field order, and the root makes it 32
   * arguments.
   */
  private ActivityForgotEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnApple, @NonNull MaterialButton btnBackOption,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnFacebook,
      @NonNull MaterialButton btnGoogle, @NonNull MaterialButton btnResend,
      @NonNull FrameLayout contentAccounts, @NonNull FrameLayout contentToken,
      @NonNull TextView erroNumber, @NonNull TextView erroPinview, @NonNull Group groupFinish,
      @NonNull Group groupSms, @NonNull Group groupToken, @NonNull ImageButton ibAction,
      @NonNull AppCompatImageView imActionLeft, @NonNull FrameLayout loadingSocial,
      @NonNull MaterialButton mbChangeCountry, @NonNull PinView pinView,
      @NonNull NestedScrollView scroll, @NonNull ConstraintLayout snackConstraint,
      @NonNull TextView textEmailFound, @NonNull TextView textPhoneNumber,
      @NonNull TextView textTitle, @NonNull TextView textToken1, @NonNull TextInputLayout tilSms,
      @NonNull TextView titleAccounts, @NonNull TextView titleHelp, @NonNull TextView titleStep,
      @NonNull TextView titleToken, @NonNull ToolbarSsoCloseBinding toolbar,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnApple = btnApple;
    this.btnBackOption = btnBackOption;
    this.btnContinue = btnContinue;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnResend = btnResend;
    this.contentAccounts = contentAccounts;
    this.contentToken = contentToken;
    this.erroNumber = erroNumber;
    this.erroPinview = erroPinview;
    this.groupFinish = groupFinish;
    this.groupSms = groupSms;
    this.groupToken = groupToken;
    this.ibAction = ibAction;
    this.imActionLeft = imActionLeft;
    this.loadingSocial = loadingSocial;
    this.mbChangeCountry = mbChangeCountry;
    this.pinView = pinView;
    this.scroll = scroll;
    this.snackConstraint = snackConstraint;
    this.textEmailFound = textEmailFound;
    this.textPhoneNumber = textPhoneNumber;
    this.textTitle = textTitle;
    this.textToken1 = textToken1;
    this.tilSms = tilSms;
    this.titleAccounts = titleAccounts;
    this.titleHelp = titleHelp;
    this.titleStep = titleStep;
    this.titleToken = titleToken;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  /**
   * Returns the root given to bind, for example the view an activity passes to setContentView
   * after calling inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityForgotEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this step, so LayoutInflater only uses parent to build layout
    // params; the view is then added by hand when asked, and only after that is it bound. A caller
    // passing attachToParent as true must also pass a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_forgot_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root of an already inflated activity_forgot_email tree, which must be a
   * ConstraintLayout because the constructor call casts it. Returns a filled binding or throws at
   * the first id that cannot be found.
   */
  @NonNull
  public static ActivityForgotEmailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // Labeled block: each break jumps straight past the return to the error lines below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.btn_apple;
      // findChildViewById searches the views under rootView for the id and gives null when none
      // matches. For example, if btn_apple is found but btn_back_option is not, the next lookup
      // breaks with id equal to R.id.btn_back_option.
      MaterialButton btnApple = ViewBindings.findChildViewById(rootView, id);
      if (btnApple == null) {
        break missingId;
      }

      id = R.id.btn_back_option;
      MaterialButton btnBackOption = ViewBindings.findChildViewById(rootView, id);
      if (btnBackOption == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      MaterialButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      MaterialButton btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.content_accounts;
      FrameLayout contentAccounts = ViewBindings.findChildViewById(rootView, id);
      if (contentAccounts == null) {
        break missingId;
      }

      id = R.id.content_token;
      FrameLayout contentToken = ViewBindings.findChildViewById(rootView, id);
      if (contentToken == null) {
        break missingId;
      }

      id = R.id.erro_number;
      TextView erroNumber = ViewBindings.findChildViewById(rootView, id);
      if (erroNumber == null) {
        break missingId;
      }

      id = R.id.erro_pinview;
      TextView erroPinview = ViewBindings.findChildViewById(rootView, id);
      if (erroPinview == null) {
        break missingId;
      }

      // Group, like the other helpers, is bound as a view, so removing it from the layout fails
      // here just as a missing button would.
      id = R.id.group_finish;
      Group groupFinish = ViewBindings.findChildViewById(rootView, id);
      if (groupFinish == null) {
        break missingId;
      }

      id = R.id.group_sms;
      Group groupSms = ViewBindings.findChildViewById(rootView, id);
      if (groupSms == null) {
        break missingId;
      }

      id = R.id.group_token;
      Group groupToken = ViewBindings.findChildViewById(rootView, id);
      if (groupToken == null) {
        break missingId;
      }

      id = R.id.ib_action;
      ImageButton ibAction = ViewBindings.findChildViewById(rootView, id);
      if (ibAction == null) {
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

      id = R.id.mb_change_country;
      MaterialButton mbChangeCountry = ViewBindings.findChildViewById(rootView, id);
      if (mbChangeCountry == null) {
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

      id = R.id.text_email_found;
      TextView textEmailFound = ViewBindings.findChildViewById(rootView, id);
      if (textEmailFound == null) {
        break missingId;
      }

      // This id and the textTitle id below are camel-cased in R.id, unlike the snake-case ids
      // around them, so the layout must keep those exact names.
      id = R.id.textPhoneNumber;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_token_1;
      TextView textToken1 = ViewBindings.findChildViewById(rootView, id);
      if (textToken1 == null) {
        break missingId;
      }

      id = R.id.til_sms;
      TextInputLayout tilSms = ViewBindings.findChildViewById(rootView, id);
      if (tilSms == null) {
        break missingId;
      }

      id = R.id.title_accounts;
      TextView titleAccounts = ViewBindings.findChildViewById(rootView, id);
      if (titleAccounts == null) {
        break missingId;
      }

      id = R.id.title_help;
      TextView titleHelp = ViewBindings.findChildViewById(rootView, id);
      if (titleHelp == null) {
        break missingId;
      }

      id = R.id.title_step;
      TextView titleStep = ViewBindings.findChildViewById(rootView, id);
      if (titleStep == null) {
        break missingId;
      }

      id = R.id.title_token;
      TextView titleToken = ViewBindings.findChildViewById(rootView, id);
      if (titleToken == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the included layout's root type is decided by that
      // layout, not by this one.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Resolves the toolbar's inner views from the included root before the last lookup runs; the
      // result is stored in place of the raw view.
      ToolbarSsoCloseBinding binding_toolbar = ToolbarSsoCloseBinding.bind(toolbar);

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when no break fired; the cast throws ClassCastException if the root given to
      // bind is not a ConstraintLayout.
      return new ActivityForgotEmailBinding((ConstraintLayout) rootView, btnApple, btnBackOption,
          btnContinue, btnFacebook, btnGoogle, btnResend, contentAccounts, contentToken,
          erroNumber, erroPinview, groupFinish, groupSms, groupToken, ibAction, imActionLeft,
          loadingSocial, mbChangeCountry, pinView, scroll, snackConstraint, textEmailFound,
          textPhoneNumber, textTitle, textToken1, tilSms, titleAccounts, titleHelp, titleStep,
          titleToken, binding_toolbar, tvMessage);
    }
    // Turns the numeric id kept from the failed lookup into its full resource name, in
    // package:id/entry form, so the message names the view, for example ending in id/tv_message
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it passes up through inflate to whatever built the screen; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
