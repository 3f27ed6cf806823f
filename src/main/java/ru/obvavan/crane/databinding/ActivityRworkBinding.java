/*
 * Gives typed access to the views of the activity_rwork layout, including a RecyclerView and a
 * ProgressView. inflate creates the tree, and bind resolves six required children under the root.
 * bind either returns a holder whose fields never change afterwards or throws a
 * NullPointerException for the first child not found. mainRw is not a child lookup but the root
 * itself cast to ConstraintLayout.
 */
package ru.obvavan.crane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.progressview.ProgressView;

import ru.obvavan.crane.R;

public final class ActivityRworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bonusBlock;

  @NonNull
  public final Button buttonBonus;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final ConstraintLayout mainRw;

  @NonNull
  public final ProgressView progressView1;

  @NonNull
  public final RecyclerView rvWorks;

  @NonNull
  public final TextView textView15;

  /**
   * Argument order must match the call in bind; bonusBlock and linearLayout6 share a type, so
   * swapping them would still compile.
   */
  private ActivityRworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bonusBlock, @NonNull Button buttonBonus,
      @NonNull LinearLayout linearLayout6, @NonNull ConstraintLayout mainRw,
      @NonNull ProgressView progressView1, @NonNull RecyclerView rvWorks,
      @NonNull TextView textView15) {
    this.rootView = rootView;
    this.bonusBlock = bonusBlock;
    this.buttonBonus = buttonBonus;
    this.linearLayout6 = linearLayout6;
    this.mainRw = mainRw;
    this.progressView1 = progressView1;
    this.rvWorks = rvWorks;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root itself; attaching happens
    // only afterwards through addView.
    View root = inflater.inflate(R.layout.activity_rwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bonus_block;
      LinearLayout bonusBlock = ViewBindings.findChildViewById(rootView, id);
      if (bonusBlock == null) {
        break missingId;
      }

      id = R.id.buttonBonus;
      Button buttonBonus = ViewBindings.findChildViewById(rootView, id);
      if (buttonBonus == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      // mainRw is taken after the first three lookups, so a missing bonus_block, buttonBonus or
      // linearLayout6 is reported before a root of the wrong class fails this cast.
      ConstraintLayout mainRw = (ConstraintLayout) rootView;

      id = R.id.progressView1;
      ProgressView progressView1 = ViewBindings.findChildViewById(rootView, id);
      if (progressView1 == null) {
        break missingId;
      }

      id = R.id.rv_works;
      // Resource ids and field names can differ: the id rv_works is stored in the field rvWorks.
      RecyclerView rvWorks = ViewBindings.findChildViewById(rootView, id);
      if (rvWorks == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      return new ActivityRworkBinding((ConstraintLayout) rootView, bonusBlock, buttonBonus,
          linearLayout6, mainRw, progressView1, rvWorks, textView15);
    }
    // The message uses the resource entry name, not the field name. If bonusBlock is absent, it
    // ends with the package:id/bonus_block form of that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
