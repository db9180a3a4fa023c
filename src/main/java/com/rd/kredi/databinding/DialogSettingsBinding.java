/*
 * Binds the dialog_settings layout to final fields: one save button and six EditText fields, two
 * each for Airtel, Orange and Yas. Unlike the other bindings here, the root is a ScrollView. Both
 * inflate methods route through bind, which looks up the seven ids in a fixed order. It yields a
 * binding only if all seven exist, and otherwise throws a NullPointerException naming the first id
 * it could not find.
 */
package com.rd.kredi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.kredi.R;

public final class DialogSettingsBinding implements ViewBinding {
  /**
   * Typed as ScrollView, and getRoot returns that type. bind casts the root to ScrollView, so a
   * layout rooted in another class fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSaveSettings;

  @NonNull
  public final EditText editAirtelPurchaseUssd;

  @NonNull
  public final EditText editAirtelUssd;

  @NonNull
  public final EditText editOrangePurchaseUssd;

  @NonNull
  public final EditText editOrangeUssd;

  @NonNull
  public final EditText editYasPurchaseUssd;

  @NonNull
  public final EditText editYasUssd;

  private DialogSettingsBinding(@NonNull ScrollView rootView, @NonNull Button btnSaveSettings,
      @NonNull EditText editAirtelPurchaseUssd, @NonNull EditText editAirtelUssd,
      @NonNull EditText editOrangePurchaseUssd, @NonNull EditText editOrangeUssd,
      @NonNull EditText editYasPurchaseUssd, @NonNull EditText editYasUssd) {
    this.rootView = rootView;
    this.btnSaveSettings = btnSaveSettings;
    this.editAirtelPurchaseUssd = editAirtelPurchaseUssd;
    this.editAirtelUssd = editAirtelUssd;
    this.editOrangePurchaseUssd = editOrangePurchaseUssd;
    this.editOrangeUssd = editOrangeUssd;
    this.editYasPurchaseUssd = editYasPurchaseUssd;
    this.editYasUssd = editYasUssd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the ScrollView root gets no layout parameters from a container and stays
   * unattached, ready to be placed by the caller.
   */
  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the ScrollView root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnSaveSettings;
      Button btnSaveSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSettings == null) {
        break missingId;
      }

      // Each lookup starts by storing its id, so a break leaves id pointing at the view that was
      // absent. If btnSaveSettings is found but editAirtelPurchaseUssd is not, the message names
      // editAirtelPurchaseUssd and the remaining five ids are never searched.
      id = R.id.editAirtelPurchaseUssd;
      EditText editAirtelPurchaseUssd = ViewBindings.findChildViewById(rootView, id);
      if (editAirtelPurchaseUssd == null) {
        break missingId;
      }

      id = R.id.editAirtelUssd;
      EditText editAirtelUssd = ViewBindings.findChildViewById(rootView, id);
      if (editAirtelUssd == null) {
        break missingId;
      }

      id = R.id.editOrangePurchaseUssd;
      EditText editOrangePurchaseUssd = ViewBindings.findChildViewById(rootView, id);
      if (editOrangePurchaseUssd == null) {
        break missingId;
      }

      id = R.id.editOrangeUssd;
      EditText editOrangeUssd = ViewBindings.findChildViewById(rootView, id);
      if (editOrangeUssd == null) {
        break missingId;
      }

      id = R.id.editYasPurchaseUssd;
      EditText editYasPurchaseUssd = ViewBindings.findChildViewById(rootView, id);
      if (editYasPurchaseUssd == null) {
        break missingId;
      }

      id = R.id.editYasUssd;
      EditText editYasUssd = ViewBindings.findChildViewById(rootView, id);
      if (editYasUssd == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new DialogSettingsBinding((ScrollView) rootView, btnSaveSettings,
          editAirtelPurchaseUssd, editAirtelUssd, editOrangePurchaseUssd, editOrangeUssd,
          editYasPurchaseUssd, editYasUssd);
    }
    // getResourceName yields the full name, such as package:id/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
