/*
 * Binds the dialog_send_code layout's five views to final fields behind a LinearLayout root. Both
 * inflate methods finish in bind, which finds btnPickContact, btnSendSms, btnShare,
 * editSendContact and editSendPhone in that order. It returns a binding only when every lookup
 * succeeds. Otherwise the resource name of the first missing id is put into a
 * NullPointerException.
 */
package com.rd.kredi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.kredi.R;

public final class DialogSendCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnPickContact;

  @NonNull
  public final Button btnSendSms;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final TextView editSendContact;

  @NonNull
  public final EditText editSendPhone;

  private DialogSendCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnPickContact, @NonNull Button btnSendSms, @NonNull Button btnShare,
      @NonNull TextView editSendContact, @NonNull EditText editSendPhone) {
    this.rootView = rootView;
    this.btnPickContact = btnPickContact;
    this.btnSendSms = btnSendSms;
    this.btnShare = btnShare;
    this.editSendContact = editSendContact;
    this.editSendPhone = editSendPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; attaching happens below only on request, so a true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static DialogSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_send_code, parent, false);
    // The root is added before bind runs, so a bind failure leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendCodeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnPickContact;
      ImageButton btnPickContact = ViewBindings.findChildViewById(rootView, id);
      if (btnPickContact == null) {
        break missingId;
      }

      // Set before the lookup so that a break carries this id to the error path. For instance, if
      // btnPickContact exists and btnSendSms is missing, the message names btnSendSms.
      id = R.id.btnSendSms;
      Button btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.editSendContact;
      TextView editSendContact = ViewBindings.findChildViewById(rootView, id);
      if (editSendContact == null) {
        break missingId;
      }

      id = R.id.editSendPhone;
      EditText editSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (editSendPhone == null) {
        break missingId;
      }

      // Only reachable after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new DialogSendCodeBinding((LinearLayout) rootView, btnPickContact, btnSendSms,
          btnShare, editSendContact, editSendPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
