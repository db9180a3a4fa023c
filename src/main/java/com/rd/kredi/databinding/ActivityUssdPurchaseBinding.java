/*
 * Gives callers typed, ready-made references to the views of the activity_ussd_purchase layout, so
 * no one has to look them up repeatedly. Both inflate methods end in bind, and bind also accepts a
 * view tree that is already inflated. bind looks up all twelve child ids in a fixed order and
 * builds the binding only if every one is found. The first absent id stops the search and is named
 * in a NullPointerException. Once built, every field is final and points into the same tree that
 * getRoot returns.
 */
package com.rd.kredi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.rd.kredi.R;

public final class ActivityUssdPurchaseBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower LinearLayout type. bind casts the root to that type,
   * so a layout whose root is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCallUssd;

  @NonNull
  public final Button btnExecuteUssd;

  @NonNull
  public final Button btnToggleCustom;

  @NonNull
  public final EditText editCustomUssd;

  @NonNull
  public final TextInputEditText editUssdAmount;

  @NonNull
  public final TextInputEditText editUssdNumber;

  @NonNull
  public final MaterialCardView layoutCustomUssd;

  @NonNull
  public final MaterialCardView layoutPresetUssd;

  @NonNull
  public final Spinner spinnerOperator;

  @NonNull
  public final Spinner spinnerService;

  @NonNull
  public final MaterialToolbar toolbarUssd;

  @NonNull
  public final TextView txtUssdPreview;

  private ActivityUssdPurchaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnCallUssd,
      @NonNull Button btnExecuteUssd, @NonNull Button btnToggleCustom, @NonNull EditText editCustomUssd,
      @NonNull TextInputEditText editUssdAmount, @NonNull TextInputEditText editUssdNumber,
      @NonNull MaterialCardView layoutCustomUssd, @NonNull MaterialCardView layoutPresetUssd,
      @NonNull Spinner spinnerOperator, @NonNull Spinner spinnerService, @NonNull MaterialToolbar toolbarUssd,
      @NonNull TextView txtUssdPreview) {
    this.rootView = rootView;
    this.btnCallUssd = btnCallUssd;
    this.btnExecuteUssd = btnExecuteUssd;
    this.btnToggleCustom = btnToggleCustom;
    this.editCustomUssd = editCustomUssd;
    this.editUssdAmount = editUssdAmount;
    this.editUssdNumber = editUssdNumber;
    this.layoutCustomUssd = layoutCustomUssd;
    this.layoutPresetUssd = layoutPresetUssd;
    this.spinnerOperator = spinnerOperator;
    this.spinnerService = spinnerService;
    this.toolbarUssd = toolbarUssd;
    this.txtUssdPreview = txtUssdPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityUssdPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root's layout attributes are resolved against
   * it, and attaching is done by hand below. A true attachToParent with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityUssdPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the inflater returns the layout root rather than the parent, which is the view
    // bind expects.
    View root = inflater.inflate(R.layout.activity_ussd_purchase, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind then throws for a missing view, the root stays in the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUssdPurchaseBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds exactly the id that was
      // not found. For example, if the first two buttons exist but btnToggleCustom does not, the
      // block exits with id equal to R.id.btnToggleCustom.
      id = R.id.btnCallUssd;
      Button btnCallUssd = ViewBindings.findChildViewById(rootView, id);
      if (btnCallUssd == null) {
        break missingId;
      }

      id = R.id.btnExecuteUssd;
      Button btnExecuteUssd = ViewBindings.findChildViewById(rootView, id);
      if (btnExecuteUssd == null) {
        break missingId;
      }

      id = R.id.btnToggleCustom;
      Button btnToggleCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleCustom == null) {
        break missingId;
      }

      id = R.id.editCustomUssd;
      EditText editCustomUssd = ViewBindings.findChildViewById(rootView, id);
      if (editCustomUssd == null) {
        break missingId;
      }

      id = R.id.editUssdAmount;
      TextInputEditText editUssdAmount = ViewBindings.findChildViewById(rootView, id);
      if (editUssdAmount == null) {
        break missingId;
      }

      id = R.id.editUssdNumber;
      TextInputEditText editUssdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editUssdNumber == null) {
        break missingId;
      }

      id = R.id.layoutCustomUssd;
      MaterialCardView layoutCustomUssd = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomUssd == null) {
        break missingId;
      }

      id = R.id.layoutPresetUssd;
      MaterialCardView layoutPresetUssd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPresetUssd == null) {
        break missingId;
      }

      id = R.id.spinnerOperator;
      Spinner spinnerOperator = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOperator == null) {
        break missingId;
      }

      id = R.id.spinnerService;
      Spinner spinnerService = ViewBindings.findChildViewById(rootView, id);
      if (spinnerService == null) {
        break missingId;
      }

      id = R.id.toolbarUssd;
      MaterialToolbar toolbarUssd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUssd == null) {
        break missingId;
      }

      id = R.id.txtUssdPreview;
      TextView txtUssdPreview = ViewBindings.findChildViewById(rootView, id);
      if (txtUssdPreview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument meets its non-null
      // annotation.
      return new ActivityUssdPurchaseBinding((LinearLayout) rootView, btnCallUssd, btnExecuteUssd,
          btnToggleCustom, editCustomUssd, editUssdAmount, editUssdNumber, layoutCustomUssd,
          layoutPresetUssd, spinnerOperator, spinnerService, toolbarUssd, txtUssdPreview);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
