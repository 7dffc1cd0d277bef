/*
 * Collects typed references to the widgets of the sign-up layout so callers can use each widget
 * through a field instead of looking it up by id. Callers either use inflate, which inflates
 * R.layout.activity_sign_up and hands the new root to bind, or call bind directly on a root they
 * have already inflated. bind searches the root's subtree for each id in a fixed order. Required
 * ids stop the search at the first one that is absent and raise a NullPointerException that names
 * that resource, while optional ids are stored as null. The toolbar id is wrapped in its own
 * ToolbarSsoCloseBinding, and all fields are final and set once by the private constructor.
 */
package br.com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances can only be built through bind, because the constructor is private and both inflate
 * overloads end in bind. Every object therefore has passed the required-view checks, and it keeps
 * the same widget references for its whole life.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind. It stays private and is exposed only
   * through getRoot, so callers cannot swap it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final AutoCompleteTextView actCity;

  /**
   * NonNull fields match ids that bind will not go without. A missing one throws before
   * construction, so a built binding never holds null in any of them.
   */
  @NonNull
  public final TextInputLayout birthday;

  @NonNull
  public final MaterialButton btnBackSms;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnGoogle;

  @NonNull
  public final ImageButton btnInfoPassword;

  @NonNull
  public final MaterialButton btnResend;

  /**
   * These three buttons are all optional, like genderToggleButton further down. Code that touches
   * them has to cope with any one of them being absent on its own.
   */
  @Nullable
  public final Button buttonF;

  @Nullable
  public final Button buttonM;

  @Nullable
  public final Button buttonO;

  @NonNull
  public final AppCompatCheckBox cbNameSocial;

  @NonNull
  public final AppCompatCheckBox cbTerms;

  @Nullable
  public final TextInputLayout city;

  @NonNull
  public final TextInputLayout confirmPassword;

  @NonNull
  public final ConstraintLayout contentInfo;

  @NonNull
  public final FrameLayout contentToken;

  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextView erroBirthday;

  @Nullable
  public final TextView erroCity;

  @NonNull
  public final TextView erroConfirmPassword;

  @NonNull
  public final TextView erroEmail;

  @Nullable
  public final TextView erroGenderOther;

  @NonNull
  public final TextView erroName;

  @NonNull
  public final TextView erroNameSocial;

  @NonNull
  public final TextView erroNumber;

  @NonNull
  public final TextView erroPinview;

  @Nullable
  public final TextView erroState;

  @NonNull
  public final FrameLayout frameCheck;

  /**
   * Optional MaterialButtonToggleGroup; it is null whenever gender_toggleButton is absent from the
   * inflated layout.
   */
  @Nullable
  public final MaterialButtonToggleGroup genderToggleButton;

  /**
   * groupStep1, 4, 5 and 7 are required, while groupStep2, 3 and 6 are optional. Step-switching
   * code may assume the first set exists but must check the others for null.
   */
  @NonNull
  public final Group groupStep1;

  /**
   * Null when group_step_2 is not in the inflated layout.
   */
  @Nullable
  public final Group groupStep2;

  @Nullable
  public final Group groupStep3;

  @NonNull
  public final Group groupStep4;

  @NonNull
  public final Group groupStep5;

  /**
   * Null when group_step_6 is not in the inflated layout.
   */
  @Nullable
  public final Group groupStep6;

  @NonNull
  public final Group groupStep7;

  /**
   * A ConstraintLayout Guideline is still looked up and checked like any other required view, so
   * it must carry this id in the layout.
   */
  @NonNull
  public final Guideline guidelineSocial;

  @NonNull
  public final ImageButton ibAction;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageView iconCheck;

  @NonNull
  public final AppCompatImageView imActionLeft;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final FrameLayout loadingSocial;

  @Nullable
  public final LinearProgressIndicator lpiLoading;

  @NonNull
  public final LinearProgressIndicator lpiPasswordForce;

  @NonNull
  public final MaterialButton mbChangeCountry;

  @NonNull
  public final TextInputLayout name;

  @NonNull
  public final TextInputLayout nameSocial;

  @NonNull
  public final TextInputLayout password;

  /**
   * PinView comes from the com.chaos library. It is required, so the layout must hold a view of
   * that type with the pin_view id.
   */
  @NonNull
  public final PinView pinView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ConstraintLayout snackConstraint;

  @Nullable
  public final TextInputLayout state;

  @Nullable
  public final TextView terms;

  @NonNull
  public final TextView textBirthday;

  @Nullable
  public final TextView textCity;

  @NonNull
  public final TextView textConfirmPassword;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textForceType;

  @Nullable
  public final TextView textGender;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textOr;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final TextView textPasswordForce;

  @NonNull
  public final TextView textPasswordForceInfo;

  @NonNull
  public final TextView textPhoneNumber;

  @Nullable
  public final TextView textState;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToken1;

  @NonNull
  public final TextView textToken2;

  @Nullable
  public final TextInputLayout tilOther;

  @NonNull
  public final TextInputLayout tilSms;

  @NonNull
  public final TextView titleAccountCreated;

  @NonNull
  public final TextView titleAllright;

  @NonNull
  public final TextView titleStep;

  @Nullable
  public final TextView titleTerms;

  @NonNull
  public final TextView titleToken;

  /**
   * This field holds the nested binding, not the toolbar View itself. The toolbar's own child
   * widgets are reached through this object.
   */
  @NonNull
  public final ToolbarSsoCloseBinding toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final AppCompatTextView tvMessage;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Optional plain View. It is null when view_webview is absent, and it is the last id that bind
   * looks up.
   */
  @Nullable
  public final View viewWebview;

  /**
   * The parameter order must match the argument order in bind's constructor call exactly. Many
   * neighbouring parameters share a type (TextView, TextInputLayout, Group), so swapping two of
   * them would still compile but would put widgets in the wrong fields.
   */
  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView,
      @Nullable AutoCompleteTextView actCity, @NonNull TextInputLayout birthday,
      @NonNull MaterialButton btnBackSms, @NonNull MaterialButton btnContinue,
      @NonNull ImageView btnFacebook, @NonNull ImageView btnGoogle,
      @NonNull ImageButton btnInfoPassword, @NonNull MaterialButton btnResend,
      @Nullable Button buttonF, @Nullable Button buttonM, @Nullable Button buttonO,
      @NonNull AppCompatCheckBox cbNameSocial, @NonNull AppCompatCheckBox cbTerms,
      @Nullable TextInputLayout city, @NonNull TextInputLayout confirmPassword,
      @NonNull ConstraintLayout contentInfo, @NonNull FrameLayout contentToken,
      @NonNull TextInputLayout email, @NonNull TextView erroBirthday, @Nullable TextView erroCity,
      @NonNull TextView erroConfirmPassword, @NonNull TextView erroEmail,
      @Nullable TextView erroGenderOther, @NonNull TextView erroName,
      @NonNull TextView erroNameSocial, @NonNull TextView erroNumber, @NonNull TextView erroPinview,
      @Nullable TextView erroState, @NonNull FrameLayout frameCheck,
      @Nullable MaterialButtonToggleGroup genderToggleButton, @NonNull Group groupStep1,
      @Nullable Group groupStep2, @Nullable Group groupStep3, @NonNull Group groupStep4,
      @NonNull Group groupStep5, @Nullable Group groupStep6, @NonNull Group groupStep7,
      @NonNull Guideline guidelineSocial, @NonNull ImageButton ibAction,
      @NonNull ImageButton ibClose, @NonNull ImageView iconCheck,
      @NonNull AppCompatImageView imActionLeft, @NonNull ImageView ivInfo,
      @NonNull FrameLayout loadingSocial, @Nullable LinearProgressIndicator lpiLoading,
      @NonNull LinearProgressIndicator lpiPasswordForce,
      @NonNull MaterialButton mbChangeCountry, @NonNull TextInputLayout name,
      @NonNull TextInputLayout nameSocial, @NonNull TextInputLayout password,
      @NonNull PinView pinView, @NonNull NestedScrollView scroll,
      @NonNull ConstraintLayout snackConstraint, @Nullable TextInputLayout state,
      @Nullable TextView terms, @NonNull TextView textBirthday, @Nullable TextView textCity,
      @NonNull TextView textConfirmPassword, @NonNull TextView textEmail,
      @NonNull TextView textForceType, @Nullable TextView textGender, @NonNull TextView textName,
      @NonNull TextView textOr, @NonNull TextView textPassword,
      @NonNull TextView textPasswordForce, @NonNull TextView textPasswordForceInfo,
      @NonNull TextView textPhoneNumber, @Nullable TextView textState, @NonNull TextView textTitle,
      @NonNull TextView textToken1, @NonNull TextView textToken2,
      @Nullable TextInputLayout tilOther, @NonNull TextInputLayout tilSms,
      @NonNull TextView titleAccountCreated, @NonNull TextView titleAllright,
      @NonNull TextView titleStep, @Nullable TextView titleTerms, @NonNull TextView titleToken,
      @NonNull ToolbarSsoCloseBinding toolbar, @NonNull TextView tvDesc,
      @NonNull AppCompatTextView tvMessage, @NonNull View view, @Nullable View viewWebview) {
    // The constructor only assigns and checks nothing; the non-null guarantees come entirely from
    // the checks in bind that run before this call.
    this.rootView = rootView;
    this.actCity = actCity;
    this.birthday = birthday;
    this.btnBackSms = btnBackSms;
    this.btnContinue = btnContinue;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnInfoPassword = btnInfoPassword;
    this.btnResend = btnResend;
    this.buttonF = buttonF;
    this.buttonM = buttonM;
    this.buttonO = buttonO;
    this.cbNameSocial = cbNameSocial;
    this.cbTerms = cbTerms;
    this.city = city;
    this.confirmPassword = confirmPassword;
    this.contentInfo = contentInfo;
    this.contentToken = contentToken;
    this.email = email;
    this.erroBirthday = erroBirthday;
    this.erroCity = erroCity;
    this.erroConfirmPassword = erroConfirmPassword;
    this.erroEmail = erroEmail;
    this.erroGenderOther = erroGenderOther;
    this.erroName = erroName;
    this.erroNameSocial = erroNameSocial;
    this.erroNumber = erroNumber;
    this.erroPinview = erroPinview;
    this.erroState = erroState;
    this.frameCheck = frameCheck;
    this.genderToggleButton = genderToggleButton;
    this.groupStep1 = groupStep1;
    this.groupStep2 = groupStep2;
    this.groupStep3 = groupStep3;
    this.groupStep4 = groupStep4;
    this.groupStep5 = groupStep5;
    this.groupStep6 = groupStep6;
    this.groupStep7 = groupStep7;
    this.guidelineSocial = guidelineSocial;
    this.ibAction = ibAction;
    this.ibClose = ibClose;
    this.iconCheck = iconCheck;
    this.imActionLeft = imActionLeft;
    this.ivInfo = ivInfo;
    this.loadingSocial = loadingSocial;
    this.lpiLoading = lpiLoading;
    this.lpiPasswordForce = lpiPasswordForce;
    this.mbChangeCountry = mbChangeCountry;
    this.name = name;
    this.nameSocial = nameSocial;
    this.password = password;
    this.pinView = pinView;
    this.scroll = scroll;
    this.snackConstraint = snackConstraint;
    this.state = state;
    this.terms = terms;
    this.textBirthday = textBirthday;
    this.textCity = textCity;
    this.textConfirmPassword = textConfirmPassword;
    this.textEmail = textEmail;
    this.textForceType = textForceType;
    this.textGender = textGender;
    this.textName = textName;
    this.textOr = textOr;
    this.textPassword = textPassword;
    this.textPasswordForce = textPasswordForce;
    this.textPasswordForceInfo = textPasswordForceInfo;
    this.textPhoneNumber = textPhoneNumber;
    this.textState = textState;
    this.textTitle = textTitle;
    this.textToken1 = textToken1;
    this.textToken2 = textToken2;
    this.tilOther = tilOther;
    this.tilSms = tilSms;
    this.titleAccountCreated = titleAccountCreated;
    this.titleAllright = titleAllright;
    this.titleStep = titleStep;
    this.titleTerms = titleTerms;
    this.titleToken = titleToken;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvMessage = tvMessage;
    this.view = view;
    this.viewWebview = viewWebview;
  }

  /**
   * Implements ViewBinding.getRoot. It returns the same ConstraintLayout instance on every call,
   * narrowed from View so callers can use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root therefore gets no LayoutParams built from
   * a parent, and the caller has to attach it, for example by passing getRoot to setContentView.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps this overload from reaching parent.addView with a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly and a null parent throws a NullPointerException there. Passing a parent with false
   * still lets the inflater build LayoutParams from it without attaching.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment it would return the parent
    // instead of the layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // Attaching happens here by hand, so the returned binding still points at the layout root
    // whichever flag the caller passed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated layout surfaces here as the NullPointerException
    // thrown by bind.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, or the cast before construction throws a
   * ClassCastException. Each lookup searches rootView's descendants by id, returns the first
   * match, and assumes the found view has the expected type.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent required lookup, so the exception names the view that was
    // missing. Optional lookups pass their id straight in and leave this variable unchanged. For
    // example, if btn_back_sms is absent, id equals R.id.btn_back_sms when control leaves the
    // block.
    int id;
    // Every break jumps past the return at the end of the block and lands on the throw. Reaching
    // the throw therefore always means that a required view was missing. Each break comes right
    // after id is assigned, so the variable is always set by then.
    missingId: {
      // Views missing from some layout variants are optional and not null-checked
      AutoCompleteTextView actCity = ViewBindings.findChildViewById(rootView, R.id.act_city);

      // Lookups run one by one in this fixed order. If several required views are missing, only
      // the first one in this order is reported.
      id = R.id.birthday;
      TextInputLayout birthday = ViewBindings.findChildViewById(rootView, id);
      // The first required view that is absent ends the whole bind. The views found before it are
      // discarded, and no binding is returned.
      if (birthday == null) {
        break missingId;
      }

      id = R.id.btn_back_sms;
      MaterialButton btnBackSms = ViewBindings.findChildViewById(rootView, id);
      if (btnBackSms == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      // The three gender buttons skip the id variable and the null check; each one passes null on
      // to the constructor when absent.
      Button buttonF = ViewBindings.findChildViewById(rootView, R.id.button_f);

      Button buttonM = ViewBindings.findChildViewById(rootView, R.id.button_m);

      Button buttonO = ViewBindings.findChildViewById(rootView, R.id.button_o);

      id = R.id.cb_name_social;
      AppCompatCheckBox cbNameSocial = ViewBindings.findChildViewById(rootView, id);
      if (cbNameSocial == null) {
        break missingId;
      }

      id = R.id.cb_terms;
      AppCompatCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      // city, erroCity, erroState, state, textCity and textState are all optional. A layout may
      // leave out any of them without failing the bind.
      TextInputLayout city = ViewBindings.findChildViewById(rootView, R.id.city);

      id = R.id.confirm_password;
      TextInputLayout confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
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

      id = R.id.erro_birthday;
      TextView erroBirthday = ViewBindings.findChildViewById(rootView, id);
      if (erroBirthday == null) {
        break missingId;
      }

      TextView erroCity = ViewBindings.findChildViewById(rootView, R.id.erro_city);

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

      // Optional, like tilOther and textGender. Gender-related widgets may each be null
      // independently of the others.
      TextView erroGenderOther = ViewBindings.findChildViewById(rootView, R.id.erro_gender_other);

      id = R.id.erro_name;
      TextView erroName = ViewBindings.findChildViewById(rootView, id);
      if (erroName == null) {
        break missingId;
      }

      id = R.id.erro_name_social;
      TextView erroNameSocial = ViewBindings.findChildViewById(rootView, id);
      if (erroNameSocial == null) {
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

      TextView erroState = ViewBindings.findChildViewById(rootView, R.id.erro_state);

      id = R.id.frame_check;
      FrameLayout frameCheck = ViewBindings.findChildViewById(rootView, id);
      if (frameCheck == null) {
        break missingId;
      }

      // A missing toggle group does not stop the bind; the field just ends up null.
      MaterialButtonToggleGroup genderToggleButton = ViewBindings.findChildViewById(rootView, R.id.gender_toggleButton);

      id = R.id.group_step_1;
      Group groupStep1 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep1 == null) {
        break missingId;
      }

      // Only the even-numbered steps 2 and 6 and step 3 are optional, so steps 1, 4, 5 and 7 must
      // exist for a bind to succeed.
      Group groupStep2 = ViewBindings.findChildViewById(rootView, R.id.group_step_2);

      Group groupStep3 = ViewBindings.findChildViewById(rootView, R.id.group_step_3);

      id = R.id.group_step_4;
      Group groupStep4 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep4 == null) {
        break missingId;
      }

      id = R.id.group_step_5;
      Group groupStep5 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep5 == null) {
        break missingId;
      }

      // Optional; it is null when group_step_6 is absent.
      Group groupStep6 = ViewBindings.findChildViewById(rootView, R.id.group_step_6);

      id = R.id.group_step_7;
      Group groupStep7 = ViewBindings.findChildViewById(rootView, id);
      if (groupStep7 == null) {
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

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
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

      // lpiLoading is optional, but lpiPasswordForce, looked up next, is required.
      LinearProgressIndicator lpiLoading = ViewBindings.findChildViewById(rootView, R.id.lpi_loading);

      id = R.id.lpi_password_force;
      LinearProgressIndicator lpiPasswordForce = ViewBindings.findChildViewById(rootView, id);
      if (lpiPasswordForce == null) {
        break missingId;
      }

      id = R.id.mb_change_country;
      MaterialButton mbChangeCountry = ViewBindings.findChildViewById(rootView, id);
      if (mbChangeCountry == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputLayout name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_social;
      TextInputLayout nameSocial = ViewBindings.findChildViewById(rootView, id);
      if (nameSocial == null) {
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

      TextInputLayout state = ViewBindings.findChildViewById(rootView, R.id.state);

      // The optional terms text stands apart from cbTerms, which was required earlier. The
      // checkbox can be present while this text is null.
      TextView terms = ViewBindings.findChildViewById(rootView, R.id.terms);

      id = R.id.textBirthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      TextView textCity = ViewBindings.findChildViewById(rootView, R.id.textCity);

      id = R.id.textConfirmPassword;
      TextView textConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmPassword == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.text_force_type;
      TextView textForceType = ViewBindings.findChildViewById(rootView, id);
      if (textForceType == null) {
        break missingId;
      }

      TextView textGender = ViewBindings.findChildViewById(rootView, R.id.textGender);

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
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

      TextView textState = ViewBindings.findChildViewById(rootView, R.id.textState);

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

      id = R.id.text_token_2;
      TextView textToken2 = ViewBindings.findChildViewById(rootView, id);
      if (textToken2 == null) {
        break missingId;
      }

      TextInputLayout tilOther = ViewBindings.findChildViewById(rootView, R.id.til_other);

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

      id = R.id.title_allright;
      TextView titleAllright = ViewBindings.findChildViewById(rootView, id);
      if (titleAllright == null) {
        break missingId;
      }

      id = R.id.title_step;
      TextView titleStep = ViewBindings.findChildViewById(rootView, id);
      if (titleStep == null) {
        break missingId;
      }

      // Optional, unlike titleToken, titleStep and the other titles around it.
      TextView titleTerms = ViewBindings.findChildViewById(rootView, R.id.title_terms);

      id = R.id.title_token;
      TextView titleToken = ViewBindings.findChildViewById(rootView, id);
      if (titleToken == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is looked up as a plain View because it is handed on to another binding's bind
      // rather than stored directly.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The field receives this nested binding, built from the found toolbar view. The toolbar's
      // children are then found within that subtree, not within rootView.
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The optional lookup runs last, after every required check has passed, so a null here
      // cannot stop construction.
      View viewWebview = ViewBindings.findChildViewById(rootView, R.id.view_webview);

      // The unchecked cast relies on the inflated layout's root being a ConstraintLayout; any
      // other root type throws a ClassCastException here. The arguments must follow the
      // constructor's parameter order exactly.
      return new ActivitySignUpBinding((ConstraintLayout) rootView, actCity, birthday, btnBackSms,
          btnContinue, btnFacebook, btnGoogle, btnInfoPassword, btnResend, buttonF, buttonM,
          buttonO, cbNameSocial, cbTerms, city, confirmPassword, contentInfo, contentToken, email,
          erroBirthday, erroCity, erroConfirmPassword, erroEmail, erroGenderOther, erroName,
          erroNameSocial, erroNumber, erroPinview, erroState, frameCheck, genderToggleButton,
          groupStep1, groupStep2, groupStep3, groupStep4, groupStep5, groupStep6, groupStep7,
          guidelineSocial, ibAction, ibClose, iconCheck, imActionLeft, ivInfo, loadingSocial,
          lpiLoading, lpiPasswordForce, mbChangeCountry, name, nameSocial, password, pinView,
          scroll, snackConstraint, state, terms, textBirthday, textCity, textConfirmPassword,
          textEmail, textForceType, textGender, textName, textOr, textPassword, textPasswordForce,
          textPasswordForceInfo, textPhoneNumber, textState, textTitle, textToken1, textToken2,
          tilOther, tilSms, titleAccountCreated, titleAllright, titleStep, titleTerms, titleToken,
          binding_toolbar, tvDesc, tvMessage, view, viewWebview);
    }
    // getResourceName turns the numeric id into its full resource name, for example the package,
    // then "id/", then btn_back_sms, so the message says which required view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
