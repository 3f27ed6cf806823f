/*
 * Gives typed access to the views of the activity_main layout, so callers reach each one through a
 * final field instead of repeated id lookups. inflate builds the view tree from the layout and
 * hands its root to bind; bind can also be called directly on a tree inflated elsewhere. bind
 * looks up each required child in a fixed order and constructs the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id. The fields never
 * change after construction, so a binding describes exactly one inflated tree and a new tree needs
 * a new binding.
 */
package ru.obvavan.crane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.wang.avi.AVLoadingIndicatorView;

import ru.obvavan.crane.R;

/**
 * The constructor is private, so bind is the only way an instance comes into being, and every
 * field it sets has already passed the null check there.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts it to ConstraintLayout, so a root of any other
   * class fails with ClassCastException before the missing-id check can report anything.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout authScreen;

  /**
   * Every public field is final and annotated NonNull; bind upholds the annotation by refusing to
   * construct when any lookup returns null.
   */
  @NonNull
  public final Button btnClaim;

  @NonNull
  public final Button btnGuest;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button buttonMigrate;

  /**
   * CircularProgressBar comes from an imported library rather than the platform; the lookup's
   * generic result is cast to this type, so the layout element must be this class or a subclass.
   */
  @NonNull
  public final CircularProgressBar circularProgressBarTimer;

  /**
   * The same rule applies to AVLoadingIndicatorView: a view of another class carrying this id
   * fails at the cast, not at the null check.
   */
  @NonNull
  public final AVLoadingIndicatorView claimAv;

  @NonNull
  public final ImageView imageReload;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout loadingScreen;

  /**
   * Not looked up by id: bind stores the root view here, so mainMoney and rootView always refer to
   * the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout mainMoney;

  @NonNull
  public final LinearLayout mainScreen;

  @NonNull
  public final LinearLayout migrateScreen;

  @NonNull
  public final TextView migrateText;

  @NonNull
  public final TextView newId;

  @NonNull
  public final LinearLayout noAccountScreen;

  @NonNull
  public final TextView oldId;

  @NonNull
  public final LinearLayout panelBalance;

  @NonNull
  public final LinearLayout panelButtons;

  @NonNull
  public final LinearLayout panelRefferals;

  @NonNull
  public final ConstraintLayout panelRefferalsC;

  @NonNull
  public final ConstraintLayout panelStat2;

  @NonNull
  public final LinearLayout panelTimer;

  @NonNull
  public final ConstraintLayout panelTimerC;

  @NonNull
  public final AVLoadingIndicatorView pbAv;

  @NonNull
  public final Button reconBtn;

  @NonNull
  public final TextView refTextMain;

  /**
   * Filled from the id sign_in_button, the one lookup whose resource id is not spelled the same as
   * its field; SignInButton comes from the imported Google Play services library.
   */
  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final TextView textBalanceToRub;

  @NonNull
  public final TextView textDelRef;

  @NonNull
  public final TextView textLoading;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final TextView textReferrals;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textWarn;

  @NonNull
  public final LinearLayout updateScreen;

  /**
   * Copies each argument into the matching field unchanged. Many neighbouring parameters share a
   * type, for example the eight ImageView ones from imageReload to imageView7, so an order slip
   * here or in bind would still compile while wiring the wrong view.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout authScreen,
      @NonNull Button btnClaim, @NonNull Button btnGuest, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button buttonMigrate,
      @NonNull CircularProgressBar circularProgressBarTimer,
      @NonNull AVLoadingIndicatorView claimAv, @NonNull ImageView imageReload,
      @NonNull ImageView imageView13, @NonNull ImageView imageView17, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout loadingScreen, @NonNull ConstraintLayout mainMoney,
      @NonNull LinearLayout mainScreen, @NonNull LinearLayout migrateScreen,
      @NonNull TextView migrateText, @NonNull TextView newId,
      @NonNull LinearLayout noAccountScreen, @NonNull TextView oldId,
      @NonNull LinearLayout panelBalance, @NonNull LinearLayout panelButtons,
      @NonNull LinearLayout panelRefferals, @NonNull ConstraintLayout panelRefferalsC,
      @NonNull ConstraintLayout panelStat2, @NonNull LinearLayout panelTimer,
      @NonNull ConstraintLayout panelTimerC, @NonNull AVLoadingIndicatorView pbAv,
      @NonNull Button reconBtn, @NonNull TextView refTextMain, @NonNull SignInButton signInButton,
      @NonNull TextView textBalanceToRub, @NonNull TextView textDelRef,
      @NonNull TextView textLoading, @NonNull TextView textMoney, @NonNull TextView textReferrals,
      @NonNull TextView textTimer, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView19, @NonNull TextView textView2, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView4, @NonNull TextView textView7,
      @NonNull TextView textWarn, @NonNull LinearLayout updateScreen) {
    this.rootView = rootView;
    this.authScreen = authScreen;
    this.btnClaim = btnClaim;
    this.btnGuest = btnGuest;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.buttonMigrate = buttonMigrate;
    this.circularProgressBarTimer = circularProgressBarTimer;
    this.claimAv = claimAv;
    this.imageReload = imageReload;
    this.imageView13 = imageView13;
    this.imageView17 = imageView17;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.linearLayout4 = linearLayout4;
    this.loadingScreen = loadingScreen;
    this.mainMoney = mainMoney;
    this.mainScreen = mainScreen;
    this.migrateScreen = migrateScreen;
    this.migrateText = migrateText;
    this.newId = newId;
    this.noAccountScreen = noAccountScreen;
    this.oldId = oldId;
    this.panelBalance = panelBalance;
    this.panelButtons = panelButtons;
    this.panelRefferals = panelRefferals;
    this.panelRefferalsC = panelRefferalsC;
    this.panelStat2 = panelStat2;
    this.panelTimer = panelTimer;
    this.panelTimerC = panelTimerC;
    this.pbAv = pbAv;
    this.reconBtn = reconBtn;
    this.refTextMain = refTextMain;
    this.signInButton = signInButton;
    this.textBalanceToRub = textBalanceToRub;
    this.textDelRef = textDelRef;
    this.textLoading = textLoading;
    this.textMoney = textMoney;
    this.textReferrals = textReferrals;
    this.textTimer = textTimer;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView4 = textView4;
    this.textView7 = textView7;
    this.textWarn = textWarn;
    this.updateScreen = updateScreen;
  }

  /**
   * Satisfies ViewBinding; returns the same root object that was given to bind, which is also the
   * object held in mainMoney.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout parameters from a container; this
   * suits a tree that becomes a whole screen rather than a child of another view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination in which a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, parent.addView runs on it
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and the
    // call returns the inflated root itself; attaching is then done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, keeping the layout parameters
      // obtained during inflation.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id still throws after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated activity_main tree; rootView must be a ConstraintLayout whose
   * descendants include every id checked below.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below; because id is assigned before every lookup, it still holds the id that was just
    // missed.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one absent view is
      // reported per call: with both btnGuest and textWarn missing, the message names btnGuest.
      id = R.id.authScreen;
      // findChildViewById searches beneath rootView and returns null when the id is absent; its
      // generic result is cast to the local's type, so a view of the wrong class throws
      // ClassCastException instead of reaching the null check.
      LinearLayout authScreen = ViewBindings.findChildViewById(rootView, id);
      if (authScreen == null) {
        break missingId;
      }

      id = R.id.btnClaim;
      Button btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.btnGuest;
      Button btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.buttonMigrate;
      Button buttonMigrate = ViewBindings.findChildViewById(rootView, id);
      if (buttonMigrate == null) {
        break missingId;
      }

      id = R.id.circularProgressBarTimer;
      CircularProgressBar circularProgressBarTimer = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBarTimer == null) {
        break missingId;
      }

      id = R.id.claimAv;
      AVLoadingIndicatorView claimAv = ViewBindings.findChildViewById(rootView, id);
      if (claimAv == null) {
        break missingId;
      }

      // ImageView lookups accept any ImageView subclass in the layout, since the cast only needs
      // the declared type or a subclass of it.
      id = R.id.imageReload;
      ImageView imageReload = ViewBindings.findChildViewById(rootView, id);
      if (imageReload == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.loadingScreen;
      LinearLayout loadingScreen = ViewBindings.findChildViewById(rootView, id);
      if (loadingScreen == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes mainMoney, so this step cannot break out and
      // leaves id unchanged; the cast throws ClassCastException when the root is not a
      // ConstraintLayout.
      ConstraintLayout mainMoney = (ConstraintLayout) rootView;

      // Lookups resume with mainScreen, and id again tracks each attempt for the error message.
      id = R.id.mainScreen;
      LinearLayout mainScreen = ViewBindings.findChildViewById(rootView, id);
      if (mainScreen == null) {
        break missingId;
      }

      id = R.id.migrateScreen;
      LinearLayout migrateScreen = ViewBindings.findChildViewById(rootView, id);
      if (migrateScreen == null) {
        break missingId;
      }

      id = R.id.migrateText;
      TextView migrateText = ViewBindings.findChildViewById(rootView, id);
      if (migrateText == null) {
        break missingId;
      }

      id = R.id.newId;
      TextView newId = ViewBindings.findChildViewById(rootView, id);
      if (newId == null) {
        break missingId;
      }

      id = R.id.noAccountScreen;
      LinearLayout noAccountScreen = ViewBindings.findChildViewById(rootView, id);
      if (noAccountScreen == null) {
        break missingId;
      }

      id = R.id.oldId;
      TextView oldId = ViewBindings.findChildViewById(rootView, id);
      if (oldId == null) {
        break missingId;
      }

      id = R.id.panelBalance;
      LinearLayout panelBalance = ViewBindings.findChildViewById(rootView, id);
      if (panelBalance == null) {
        break missingId;
      }

      id = R.id.panelButtons;
      LinearLayout panelButtons = ViewBindings.findChildViewById(rootView, id);
      if (panelButtons == null) {
        break missingId;
      }

      id = R.id.panelRefferals;
      LinearLayout panelRefferals = ViewBindings.findChildViewById(rootView, id);
      if (panelRefferals == null) {
        break missingId;
      }

      // This id and panelRefferals are distinct lookups with different expected types: a
      // ConstraintLayout here and a LinearLayout above.
      id = R.id.panelRefferalsC;
      ConstraintLayout panelRefferalsC = ViewBindings.findChildViewById(rootView, id);
      if (panelRefferalsC == null) {
        break missingId;
      }

      id = R.id.panelStat2;
      ConstraintLayout panelStat2 = ViewBindings.findChildViewById(rootView, id);
      if (panelStat2 == null) {
        break missingId;
      }

      id = R.id.panelTimer;
      LinearLayout panelTimer = ViewBindings.findChildViewById(rootView, id);
      if (panelTimer == null) {
        break missingId;
      }

      id = R.id.panelTimerC;
      ConstraintLayout panelTimerC = ViewBindings.findChildViewById(rootView, id);
      if (panelTimerC == null) {
        break missingId;
      }

      // Second AVLoadingIndicatorView after claimAv; each is found by its own id, and both must be
      // present for the binding to be built.
      id = R.id.pbAv;
      AVLoadingIndicatorView pbAv = ViewBindings.findChildViewById(rootView, id);
      if (pbAv == null) {
        break missingId;
      }

      id = R.id.reconBtn;
      Button reconBtn = ViewBindings.findChildViewById(rootView, id);
      if (reconBtn == null) {
        break missingId;
      }

      id = R.id.refTextMain;
      TextView refTextMain = ViewBindings.findChildViewById(rootView, id);
      if (refTextMain == null) {
        break missingId;
      }

      // The id is written sign_in_button while the local and field are signInButton; a missing
      // view here is reported under the underscored name.
      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.textBalanceToRub;
      TextView textBalanceToRub = ViewBindings.findChildViewById(rootView, id);
      if (textBalanceToRub == null) {
        break missingId;
      }

      id = R.id.textDelRef;
      TextView textDelRef = ViewBindings.findChildViewById(rootView, id);
      if (textDelRef == null) {
        break missingId;
      }

      id = R.id.textLoading;
      TextView textLoading = ViewBindings.findChildViewById(rootView, id);
      if (textLoading == null) {
        break missingId;
      }

      id = R.id.textMoney;
      TextView textMoney = ViewBindings.findChildViewById(rootView, id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.textReferrals;
      TextView textReferrals = ViewBindings.findChildViewById(rootView, id);
      if (textReferrals == null) {
        break missingId;
      }

      id = R.id.textTimer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textWarn;
      TextView textWarn = ViewBindings.findChildViewById(rootView, id);
      if (textWarn == null) {
        break missingId;
      }

      // Last required lookup; reaching the constructor call below means every id above was found.
      id = R.id.updateScreen;
      LinearLayout updateScreen = ViewBindings.findChildViewById(rootView, id);
      if (updateScreen == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and mainMoney hold the same
      // object; the argument order must mirror the constructor parameter for parameter.
      return new ActivityMainBinding((ConstraintLayout) rootView, authScreen, btnClaim, btnGuest,
          button3, button4, button5, buttonMigrate, circularProgressBarTimer, claimAv, imageReload,
          imageView13, imageView17, imageView2, imageView3, imageView5, imageView6, imageView7,
          linearLayout4, loadingScreen, mainMoney, mainScreen, migrateScreen, migrateText, newId,
          noAccountScreen, oldId, panelBalance, panelButtons, panelRefferals, panelRefferalsC,
          panelStat2, panelTimer, panelTimerC, pbAv, reconBtn, refTextMain, signInButton,
          textBalanceToRub, textDelRef, textLoading, textMoney, textReferrals, textTimer, textView10,
          textView11, textView19, textView2, textView20, textView21, textView4, textView7, textWarn,
          updateScreen);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing btnClaim is
    // reported as "ru.obvavan.crane:id/btnClaim".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. NullPointerException is thrown rather than returning null, so
    // callers of inflate and bind never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
