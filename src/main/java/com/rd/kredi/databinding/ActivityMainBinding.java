/*
 * Holds direct references to the views of the activity_main layout so callers avoid repeated id
 * lookups. An instance comes only from bind, called either on an existing view tree or through an
 * inflate overload that first inflates the layout and then binds its root. bind looks up each
 * required id in a fixed order under the given root and throws as soon as one is absent, so a
 * returned binding always has every field set. The root must be a DrawerLayout, and the same
 * object serves as both rootView and drawerLayout.
 */
package com.rd.kredi.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.rd.kredi.R;

public final class ActivityMainBinding {
    /**
     * Every public field is marked non-null because bind returns an instance only after each
     * lookup has produced a view; a tree lacking any of these ids makes bind throw instead.
     */
    @NonNull
    public final View bottomToolbar;
    @NonNull
    public final ImageButton btnCopy;
    @NonNull
    public final ImageButton btnFlash;
    @NonNull
    public final ImageButton btnGallery;
    @NonNull
    public final ImageButton btnHistory;
    @NonNull
    public final ImageButton btnMainAction;
    @NonNull
    public final ImageButton btnMenu;
    @NonNull
    public final ImageButton btnReload;
    @NonNull
    public final ImageButton btnSend;
    @NonNull
    public final ImageButton btnUssd;
    @NonNull
    public final ConstraintLayout codeResultBar;
    @NonNull
    public final FrameLayout dialButtonContainer;
    @NonNull
    public final View dialHalo;
    /**
     * Not looked up by id: bind assigns the root view itself here, so this is the same object that
     * getRootView returns.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ImageView imgGalleryPreview;
    /**
     * Private and exposed through getRoot and getRootView; when the binding comes from inflate
     * without a parent, this root is not attached to any container.
     */
    @NonNull
    private final DrawerLayout rootView;
    @NonNull
    public final View mainBackground;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final View overlay;
    @NonNull
    public final View scanBorder;
    @NonNull
    public final ConstraintLayout scanFrame;
    @NonNull
    public final View scanLine;
    @NonNull
    public final SwitchCompat switchContinuous;
    @NonNull
    public final View topBarBg;
    @NonNull
    public final TextView txtAppTitle;
    @NonNull
    public final TextView txtGalleryLabel;
    @NonNull
    public final TextView txtHistoryLabel;
    @NonNull
    public final TextView txtOperator;
    @NonNull
    public final TextView txtProBadge;
    @NonNull
    public final TextView txtReloadLabel;
    @NonNull
    public final TextView txtResult;
    @NonNull
    public final TextView txtScanContinLabel;
    @NonNull
    public final TextView txtScanCount;
    @NonNull
    public final TextView txtScanLabel;
    @NonNull
    public final TextView txtUssdLabel;
    @NonNull
    public final PreviewView viewFinder;

