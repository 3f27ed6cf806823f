/*
 * Binds one row of a work list, R.layout.work_list_item, to typed fields for its start button,
 * description and timer texts, two images and a LinearLayout. inflate produces the row's root and
 * hands it to bind. bind looks up the seven children in a fixed order and returns a binding only
 * when all of them are present. A single absent view makes bind throw a NullPointerException
 * naming that view's resource.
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

public final class WorkListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartWork;

  @NonNull
  public final TextView descriptionWork;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final ImageView workImg;

  @NonNull
  public final TextView workTimer;

  /**
   * bind is the only caller, and it passes a view only after checking that it is non-null.
   */
  private WorkListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartWork,
      @NonNull TextView descriptionWork, @NonNull ImageView imageView16,
      @NonNull LinearLayout linearLayout5, @NonNull TextView textView23,
      @NonNull ImageView workImg, @NonNull TextView workTimer) {
    this.rootView = rootView;
    this.btnStartWork = btnStartWork;
    this.descriptionWork = descriptionWork;
    this.imageView16 = imageView16;
    this.linearLayout5 = linearLayout5;
    this.textView23 = textView23;
    this.workImg = workImg;
    this.workTimer = workTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row's own root even when parent is given. Only the layout
    // params come from parent.
    View root = inflater.inflate(R.layout.work_list_item, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The first view not found decides the reported id. For example, if linearLayout5 and
    // workTimer are both missing, the message names linearLayout5.
    missingId: {
      id = R.id.btnStartWork;
      Button btnStartWork = ViewBindings.findChildViewById(rootView, id);
      if (btnStartWork == null) {
        break missingId;
      }

      id = R.id.descriptionWork;
      TextView descriptionWork = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWork == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.workImg;
      ImageView workImg = ViewBindings.findChildViewById(rootView, id);
      if (workImg == null) {
        break missingId;
      }

      id = R.id.workTimer;
      TextView workTimer = ViewBindings.findChildViewById(rootView, id);
      if (workTimer == null) {
        break missingId;
      }

      // This runs only after all seven lookups succeed. The cast requires the row's root to be a
      // ConstraintLayout.
      return new WorkListItemBinding((ConstraintLayout) rootView, btnStartWork, descriptionWork,
          imageView16, linearLayout5, textView23, workImg, workTimer);
    }
    // id keeps the value of the failed lookup, so the message names exactly the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
