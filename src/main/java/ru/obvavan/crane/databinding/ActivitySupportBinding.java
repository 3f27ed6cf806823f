/*
 * Wraps the support screen layout in typed view references. Either inflate method builds the tree
 * from R.layout.activity_support and passes its root to bind. bind looks up each required child by
 * id and then calls the private constructor, so a binding is either complete or never created. The
 * fields are final and set once, so each binding stays tied to the one view tree it was made from.
 */
package ru.obvavan.crane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obvavan.crane.R;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTg;

  @NonNull
  public final Button button8;

  @NonNull
  public final Button hpayPayeer;

  @NonNull
  public final ImageView imageView8;

  /**
   * This field is not a looked-up child: bind fills it with the root view itself, so it holds the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mainSupport;

  @NonNull
  public final Button privacypolicyBtn;

  @NonNull
  public final Button rulesBtn;

  @NonNull
  public final TextView textSupport;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final Button writeVk;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field is ever
   * null.
   */
  private ActivitySupportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTg,
      @NonNull Button button8, @NonNull Button hpayPayeer, @NonNull ImageView imageView8,
      @NonNull ConstraintLayout mainSupport, @NonNull Button privacypolicyBtn,
      @NonNull Button rulesBtn, @NonNull TextView textSupport, @NonNull TextView textView18,
      @NonNull Button writeVk) {
    this.rootView = rootView;
    this.btnTg = btnTg;
    this.button8 = button8;
    this.hpayPayeer = hpayPayeer;
    this.imageView8 = imageView8;
    this.mainSupport = mainSupport;
    this.privacypolicyBtn = privacypolicyBtn;
    this.rulesBtn = rulesBtn;
    this.textSupport = textSupport;
    this.textView18 = textView18;
    this.writeVk = writeVk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only to build layout params and
    // returns the layout's own root rather than parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in a fixed order, so when several views are absent the error names the first
    // one. For example, if both button8 and rules_btn are missing, id holds R.id.button8 when the
    // block is left.
    missingId: {
      id = R.id.btnTg;
      Button btnTg = ViewBindings.findChildViewById(rootView, id);
      if (btnTg == null) {
        break missingId;
      }

      id = R.id.button8;
      Button button8 = ViewBindings.findChildViewById(rootView, id);
      if (button8 == null) {
        break missingId;
      }

      id = R.id.hpay_payeer;
      Button hpayPayeer = ViewBindings.findChildViewById(rootView, id);
      if (hpayPayeer == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // The root is not looked up. It is cast directly, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      ConstraintLayout mainSupport = (ConstraintLayout) rootView;

      id = R.id.privacypolicy_btn;
      Button privacypolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacypolicyBtn == null) {
        break missingId;
      }

      id = R.id.rules_btn;
      Button rulesBtn = ViewBindings.findChildViewById(rootView, id);
      if (rulesBtn == null) {
        break missingId;
      }

      id = R.id.textSupport;
      TextView textSupport = ViewBindings.findChildViewById(rootView, id);
      if (textSupport == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.write_vk;
      Button writeVk = ViewBindings.findChildViewById(rootView, id);
      if (writeVk == null) {
        break missingId;
      }

      return new ActivitySupportBinding((ConstraintLayout) rootView, btnTg, button8, hpayPayeer,
          imageView8, mainSupport, privacypolicyBtn, rulesBtn, textSupport, textView18, writeVk);
    }
    // This is reached only through a break. getResourceName turns the id left there into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
