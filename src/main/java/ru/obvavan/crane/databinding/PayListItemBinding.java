/*
 * Binds one row of a payment list, R.layout.pay_list_item, to fields for a count text, a time text
 * and two images. inflate creates the row and passes its root to bind. bind resolves all four
 * children before calling the constructor, so a caller either gets every view or a
 * NullPointerException naming the first one missing.
 */
package ru.obvavan.crane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obvavan.crane.R;

public final class PayListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final TextView timePay;

  @NonNull
  public final ImageView typePay;

  /**
   * Only bind creates instances, after checking each view, so every field is non-null.
   */
  private PayListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ImageView imageView18, @NonNull TextView timePay, @NonNull ImageView typePay) {
    this.rootView = rootView;
    this.count = count;
    this.imageView18 = imageView18;
    this.timePay = timePay;
    this.typePay = typePay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row take its layout params from the list
    // container without being added to it. The return value is the row's own root.
    View root = inflater.inflate(R.layout.pay_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in a fixed order, so when several views are absent the error names the first
    // one. For example, missing time_pay and type_pay reports time_pay.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.time_pay;
      TextView timePay = ViewBindings.findChildViewById(rootView, id);
      if (timePay == null) {
        break missingId;
      }

      id = R.id.type_pay;
      ImageView typePay = ViewBindings.findChildViewById(rootView, id);
      if (typePay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new PayListItemBinding((ConstraintLayout) rootView, count, imageView18, timePay,
          typePay);
    }
    // This is reached only after a failed lookup, and the id is shown by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
