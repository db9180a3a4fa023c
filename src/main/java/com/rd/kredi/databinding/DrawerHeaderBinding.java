/*
 * Binds the drawer_header layout to final fields: two buttons, three SwitchCompat toggles and a
 * text view, all under a LinearLayout root. Either inflate method ends in bind, which looks up the
 * six ids in a fixed order. It returns a binding only when all six are present. The first missing
 * one is reported by resource name in a NullPointerException.
 */
package com.rd.kredi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.kredi.R;

public final class DrawerHeaderBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind's cast requires that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChangeTheme;

  @NonNull
  public final Button btnContactSupport;

  @NonNull
  public final SwitchCompat switchCamera;

  @NonNull
  public final SwitchCompat switchSound;

  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final TextView txtPackage;

  private DrawerHeaderBinding(@NonNull LinearLayout rootView, @NonNull Button btnChangeTheme,
      @NonNull Button btnContactSupport, @NonNull SwitchCompat switchCamera,
      @NonNull SwitchCompat switchSound, @NonNull SwitchCompat switchVibrate,
      @NonNull TextView txtPackage) {
    this.rootView = rootView;
    this.btnChangeTheme = btnChangeTheme;
    this.btnContactSupport = btnContactSupport;
    this.switchCamera = switchCamera;
    this.switchSound = switchSound;
    this.switchVibrate = switchVibrate;
    this.txtPackage = txtPackage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters; attaching is done by hand and only when asked, so
   * a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btnChangeTheme;
      Button btnChangeTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTheme == null) {
        break missingId;
      }

      id = R.id.btnContactSupport;
      Button btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingId;
      }

      // id is set before the lookup so a break reports this view. With both buttons present but
      // switchCamera missing, the error names switchCamera and the later switches are not
      // searched.
      id = R.id.switchCamera;
      SwitchCompat switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.switchSound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      id = R.id.switchVibrate;
      SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.txtPackage;
      TextView txtPackage = ViewBindings.findChildViewById(rootView, id);
      if (txtPackage == null) {
        break missingId;
      }

      // Every argument here has passed its null check, so the non-null annotations hold.
      return new DrawerHeaderBinding((LinearLayout) rootView, btnChangeTheme, btnContactSupport,
          switchCamera, switchSound, switchVibrate, txtPackage);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