    /**
     * Private so that only bind can create a binding, and only after every view has been found; it
     * just stores each argument.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull View bottomToolbar,
            @NonNull ImageButton btnCopy, @NonNull ImageButton btnFlash, @NonNull ImageButton btnGallery,
            @NonNull ImageButton btnHistory, @NonNull ImageButton btnMainAction, @NonNull ImageButton btnMenu,
            @NonNull ImageButton btnReload, @NonNull ImageButton btnSend, @NonNull ImageButton btnUssd,
            @NonNull ConstraintLayout codeResultBar, @NonNull FrameLayout dialButtonContainer,
            @NonNull View dialHalo, @NonNull DrawerLayout drawerLayout, @NonNull ImageView imgGalleryPreview,
            @NonNull View mainBackground, @NonNull NavigationView navigationView,
            @NonNull View overlay, @NonNull View scanBorder, @NonNull ConstraintLayout scanFrame,
            @NonNull View scanLine, @NonNull SwitchCompat switchContinuous, @NonNull View topBarBg,
            @NonNull TextView txtAppTitle, @NonNull TextView txtGalleryLabel,
            @NonNull TextView txtHistoryLabel, @NonNull TextView txtOperator, @NonNull TextView txtProBadge,
            @NonNull TextView txtReloadLabel, @NonNull TextView txtResult,
            @NonNull TextView txtScanContinLabel, @NonNull TextView txtScanCount,
            @NonNull TextView txtScanLabel, @NonNull TextView txtUssdLabel,
            @NonNull PreviewView viewFinder) {
        this.rootView = rootView;
        this.bottomToolbar = bottomToolbar;
        this.btnCopy = btnCopy;
        this.btnFlash = btnFlash;
        this.btnGallery = btnGallery;
        this.btnHistory = btnHistory;
        this.btnMainAction = btnMainAction;
        this.btnMenu = btnMenu;
        this.btnReload = btnReload;
        this.btnSend = btnSend;
        this.btnUssd = btnUssd;
        this.codeResultBar = codeResultBar;
        this.dialButtonContainer = dialButtonContainer;
        this.dialHalo = dialHalo;
        this.drawerLayout = drawerLayout;
        this.imgGalleryPreview = imgGalleryPreview;
        this.mainBackground = mainBackground;
        this.navigationView = navigationView;
        this.overlay = overlay;
        this.scanBorder = scanBorder;
        this.scanFrame = scanFrame;
        this.scanLine = scanLine;
        this.switchContinuous = switchContinuous;
        this.topBarBg = topBarBg;
        this.txtAppTitle = txtAppTitle;
        this.txtGalleryLabel = txtGalleryLabel;
        this.txtHistoryLabel = txtHistoryLabel;
        this.txtOperator = txtOperator;
        this.txtProBadge = txtProBadge;
        this.txtReloadLabel = txtReloadLabel;
        this.txtResult = txtResult;
        this.txtScanContinLabel = txtScanContinLabel;
        this.txtScanCount = txtScanCount;
        this.txtScanLabel = txtScanLabel;
        this.txtUssdLabel = txtUssdLabel;
        this.viewFinder = viewFinder;
    }

    /**
     * Returns the same object as getRootView, widened to plain View for code that needs no
     * drawer-specific methods.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    /**
     * Returns the root with its DrawerLayout type, so callers can use drawer methods without
     * casting.
     */
    @NonNull
    public DrawerLayout getRootView() {
        return rootView;
    }

