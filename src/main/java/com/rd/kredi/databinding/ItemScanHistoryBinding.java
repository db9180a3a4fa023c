/*
 * Binds the item_scan_history layout to final fields: three ImageView actions and three TextViews,
 * under a MaterialCardView root. Both inflate methods end in bind, which searches the six ids in a
 * fixed order. bind returns a binding only when every id is found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id that was absent.
 */
package com.rd.kredi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.rd.kredi.R;

public final class ItemScanHistoryBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView and returned as such by getRoot; bind casts the root to this class,
   * so a layout with a different root fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnHistoryCopy;

  @NonNull
  public final ImageView btnHistoryDial;

  @NonNull
  public final ImageView btnHistorySend;

  @NonNull
  public final TextView txtHistoryCode;

  @NonNull
  public final TextView txtHistoryDate;

  @NonNull
  public final TextView txtHistoryOperator;

  private ItemScanHistoryBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView btnHistoryCopy, @NonNull ImageView btnHistoryDial,
      @NonNull ImageView btnHistorySend, @NonNull TextView txtHistoryCode,
      @NonNull TextView txtHistoryDate, @NonNull TextView txtHistoryOperator) {
    this.rootView = rootView;
    this.btnHistoryCopy = btnHistoryCopy;
    this.btnHistoryDial = btnHistoryDial;
    this.btnHistorySend = btnHistorySend;
    this.txtHistoryCode = txtHistoryCode;
    this.txtHistoryDate = txtHistoryDate;
    this.txtHistoryOperator = txtHistoryOperator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the card gets layout parameters suited to that parent
   * but is not added to it, which suits a container that adds the view itself.
   */
  @NonNull
  public static ItemScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scan_history, parent, false);
    if (attachToParent) {
      // The card joins the parent before bind runs, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanHistoryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnHistoryCopy;
      ImageView btnHistoryCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryCopy == null) {
        break missingId;
      }

      // The id is recorded before each lookup, so the error path names the exact view missing. If
      // btnHistoryCopy exists and btnHistoryDial does not, the message names btnHistoryDial.
      id = R.id.btnHistoryDial;
      ImageView btnHistoryDial = ViewBindings.findChildViewById(rootView, id);
      if (btnHistoryDial == null) {
        break missingId;
      }

      id = R.id.btnHistorySend;
      ImageView btnHistorySend = ViewBindings.findChildViewById(rootView, id);
      if (btnHistorySend == null) {
        break missingId;
      }

      id = R.id.txtHistoryCode;
      TextView txtHistoryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtHistoryCode == null) {
        break missingId;
      }

      id = R.id.txtHistoryDate;
      TextView txtHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtHistoryDate == null) {
        break missingId;
      }

      id = R.id.txtHistoryOperator;
      TextView txtHistoryOperator = ViewBindings.findChildViewById(rootView, id);
      if (txtHistoryOperator == null) {
        break missingId;
      }

      // Only reached once all six lookups have succeeded.
      return new ItemScanHistoryBinding((MaterialCardView) rootView, btnHistoryCopy, btnHistoryDial,
          btnHistorySend, txtHistoryCode, txtHistoryDate, txtHistoryOperator);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
