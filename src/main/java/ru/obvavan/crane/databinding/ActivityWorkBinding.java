/*
 * Binds the work screen layout, R.layout.activity_work, to typed fields for its buttons, text
 * views, images and the two workScreen containers. inflate creates the view tree and always hands
 * the tree's root to bind. bind resolves the twelve child ids one after another and builds the
 * binding only when all of them are found; otherwise it throws naming the first missing id. The
 * root itself is exposed twice, as getRoot() and as mainW.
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

import ru.obvavan.crane.R;

public final class ActivityWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView descr1;

  @NonNull
  public final TextView descr2;

  @NonNull
  public final ImageView imageIt1;

  @NonNull
  public final ImageView imageIt2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * This field holds the root view cast to ConstraintLayout, not a child found by id, so it is the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mainW;

  @NonNull
  public final TextView textTimer1;

  @NonNull
  public final TextView textTimer2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout workScreen1;

  @NonNull
  public final LinearLayout workScreen2;

  /**
   * Private, so bind is the only way to obtain an instance. Each argument has already been checked
   * for null there.
   */
  private ActivityWorkBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button button2, @NonNull TextView descr1, @NonNull TextView descr2,
      @NonNull ImageView imageIt1, @NonNull ImageView imageIt2, @NonNull LinearLayout linearLayout3,
      @NonNull ConstraintLayout mainW, @NonNull TextView textTimer1, @NonNull TextView textTimer2,
      @NonNull TextView textView6, @NonNull LinearLayout workScreen1,
      @NonNull LinearLayout workScreen2) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.descr1 = descr1;
    this.descr2 = descr2;
    this.imageIt1 = imageIt1;
    this.imageIt2 = imageIt2;
    this.linearLayout3 = linearLayout3;
    this.mainW = mainW;
    this.textTimer1 = textTimer1;
    this.textTimer2 = textTimer2;
    this.textView6 = textView6;
    this.workScreen1 = workScreen1;
    this.workScreen2 = workScreen2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout's root. With true, the inflater would
    // return parent, and bind would search the wrong view. parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_work, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, because nothing
    // here checks parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. The order below therefore
    // decides which id is reported. For example, if descr2 and workScreen2 are both absent, the
    // message names descr2.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.descr1;
      TextView descr1 = ViewBindings.findChildViewById(rootView, id);
      if (descr1 == null) {
        break missingId;
      }

      id = R.id.descr2;
      TextView descr2 = ViewBindings.findChildViewById(rootView, id);
      if (descr2 == null) {
        break missingId;
      }

      id = R.id.imageIt1;
      ImageView imageIt1 = ViewBindings.findChildViewById(rootView, id);
      if (imageIt1 == null) {
        break missingId;
      }

      id = R.id.imageIt2;
      ImageView imageIt2 = ViewBindings.findChildViewById(rootView, id);
      if (imageIt2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // mainW needs no lookup because it is the root. The cast throws ClassCastException if the
      // layout's root is some other type.
      ConstraintLayout mainW = (ConstraintLayout) rootView;

      id = R.id.textTimer1;
      TextView textTimer1 = ViewBindings.findChildViewById(rootView, id);
      if (textTimer1 == null) {
        break missingId;
      }

      id = R.id.textTimer2;
      TextView textTimer2 = ViewBindings.findChildViewById(rootView, id);
      if (textTimer2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.workScreen1;
      LinearLayout workScreen1 = ViewBindings.findChildViewById(rootView, id);
      if (workScreen1 == null) {
        break missingId;
      }

      id = R.id.workScreen2;
      LinearLayout workScreen2 = ViewBindings.findChildViewById(rootView, id);
      if (workScreen2 == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as mainW.
      return new ActivityWorkBinding((ConstraintLayout) rootView, button, button2, descr1, descr2,
          imageIt1, imageIt2, linearLayout3, mainW, textTimer1, textTimer2, textView6, workScreen1,
          workScreen2);
    }
    // Runs only after a break out of the block above. The id is converted to its
    // "package:type/name" resource name so the exception shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
