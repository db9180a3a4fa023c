/*
 * Binds the views of the activity_promo_code layout, whose root is a ScrollView, to final fields.
 * inflate creates the view tree and hands its root to bind, which looks up the nine required ids
 * in order and throws on the first absent one, so a returned binding never holds a null field. The
 * cards, waiting panel and phone field are exposed only as plain references; the binding adds no
 * logic of its own.
 */
package com.rd.kredi.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.rd.kredi.R;

public final class ActivityPromoCodeBinding {
    @NonNull
    public final Button btnCancelRequest;
    @NonNull
    public final Button btnSendRequest;
    @NonNull
    public final CardView cardActivation;
    @NonNull
    public final CardView cardMobileMoney;
    @NonNull
    public final CardView cardProActive;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final LinearLayout layoutWaiting;
    @NonNull
    public final TextView tvDaysRemaining;
    @NonNull
    public final TextView tvProPhone;
    /**
     * The ScrollView root, kept private and returned by getRoot and getRootView; bind casts to
     * ScrollView only after all lookups succeed, so a tree with another root type throws
     * ClassCastException at that point.
     */
    @NonNull
    private final ScrollView rootView;

    private ActivityPromoCodeBinding(@NonNull ScrollView rootView, @NonNull Button btnCancelRequest,
            @NonNull Button btnSendRequest, @NonNull CardView cardActivation,
            @NonNull CardView cardMobileMoney, @NonNull CardView cardProActive,
            @NonNull EditText etPhoneNumber, @NonNull LinearLayout layoutWaiting,
            @NonNull TextView tvDaysRemaining, @NonNull TextView tvProPhone) {
        this.rootView = rootView;
        this.btnCancelRequest = btnCancelRequest;
        this.btnSendRequest = btnSendRequest;
        this.cardActivation = cardActivation;
        this.cardMobileMoney = cardMobileMoney;
        this.cardProActive = cardProActive;
        this.etPhoneNumber = etPhoneNumber;
        this.layoutWaiting = layoutWaiting;
        this.tvDaysRemaining = tvDaysRemaining;
        this.tvProPhone = tvProPhone;
    }

    /**
     * Same object as getRootView, widened to View.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ScrollView getRootView() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so the root's layout attributes from the XML are not
     * applied.
     */
    @NonNull
    public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false so the inflated root, not parent, is returned
        // and bound; attaching happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_promo_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required view under rootView, casts it to its field type and returns the binding
     * only when all nine are present. A view found under an id but of another class fails its cast
     * with ClassCastException instead of the missing-id error.
     */
    @NonNull
    public static ActivityPromoCodeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before every lookup so the error path can name the view that was not
            // found; lookups run in field order, so the first absent id is the one reported.
            id = R.id.btnCancelRequest;
            Button btnCancelRequest = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancelRequest == null) {
                break missingId;
            }

            id = R.id.btnSendRequest;
            Button btnSendRequest = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnSendRequest == null) {
                break missingId;
            }

            id = R.id.cardActivation;
            CardView cardActivation = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardActivation == null) {
                break missingId;
            }

            id = R.id.cardMobileMoney;
            CardView cardMobileMoney = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardMobileMoney == null) {
                break missingId;
            }

            id = R.id.cardProActive;
            CardView cardProActive = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardProActive == null) {
                break missingId;
            }

            id = R.id.etPhoneNumber;
            EditText etPhoneNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }

            id = R.id.layoutWaiting;
            LinearLayout layoutWaiting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutWaiting == null) {
                break missingId;
            }

            id = R.id.tvDaysRemaining;
            TextView tvDaysRemaining = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDaysRemaining == null) {
                break missingId;
            }

            id = R.id.tvProPhone;
            TextView tvProPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvProPhone == null) {
                break missingId;
            }

            return new ActivityPromoCodeBinding((ScrollView) rootView, btnCancelRequest, btnSendRequest,
                    cardActivation, cardMobileMoney, cardProActive, etPhoneNumber, layoutWaiting,
                    tvDaysRemaining, tvProPhone);
        }
        // Reached only by a break; for an absent etPhoneNumber the message would end with
        // :id/etPhoneNumber, the package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
