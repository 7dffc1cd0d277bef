/*
 * Binds the views of the activity_forgot_password layout to typed final fields, so callers reach
 * each widget directly instead of calling findViewById again. Both inflate overloads build the
 * view tree from that layout, optionally add it to a parent, and pass the root to bind. bind looks
 * up every required child by id in a fixed order, wraps the toolbar in its own nested binding, and
 * hands all results to the private constructor. If any lookup finds nothing, bind throws with the
 * resource name of that id. A layout lacking one of these views therefore fails when it is bound,
 * not later when the widget is first used.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.cyvitia.app.R;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each instance fixes one inflated view tree; every field is final, and the private constructor
 * means instances come only from bind, after each reference has been checked for null.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; exposed only through getRoot.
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
  public final CardView btnEmail;

  @NonNull
  public final MaterialButton btnFacebook;

  @NonNull
  public final MaterialButton btnGoogle;

  @NonNull
  public final ImageButton btnInfoPassword;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final CardView btnSms;

  @NonNull
  public final TextInputLayout confirmPassword;

  @NonNull
  public final FrameLayout contentAccounts;

  @NonNull
  public final ConstraintLayout contentInfo;

  @NonNull
  public final FrameLayout contentToken;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextView erroConfirmPassword;

  @NonNull
  public final TextView erroEmail;

  @NonNull
  public final TextView erroNumber;

  @NonNull
  public final TextView erroPinview;

  @NonNull
  public final FrameLayout frameCheck;

  /**
   * ConstraintLayout Group helpers; setting the visibility of a Group applies it to all views the
   * group references, so these seven fields act as switches for whole sections of the screen.
   */
  @NonNull
  public final Group groupAccounts;

  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupFinish;

  @NonNull
  public final Group groupNewPassword;

  @NonNull
  public final Group groupOptions;

  @NonNull
  public final Group groupSms;

  @NonNull
  public final Group groupToken;

  @NonNull
  public final ImageButton ibAction;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView iconArrowEmail;

  @NonNull
  public final ImageView iconArrowSms;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final AppCompatImageView imActionLeft;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final FrameLayout loadingSocial;

  @NonNull
  public final LinearProgressIndicator lpiPasswordForce;

  @NonNull
  public final MaterialButton mbChangeCountry;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ConstraintLayout snackConstraint;

  @NonNull
  public final TextView textConfirmPassword;

  @NonNull
  public final TextView textEmail;

  /**
   * Bound from R.id.textEmail, while textEmail above is bound from R.id.text_email; the two ids
   * are different views, and the numeric suffix keeps the field names apart.
   */
  @NonNull
  public final TextView textEmail1;

  @NonNull
  public final TextView textForceType;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final TextView textPasswordForce;

  @NonNull
  public final TextView textPasswordForceInfo;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textSms;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToken1;

  @NonNull
  public final TextInputLayout tilSms;

  @NonNull
  public final TextView titleAccountCreated;

  @NonNull
  public final TextView titleAccounts;

  @NonNull
  public final TextView titleAllright;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView titleSms;

  @NonNull
  public final TextView titleStep;

  @NonNull
  public final TextView titleToken;

  /**
   * Holds a nested binding for the toolbar subtree rather than the toolbar view itself; its
   * widgets are reached through this object's own fields.
   */
  @NonNull
  public final ToolbarSsoCloseBinding toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Typed as plain View because bind looks it up without any narrower class.
   */
  @NonNull
  public final View view;

  /**
   * Stores each argument unchanged. Many parameters share the type TextView, so swapping two of
   * them in the call from bind would still compile but would point fields at the wrong widgets;
   * argument order must match this parameter list exactly.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnApple, @NonNull MaterialButton btnBackOption,
      @NonNull MaterialButton btnContinue, @NonNull CardView btnEmail,
      @NonNull MaterialButton btnFacebook, @NonNull MaterialButton btnGoogle,
      @NonNull ImageButton btnInfoPassword, @NonNull MaterialButton btnResend,
      @NonNull CardView btnSms, @NonNull TextInputLayout confirmPassword,
      @NonNull FrameLayout contentAccounts, @NonNull ConstraintLayout contentInfo,
      @NonNull FrameLayout contentToken, @NonNull TextInputLayout email,
      @NonNull TextView erroConfirmPassword, @NonNull TextView erroEmail,
      @NonNull TextView erroNumber, @NonNull TextView erroPinview, @NonNull FrameLayout frameCheck,
      @NonNull Group groupAccounts, @NonNull Group groupEmail, @NonNull Group groupFinish,
      @NonNull Group groupNewPassword, @NonNull Group groupOptions, @NonNull Group groupSms,
      @NonNull Group groupToken, @NonNull ImageButton ibAction, @NonNull ImageButton ibClose,
      @NonNull ImageView iconArrowEmail, @NonNull ImageView iconArrowSms,
      @NonNull ImageView iconCheck, @NonNull AppCompatImageView imActionLeft,
      @NonNull ImageView ivInfo, @NonNull FrameLayout loadingSocial,
      @NonNull LinearProgressIndicator lpiPasswordForce, @NonNull MaterialButton mbChangeCountry,
      @NonNull TextInputLayout password, @NonNull PinView pinView, @NonNull NestedScrollView scroll,
      @NonNull ConstraintLayout snackConstraint, @NonNull TextView textConfirmPassword,
      @NonNull TextView textEmail, @NonNull TextView textEmail1, @NonNull TextView textForceType,
      @NonNull TextView textPassword, @NonNull TextView textPasswordForce,
      @NonNull TextView textPasswordForceInfo, @NonNull TextView textPhoneNumber,
      @NonNull TextView textSms, @NonNull TextView textTitle, @NonNull TextView textToken1,
      @NonNull TextInputLayout tilSms, @NonNull TextView titleAccountCreated,
      @NonNull TextView titleAccounts, @NonNull TextView titleAllright,
      @NonNull TextView titleEmail, @NonNull TextView titleSms, @NonNull TextView titleStep,
      @NonNull TextView titleToken, @NonNull ToolbarSsoCloseBinding toolbar,
      @NonNull TextView tvDesc, @NonNull AppCompatTextView tvMessage, @NonNull View view) {
    this.rootView = rootView;
    this.btnApple = btnApple;
    this.btnBackOption = btnBackOption;
    this.btnContinue = btnContinue;
    this.btnEmail = btnEmail;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnInfoPassword = btnInfoPassword;
    this.btnResend = btnResend;
    this.btnSms = btnSms;
    this.confirmPassword = confirmPassword;
    this.contentAccounts = contentAccounts;
    this.contentInfo = contentInfo;
    this.contentToken = contentToken;
    this.email = email;
    this.erroConfirmPassword = erroConfirmPassword;
    this.erroEmail = erroEmail;
    this.erroNumber = erroNumber;
    this.erroPinview = erroPinview;
    this.frameCheck = frameCheck;
    this.groupAccounts = groupAccounts;
    this.groupEmail = groupEmail;
    this.groupFinish = groupFinish;
    this.groupNewPassword = groupNewPassword;
    this.groupOptions = groupOptions;
    this.groupSms = groupSms;
    this.groupToken = groupToken;
    this.ibAction = ibAction;
    this.ibClose = ibClose;
    this.iconArrowEmail = iconArrowEmail;
    this.iconArrowSms = iconArrowSms;
    this.iconCheck = iconCheck;
    this.imActionLeft = imActionLeft;
    this.ivInfo = ivInfo;
    this.loadingSocial = loadingSocial;
    this.lpiPasswordForce = lpiPasswordForce;
    this.mbChangeCountry = mbChangeCountry;
    this.password = password;
    this.pinView = pinView;
    this.scroll = scroll;
    this.snackConstraint = snackConstraint;
    this.textConfirmPassword = textConfirmPassword;
    this.textEmail = textEmail;
    this.textEmail1 = textEmail1;
    this.textForceType = textForceType;
    this.textPassword = textPassword;
    this.textPasswordForce = textPasswordForce;
    this.textPasswordForceInfo = textPasswordForceInfo;
    this.textPhoneNumber = textPhoneNumber;
    this.textSms = textSms;
    this.textTitle = textTitle;
    this.textToken1 = textToken1;
    this.tilSms = tilSms;
    this.titleAccountCreated = titleAccountCreated;
    this.titleAccounts = titleAccounts;
    this.titleAllright = titleAllright;
    this.titleEmail = titleEmail;
    this.titleSms = titleSms;
    this.titleStep = titleStep;
    this.titleToken = titleToken;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
    this.view = view;
  }

  /**
   * Satisfies ViewBinding; returns the layout's top-level view, from which every other field in
   * this class hangs.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is created standalone: it is not attached anywhere, and the root
    // element's layout_* attributes get no parent LayoutParams to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachToRoot true, LayoutInflater.inflate
    // returns the parent instead of the new root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, the lookups and the null checks are the same.
    return bind(root);
  }

  /**
   * rootView must be the layout's top-level ConstraintLayout, or the cast in the final constructor
   * call throws ClassCastException. Each lookup uses ViewBindings.findChildViewById, which
   * searches the children of rootView and their descendants but not rootView itself.
   */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: any break jumps past the return at its end, so control falls through to the
    // throw below with id still holding the lookup that failed.
    missingId: {
      // id is assigned before each lookup so that, at a break, it names exactly the view not
      // found. If btn_apple is present but btn_back_option is absent, the break at the second
      // check leaves id equal to R.id.btn_back_option, and that name appears in the exception.
      id = R.id.btn_apple;
      // findChildViewById returns its generic type through an unchecked cast. A view that has this
      // id but a different class causes a ClassCastException at this assignment, not the
      // missing-view exception below.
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

      id = R.id.btn_email;
      CardView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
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

      id = R.id.btn_info_password;
      ImageButton btnInfoPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoPassword == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.btn_sms;
      CardView btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      // TextInputLayout is the wrapper around the input field; code that reads the typed text goes
      // through the wrapper's EditText, not this object.
      id = R.id.confirm_password;
      TextInputLayout confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.content_accounts;
      FrameLayout contentAccounts = ViewBindings.findChildViewById(rootView, id);
      if (contentAccounts == null) {
        break missingId;
      }

      id = R.id.content_info;
      ConstraintLayout contentInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentInfo == null) {
        break missingId;
      }

      id = R.id.content_token;
      FrameLayout contentToken = ViewBindings.findChildViewById(rootView, id);
      if (contentToken == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.erro_confirm_password;
      TextView erroConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (erroConfirmPassword == null) {
        break missingId;
      }

      id = R.id.erro_email;
      TextView erroEmail = ViewBindings.findChildViewById(rootView, id);
      if (erroEmail == null) {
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

      id = R.id.frame_check;
      FrameLayout frameCheck = ViewBindings.findChildViewById(rootView, id);
      if (frameCheck == null) {
        break missingId;
      }

      id = R.id.group_accounts;
      Group groupAccounts = ViewBindings.findChildViewById(rootView, id);
      if (groupAccounts == null) {
        break missingId;
      }

      id = R.id.group_email;
      Group groupEmail = ViewBindings.findChildViewById(rootView, id);
      if (groupEmail == null) {
        break missingId;
      }

      id = R.id.group_finish;
      Group groupFinish = ViewBindings.findChildViewById(rootView, id);
      if (groupFinish == null) {
        break missingId;
      }

      id = R.id.group_new_password;
      Group groupNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (groupNewPassword == null) {
        break missingId;
      }

      id = R.id.group_options;
      Group groupOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupOptions == null) {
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

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.icon_arrow_email;
      ImageView iconArrowEmail = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowEmail == null) {
        break missingId;
      }

      id = R.id.icon_arrow_sms;
      ImageView iconArrowSms = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowSms == null) {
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

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.loading_social;
      FrameLayout loadingSocial = ViewBindings.findChildViewById(rootView, id);
      if (loadingSocial == null) {
        break missingId;
      }

      id = R.id.lpi_password_force;
      LinearProgressIndicator lpiPasswordForce = ViewBindings.findChildViewById(rootView, id);
      if (lpiPasswordForce == null) {
        break missingId;
      }

      id = R.id.mb_change_country;
      MaterialButton mbChangeCountry = ViewBindings.findChildViewById(rootView, id);
      // A null check follows every lookup, including buttons and labels that may be hidden at
      // runtime; hiding a view does not make it missing, but removing it from the layout does.
      if (mbChangeCountry == null) {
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

      // Ids in this layout mix camelCase (textConfirmPassword, textEmail, textPassword,
      // textPhoneNumber, textTitle) with snake_case. Renaming an id in the XML changes the R.id
      // constant used here.
      id = R.id.textConfirmPassword;
      TextView textConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmPassword == null) {
        break missingId;
      }

      id = R.id.text_email;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      // Shares its name with the text_email view's field except for case style in the id, which is
      // why the field receiving it is textEmail1.
      id = R.id.textEmail;
      TextView textEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (textEmail1 == null) {
        break missingId;
      }

      id = R.id.text_force_type;
      TextView textForceType = ViewBindings.findChildViewById(rootView, id);
      if (textForceType == null) {
        break missingId;
      }

      id = R.id.textPassword;
      TextView textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_password_force;
      TextView textPasswordForce = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordForce == null) {
        break missingId;
      }

      id = R.id.text_password_force_info;
      TextView textPasswordForceInfo = ViewBindings.findChildViewById(rootView, id);
      if (textPasswordForceInfo == null) {
        break missingId;
      }

      id = R.id.textPhoneNumber;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_sms;
      TextView textSms = ViewBindings.findChildViewById(rootView, id);
      if (textSms == null) {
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

      id = R.id.title_account_created;
      TextView titleAccountCreated = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountCreated == null) {
        break missingId;
      }

      id = R.id.title_accounts;
      TextView titleAccounts = ViewBindings.findChildViewById(rootView, id);
      if (titleAccounts == null) {
        break missingId;
      }

      id = R.id.title_allright;
      TextView titleAllright = ViewBindings.findChildViewById(rootView, id);
      if (titleAllright == null) {
        break missingId;
      }

      id = R.id.title_email;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.title_sms;
      TextView titleSms = ViewBindings.findChildViewById(rootView, id);
      if (titleSms == null) {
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

      // The toolbar is fetched as a plain View because its children are bound separately. The
      // break here only reports a missing toolbar view itself.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Nested binding built over the toolbar subtree; runs only after the toolbar has been found,
      // so bind is never called with null.
      ToolbarSsoCloseBinding binding_toolbar = ToolbarSsoCloseBinding.bind(toolbar);

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every check in the block passed.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Every local passed here is non-null, because each one's null case has already broken out
      // of the block. The toolbar argument is the nested binding, not the raw toolbar view.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, btnApple,
          btnBackOption, btnContinue, btnEmail, btnFacebook, btnGoogle, btnInfoPassword,
          btnResend, btnSms, confirmPassword, contentAccounts, contentInfo, contentToken,
          email, erroConfirmPassword, erroEmail, erroNumber, erroPinview, frameCheck,
          groupAccounts, groupEmail, groupFinish, groupNewPassword, groupOptions, groupSms,
          groupToken, ibAction, ibClose, iconArrowEmail, iconArrowSms, iconCheck, imActionLeft,
          ivInfo, loadingSocial, lpiPasswordForce, mbChangeCountry, password, pinView, scroll,
          snackConstraint, textConfirmPassword, textEmail, textEmail1, textForceType,
          textPassword, textPasswordForce, textPasswordForceInfo, textPhoneNumber, textSms,
          textTitle, textToken1, tilSms, titleAccountCreated, titleAccounts, titleAllright,
          titleEmail, titleSms, titleStep, titleToken, binding_toolbar, tvDesc, tvMessage,
          view);
    }
    // Converts the failing id to its full resource name in package:type/entry form, so the message
    // names the view rather than an opaque integer. id always comes from an R.id constant above,
    // so the name lookup has a resource to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull promise on bind's return value.
    // Every caller of inflate inherits this exception when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
