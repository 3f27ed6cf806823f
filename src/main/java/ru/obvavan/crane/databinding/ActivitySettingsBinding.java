/*
 * Gives typed access to every view the activity_settings layout needs, so callers use fields
 * instead of id lookups. inflate builds the tree and hands its root to bind. bind resolves 41
 * children by id in lexical order of their field names and stops at the first absent one, throwing
 * a NullPointerException that names it; otherwise it passes all of them with the root to the
 * private constructor. The root must be a ConstraintLayout and fills both rootView and
 * mainSettings. The binding only stores references: it sets no text, listeners, adapters or tabs.
 */
package ru.obvavan.crane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.obvavan.crane.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object as mainSettings.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonPay, buttonPayPayeer and buttonPayYoomoney are bound as plain references; no click
   * handling is attached in this class.
   */
  @NonNull
  public final Button buttonPay;

  @NonNull
  public final Button buttonPayPayeer;

  @NonNull
  public final Button buttonPayYoomoney;

  @NonNull
  public final Button buttonRef;

  @NonNull
  public final TextView countRefMoney;

  /**
   * The EditText fields are live widgets, so reading their text yields whatever the field holds at
   * the moment of the call, not a snapshot taken at bind time.
   */
  @NonNull
  public final EditText editNumberRef;

  @NonNull
  public final EditText editQiwiNumber;

  @NonNull
  public final EditText editYoomoneyNumber;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Filled from the root itself rather than by a child search, since findChildViewById looks only
   * beneath the view it is given.
   */
  @NonNull
  public final ConstraintLayout mainSettings;

  /**
   * Bound like every other view regardless of its visibility; a hidden view still has to exist or
   * bind throws.
   */
  @NonNull
  public final TextView noPayStory;

  @NonNull
  public final EditText payeerEmail;

  @NonNull
  public final LinearLayout payeerPay;

  @NonNull
  public final EditText payeerWallet;

  @NonNull
  public final LinearLayout qiwiPay;

  @NonNull
  public final LinearLayout refScreen;

  /**
   * bind only stores this list; an adapter and layout manager must be set by the caller before it
   * shows rows.
   */
  @NonNull
  public final RecyclerView rvHistory;

  /**
   * No tab-selection listener is attached here; any link between tabs and the tabPay or
   * tabPayHistory containers is up to the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Lookups reach any depth beneath the root, so a view nested inside this or any other container
   * is still bound as a top-level field.
   */
  @NonNull
  public final NestedScrollView tabPay;

  @NonNull
  public final LinearLayout tabPayHistory;

  @NonNull
  public final TextView textPayeer;

  @NonNull
  public final TextView textQiwi;

  @NonNull
  public final TextView textRefCode;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textYoomoney;

  @NonNull
  public final LinearLayout yoomoneyPay;

  /**
   * Parameters are positional and many neighbours share a type, such as the nine TextViews from
   * textView to textView9. The order here must match the call in bind exactly, or views land in
   * the wrong fields without a compile error.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonPay,
      @NonNull Button buttonPayPayeer, @NonNull Button buttonPayYoomoney, @NonNull Button buttonRef,
      @NonNull TextView countRefMoney, @NonNull EditText editNumberRef,
      @NonNull EditText editQiwiNumber, @NonNull EditText editYoomoneyNumber,
      @NonNull ImageView imageView, @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ImageView imageView4,
      @NonNull ImageView imageView9, @NonNull LinearLayout linearLayout2,
      @NonNull ConstraintLayout mainSettings, @NonNull TextView noPayStory,
      @NonNull EditText payeerEmail, @NonNull LinearLayout payeerPay,
      @NonNull EditText payeerWallet, @NonNull LinearLayout qiwiPay,
      @NonNull LinearLayout refScreen, @NonNull RecyclerView rvHistory,
      @NonNull TabLayout tabLayout, @NonNull NestedScrollView tabPay,
      @NonNull LinearLayout tabPayHistory, @NonNull TextView textPayeer, @NonNull TextView textQiwi,
      @NonNull TextView textRefCode, @NonNull TextView textView, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView16, @NonNull TextView textView22,
      @NonNull TextView textView24, @NonNull TextView textView5, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textYoomoney,
      @NonNull LinearLayout yoomoneyPay) {
    // Each field is assigned once here and is final, so a binding keeps pointing at the same views
    // for its whole life, even if a caller later removes them from the tree.
    this.rootView = rootView;
    this.buttonPay = buttonPay;
    this.buttonPayPayeer = buttonPayPayeer;
    this.buttonPayYoomoney = buttonPayYoomoney;
    this.buttonRef = buttonRef;
    this.countRefMoney = countRefMoney;
    this.editNumberRef = editNumberRef;
    this.editQiwiNumber = editQiwiNumber;
    this.editYoomoneyNumber = editYoomoneyNumber;
    this.imageView = imageView;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView4 = imageView4;
    this.imageView9 = imageView9;
    this.linearLayout2 = linearLayout2;
    this.mainSettings = mainSettings;
    this.noPayStory = noPayStory;
    this.payeerEmail = payeerEmail;
    this.payeerPay = payeerPay;
    this.payeerWallet = payeerWallet;
    this.qiwiPay = qiwiPay;
    this.refScreen = refScreen;
    this.rvHistory = rvHistory;
    this.tabLayout = tabLayout;
    this.tabPay = tabPay;
    this.tabPayHistory = tabPayHistory;
    this.textPayeer = textPayeer;
    this.textQiwi = textQiwi;
    this.textRefCode = textRefCode;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView16 = textView16;
    this.textView22 = textView22;
    this.textView24 = textView24;
    this.textView5 = textView5;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textYoomoney = textYoomoney;
    this.yoomoneyPay = yoomoneyPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The override narrows ViewBinding's View return to ConstraintLayout, so callers can use
    // layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent, while parent
    // still shapes its layout params. The manual addView then attaches it, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the id lookups, so an inflated layout missing any required view fails here rather
    // than later on field access.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in lexical order of field names, which decides which id is reported when
      // several views are missing.
      id = R.id.buttonPay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.buttonPayPayeer;
      Button buttonPayPayeer = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayPayeer == null) {
        break missingId;
      }

      id = R.id.buttonPayYoomoney;
      Button buttonPayYoomoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayYoomoney == null) {
        break missingId;
      }

      id = R.id.buttonRef;
      Button buttonRef = ViewBindings.findChildViewById(rootView, id);
      if (buttonRef == null) {
        break missingId;
      }

      id = R.id.countRefMoney;
      TextView countRefMoney = ViewBindings.findChildViewById(rootView, id);
      if (countRefMoney == null) {
        break missingId;
      }

      id = R.id.editNumberRef;
      // The generic lookup result is cast to the declared type on assignment. An EditText
      // satisfies a TextView variable, but a plain TextView under this id would throw
      // ClassCastException here.
      EditText editNumberRef = ViewBindings.findChildViewById(rootView, id);
      if (editNumberRef == null) {
        break missingId;
      }

      id = R.id.editQiwiNumber;
      EditText editQiwiNumber = ViewBindings.findChildViewById(rootView, id);
      if (editQiwiNumber == null) {
        break missingId;
      }

      id = R.id.editYoomoneyNumber;
      EditText editYoomoneyNumber = ViewBindings.findChildViewById(rootView, id);
      if (editYoomoneyNumber == null) {
        break missingId;
      }

      // imageView10, 11, 12, 14 and 15 come before imageView4 and imageView9 because the order
      // compares characters, not numbers.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The cast runs after 17 lookups, so any of those views missing is reported before a root of
      // the wrong class fails here; the same cast repeats when the binding is built.
      ConstraintLayout mainSettings = (ConstraintLayout) rootView;

      id = R.id.noPayStory;
      TextView noPayStory = ViewBindings.findChildViewById(rootView, id);
      if (noPayStory == null) {
        break missingId;
      }

      id = R.id.payeerEmail;
      EditText payeerEmail = ViewBindings.findChildViewById(rootView, id);
      if (payeerEmail == null) {
        break missingId;
      }

      id = R.id.payeerPay;
      LinearLayout payeerPay = ViewBindings.findChildViewById(rootView, id);
      if (payeerPay == null) {
        break missingId;
      }

      id = R.id.payeerWallet;
      EditText payeerWallet = ViewBindings.findChildViewById(rootView, id);
      if (payeerWallet == null) {
        break missingId;
      }

      id = R.id.qiwiPay;
      LinearLayout qiwiPay = ViewBindings.findChildViewById(rootView, id);
      if (qiwiPay == null) {
        break missingId;
      }

      id = R.id.refScreen;
      LinearLayout refScreen = ViewBindings.findChildViewById(rootView, id);
      if (refScreen == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabPay;
      // tabPay is requested as NestedScrollView, so the layout view with this id must be that
      // class or a subclass of it.
      NestedScrollView tabPay = ViewBindings.findChildViewById(rootView, id);
      if (tabPay == null) {
        break missingId;
      }

      id = R.id.tabPayHistory;
      LinearLayout tabPayHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabPayHistory == null) {
        break missingId;
      }

      id = R.id.textPayeer;
      TextView textPayeer = ViewBindings.findChildViewById(rootView, id);
      if (textPayeer == null) {
        break missingId;
      }

      id = R.id.textQiwi;
      TextView textQiwi = ViewBindings.findChildViewById(rootView, id);
      if (textQiwi == null) {
        break missingId;
      }

      id = R.id.textRefCode;
      TextView textRefCode = ViewBindings.findChildViewById(rootView, id);
      if (textRefCode == null) {
        break missingId;
      }

      // Worked example of the ordering: if both textView5 and textView22 are absent, textView22 is
      // checked first, since '2' sorts before '5', and is the one reported.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textYoomoney;
      TextView textYoomoney = ViewBindings.findChildViewById(rootView, id);
      if (textYoomoney == null) {
        break missingId;
      }

      id = R.id.yoomoneyPay;
      LinearLayout yoomoneyPay = ViewBindings.findChildViewById(rootView, id);
      if (yoomoneyPay == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded; the argument list mirrors the constructor's
      // parameter order.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, buttonPay, buttonPayPayeer,
          buttonPayYoomoney, buttonRef, countRefMoney, editNumberRef, editQiwiNumber,
          editYoomoneyNumber, imageView, imageView10, imageView11, imageView12, imageView14,
          imageView15, imageView4, imageView9, linearLayout2, mainSettings, noPayStory, payeerEmail,
          payeerPay, payeerWallet, qiwiPay, refScreen, rvHistory, tabLayout, tabPay, tabPayHistory,
          textPayeer, textQiwi, textRefCode, textView, textView12, textView13, textView16,
          textView22, textView24, textView5, textView8, textView9, textYoomoney, yoomoneyPay);
    }
    // Reached only by a break. id holds the value set just before the failed lookup, so for a
    // missing yoomoneyPay the message ends with that view's package:id/yoomoneyPay resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
