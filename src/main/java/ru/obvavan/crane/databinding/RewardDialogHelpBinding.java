/*
 * Binds the help dialog layout, R.layout.reward_dialog_help, whose only required child is the
 * textHelp text view. inflate builds the tree and passes its root to bind. bind finds textHelp and
 * wraps it together with the root.
 */
package ru.obvavan.crane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obvavan.crane.R;

public final class RewardDialogHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textHelp;

  private RewardDialogHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textHelp) {
    this.rootView = rootView;
    this.textHelp = textHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it by hand
   * after inflation.
   */
  @NonNull
  public static RewardDialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reward_dialog_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogHelpBinding bind(@NonNull View rootView) {
    // With a single required view, the check is inline, and no labelled block is needed to carry
    // the failing id.
    int id = R.id.textHelp;
    TextView textHelp = ViewBindings.findChildViewById(rootView, id);
    if (textHelp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than ConstraintLayout throws ClassCastException here.
    return new RewardDialogHelpBinding((ConstraintLayout) rootView, textHelp);
  }
}
