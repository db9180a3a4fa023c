/*
 * Binds the dialog_contact layout's three LinearLayout rows to final fields behind a LinearLayout
 * root. Either inflate method ends in bind, which looks up layoutCall, layoutMail and
 * layoutTelegram in that order. It returns a binding only when all three are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.rd.kredi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.kredi.R;

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutCall;

  @NonNull
  public final LinearLayout layoutMail;

  @NonNull
  public final LinearLayout layoutTelegram;

  private DialogContactBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutCall,
      @NonNull LinearLayout layoutMail, @NonNull LinearLayout layoutTelegram) {
    this.rootView = rootView;
    this.layoutCall = layoutCall;
    this.layoutMail = layoutMail;
    this.layoutTelegram = layoutTelegram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, because the inflater is never asked to attach. A
   * true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is reassigned before every lookup, so on a break it names the failing view. With
      // layoutCall present and layoutMail absent, the error names layoutMail, and layoutTelegram
      // is never searched.
      id = R.id.layoutCall;
      LinearLayout layoutCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutCall == null) {
        break missingId;
      }

      id = R.id.layoutMail;
      LinearLayout layoutMail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMail == null) {
        break missingId;
      }

      id = R.id.layoutTelegram;
      LinearLayout layoutTelegram = ViewBindings.findChildViewById(rootView, id);
      if (layoutTelegram == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class raises
      // ClassCastException here.
      return new DialogContactBinding((LinearLayout) rootView, layoutCall, layoutMail,
          layoutTelegram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
