/*
 * Gives typed access to the views of the activity_passive_work layout: three buttons, four
 * TextViews named it1 to it4, textView14, a WebView and the ConstraintLayout root, which also
 * fills mainPw. inflate creates the tree and passes its root to bind. bind looks the children up
 * in a fixed order and throws a NullPointerException naming the first absent id instead of
 * building a partial binding.
 */
package ru.obvavan.crane.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obvavan.crane.R;

public final class ActivityPassiveWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final Button button9;

  @NonNull
  public final TextView it1;

  @NonNull
  public final TextView it2;

  @NonNull
  public final TextView it3;

  @NonNull
  public final TextView it4;

  /**
   * Same object as rootView: bind assigns the root here without a lookup.
   */
  @NonNull
  public final ConstraintLayout mainPw;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are stored unchanged; button6, button7 and button9 share a type, so their order here
   * and in bind must line up.
   */
  private ActivityPassiveWorkBinding(@NonNull ConstraintLayout rootView, @NonNull Button button6,
      @NonNull Button button7, @NonNull Button button9, @NonNull TextView it1, @NonNull TextView it2,
      @NonNull TextView it3, @NonNull TextView it4, @NonNull ConstraintLayout mainPw,
      @NonNull TextView textView14, @NonNull WebView webView) {
    this.rootView = rootView;
    this.button6 = button6;
    this.button7 = button7;
    this.button9 = button9;
    this.it1 = it1;
    this.it2 = it2;
    this.it3 = it3;
    this.it4 = it4;
    this.mainPw = mainPw;
    this.textView14 = textView14;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassiveWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassiveWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when present, only lends layout parameters, and a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_passive_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassiveWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss breaks out of this block to the throw, with id still holding the id that was
    // searched; if both button7 and webView are absent, only button7 is reported.
    missingId: {
      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button9;
      Button button9 = ViewBindings.findChildViewById(rootView, id);
      if (button9 == null) {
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

      // The root becomes mainPw without a lookup, so this step never breaks out; the cast fails
      // with ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout mainPw = (ConstraintLayout) rootView;

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.webView;
      // A WebView lookup like the others: a view with this id but of another class throws
      // ClassCastException at this assignment.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPassiveWorkBinding((ConstraintLayout) rootView, button6, button7, button9,
          it1, it2, it3, it4, mainPw, textView14, webView);
    }
    // For example, a missing webView is reported as "ru.obvavan.crane:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