    /**
     * With no parent the inflater cannot build layout params for the root, so the root's layout
     * attributes from the XML are not applied and the result is returned unattached.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_main and binds it; a given parent supplies layout params for the root, and
     * the root is added to parent only when attachToParent is true.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so the call returns the inflated root itself; with
        // true the inflater would return parent, and bind would then search the wrong tree.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching is done by hand after inflation; parent must be non-null whenever
        // attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView, casts it to its field type and builds the
     * binding once all are found. A view found under an id but of the wrong class causes a
     * ClassCastException rather than the NullPointerException used for absent ids.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break it names the view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the error code below; the block
        // itself ends in a return, so the error code runs only after a break.
        missingId: {
            id = R.id.bottomToolbar;
            // findChildViewById returns null when no view with this id exists under rootView. The
            // checks run in alphabetical order of id, and only the first absent id is reported: if
            // both btnCopy and txtResult were absent, the message would name btnCopy.
            View bottomToolbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomToolbar == null) {
                break missingId;
            }

            id = R.id.btnCopy;
            ImageButton btnCopy = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btnFlash;
            ImageButton btnFlash = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnFlash == null) {
                break missingId;
            }

            id = R.id.btnGallery;
            ImageButton btnGallery = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnGallery == null) {
                break missingId;
            }

            id = R.id.btnHistory;
            ImageButton btnHistory = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnHistory == null) {
                break missingId;
            }

            id = R.id.btnMainAction;
            ImageButton btnMainAction = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnMainAction == null) {
                break missingId;
            }

            id = R.id.btnMenu;
            ImageButton btnMenu = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnMenu == null) {
                break missingId;
            }

            id = R.id.btnReload;
            ImageButton btnReload = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            id = R.id.btnSend;
            ImageButton btnSend = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnUssd;
            ImageButton btnUssd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnUssd == null) {
                break missingId;
            }

            id = R.id.codeResultBar;
            // Layout containers are cast like widgets; a view of a different class under this id
            // fails the cast, not the null check.
            ConstraintLayout codeResultBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (codeResultBar == null) {
                break missingId;
            }

            id = R.id.dialButtonContainer;
            FrameLayout dialButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialButtonContainer == null) {
                break missingId;
            }

            id = R.id.dialHalo;
            // Plain View entries need no cast, so only their presence is checked.
            View dialHalo = ViewBindings.findChildViewById(rootView, id);
            if (dialHalo == null) {
                break missingId;
            }

            // The root itself serves as drawerLayout, with no id lookup and no null check; the
            // cast throws ClassCastException right here if rootView is not a DrawerLayout, before
            // the remaining lookups run.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.imgGalleryPreview;
            ImageView imgGalleryPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgGalleryPreview == null) {
                break missingId;
            }

            id = R.id.mainBackground;
            View mainBackground = ViewBindings.findChildViewById(rootView, id);
            if (mainBackground == null) {
                break missingId;
            }

            id = R.id.navigationView;
            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.scanBorder;
            View scanBorder = ViewBindings.findChildViewById(rootView, id);
            if (scanBorder == null) {
                break missingId;
            }

            id = R.id.scanFrame;
            ConstraintLayout scanFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (scanFrame == null) {
                break missingId;
            }

            id = R.id.scanLine;
            View scanLine = ViewBindings.findChildViewById(rootView, id);
            if (scanLine == null) {
                break missingId;
            }

            id = R.id.switchContinuous;
            SwitchCompat switchContinuous = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
            if (switchContinuous == null) {
                break missingId;
            }

            id = R.id.topBarBg;
            View topBarBg = ViewBindings.findChildViewById(rootView, id);
            if (topBarBg == null) {
                break missingId;
            }

            id = R.id.txtAppTitle;
            TextView txtAppTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtAppTitle == null) {
                break missingId;
            }

            id = R.id.txtGalleryLabel;
            TextView txtGalleryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtGalleryLabel == null) {
                break missingId;
            }

            id = R.id.txtHistoryLabel;
            TextView txtHistoryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtHistoryLabel == null) {
                break missingId;
            }

            id = R.id.txtOperator;
            TextView txtOperator = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtOperator == null) {
                break missingId;
            }

            id = R.id.txtProBadge;
            TextView txtProBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtProBadge == null) {
                break missingId;
            }

            id = R.id.txtReloadLabel;
            TextView txtReloadLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtReloadLabel == null) {
                break missingId;
            }

            id = R.id.txtResult;
            TextView txtResult = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtResult == null) {
                break missingId;
            }

            id = R.id.txtScanContinLabel;
            TextView txtScanContinLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtScanContinLabel == null) {
                break missingId;
            }

            id = R.id.txtScanCount;
            TextView txtScanCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtScanCount == null) {
                break missingId;
            }

            id = R.id.txtScanLabel;
            TextView txtScanLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtScanLabel == null) {
                break missingId;
            }

            id = R.id.txtUssdLabel;
            TextView txtUssdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtUssdLabel == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every field has a non-null view.
            id = R.id.viewFinder;
            PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, so rootView and drawerLayout end
            // up holding the same object.
            return new ActivityMainBinding((DrawerLayout) rootView, bottomToolbar, btnCopy, btnFlash, btnGallery,
                    btnHistory, btnMainAction, btnMenu, btnReload, btnSend, btnUssd, codeResultBar,
                    dialButtonContainer, dialHalo, drawerLayout, imgGalleryPreview, mainBackground,
                    navigationView, overlay, scanBorder, scanFrame, scanLine, switchContinuous,
                    topBarBg, txtAppTitle, txtGalleryLabel, txtHistoryLabel, txtOperator,
                    txtProBadge, txtReloadLabel, txtResult, txtScanContinLabel, txtScanCount,
                    txtScanLabel, txtUssdLabel, viewFinder);
        }
        // Reached only via a break. getResourceName turns the numeric id into its
        // package:type/entry name, for example one ending in :id/btnCopy, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so callers never receive a
        // binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
