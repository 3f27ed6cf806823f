/*
 * Gives typed access to the views of the activity_pwork layout. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id and, only when
 * all are found, builds the binding through the private constructor; otherwise it throws, naming
 * the first missing id. The root must be a ConstraintLayout and is held twice, privately for
 * getRoot and publicly as mainPw2.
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

public final class ActivityPworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final ImageView imageI1;

  @NonNull
  public final ImageView imageI2;

  @NonNull
  public final TextView it1;

  @NonNull
  public final TextView it2;

  @NonNull
  public final TextView it3;

  @NonNull
  public final TextView it4;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainPw2;

  @NonNull
  public final TextView textView14;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityPworkBinding(@NonNull ConstraintLayout rootView, @NonNull Button button6,
      @NonNull Button button7, @NonNull ImageView imageI1, @NonNull ImageView imageI2,
      @NonNull TextView it1, @NonNull TextView it2, @NonNull TextView it3, @NonNull TextView it4,
      @NonNull ConstraintLayout mainPw2, @NonNull TextView textView14) {
    this.rootView = rootView;
    this.button6 = button6;
    this.button7 = button7;
    this.imageI1 = imageI1;
    this.imageI2 = imageI2;
    this.it1 = it1;
    this.it2 = it2;
    this.it3 = it3;
    this.it4 = it4;
    this.mainPw2 = mainPw2;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, while
    // parent still supplies layout params. The root is then added by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button6;
      // The generic result is cast to Button on assignment, so a view of another class under this
      // id throws ClassCastException rather than returning null.
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.imageI1;
      ImageView imageI1 = ViewBindings.findChildViewById(rootView, id);
      if (imageI1 == null) {
        break missingId;
      }

      id = R.id.imageI2;
      ImageView imageI2 = ViewBindings.findChildViewById(rootView, id);
      if (imageI2 == null) {
        break missingId;
      }

      id = R.id.it1;
      TextView it1 = ViewBindings.findChildViewById(rootView, id);
      if (it1 == null) {
        break missingId;
      }

      id = R.id.it2;
      TextView it2 = ViewBindings.findChildViewById(rootView, id);
      if (it2 == null) {
        break missingId;
      }

      id = R.id.it3;
      TextView it3 = ViewBindings.findChildViewById(rootView, id);
      if (it3 == null) {
        break missingId;
      }

      id = R.id.it4;
      TextView it4 = ViewBindings.findChildViewById(rootView, id);
      if (it4 == null) {
        break missingId;
      }

      // The cast comes after the first eight lookups, so a missing earlier view is reported before
      // a wrong root type is.
      ConstraintLayout mainPw2 = (ConstraintLayout) rootView;

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      return new ActivityPworkBinding((ConstraintLayout) rootView, button6, button7, imageI1,
          imageI2, it1, it2, it3, it4, mainPw2, textView14);
    }
    // id still holds the last id tried. If button7 is absent, for example, the message ends with
    // its full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
