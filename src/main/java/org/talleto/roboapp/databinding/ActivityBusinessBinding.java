/*
 * Binds the activity_business layout to typed view fields. The inflate methods build the layout's
 * view tree and hand its root to bind. bind looks up eleven child views by resource id in a fixed
 * order and stores them in a new instance. The first view it cannot find stops the binding with a
 * NullPointerException naming that id. Instances are immutable holders of view references, and
 * getRoot returns the LinearLayout that the caller sets as content or adds to a parent.
 */
package org.talleto.roboapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.talleto.roboapp.R;

public final class ActivityBusinessBinding implements ViewBinding {
    /**
     * The top view of the inflated layout; bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is non-null once an instance exists, because bind builds one only after
     * all lookups succeed.
     */
    @NonNull
    public final TextInputLayout EmailLayout;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final TextInputEditText businessAddress;

    @NonNull
    public final TextInputEditText businessEmail;

    @NonNull
    public final TextInputLayout businessLayout;

    @NonNull
    public final TextInputEditText businessName;

    @NonNull
    public final TextInputEditText businessNumber;

    @NonNull
    public final TextInputLayout etMobileLayout;

    @NonNull
    public final FrameLayout framePhoto;

    @NonNull
    public final ImageView ivlogo;

    @NonNull
    public final TextInputLayout nameLayout;

    /**
     * Private, so bind is the only way to obtain an instance.
     */
    private ActivityBusinessBinding(@NonNull LinearLayout rootView,
            @NonNull TextInputLayout EmailLayout, @NonNull Button btnUpdate,
            @NonNull TextInputEditText businessAddress, @NonNull TextInputEditText businessEmail,
            @NonNull TextInputLayout businessLayout, @NonNull TextInputEditText businessName,
            @NonNull TextInputEditText businessNumber, @NonNull TextInputLayout etMobileLayout,
            @NonNull FrameLayout framePhoto, @NonNull ImageView ivlogo,
            @NonNull TextInputLayout nameLayout) {
        this.rootView = rootView;
        this.EmailLayout = EmailLayout;
        this.btnUpdate = btnUpdate;
        this.businessAddress = businessAddress;
        this.businessEmail = businessEmail;
        this.businessLayout = businessLayout;
        this.businessName = businessName;
        this.businessNumber = businessNumber;
        this.etMobileLayout = etMobileLayout;
        this.framePhoto = framePhoto;
        this.ivlogo = ivlogo;
        this.nameLayout = nameLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBusinessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed as false so that the root can be added explicitly below;
        // parent still supplies the LayoutParams.
        View root = inflater.inflate(R.layout.activity_business, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBusinessBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.EmailLayout;
            // findChildViewById searches the descendants of rootView, so these views may sit at
            // any depth in the layout.
            TextInputLayout EmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (EmailLayout == null) {
                break missingId;
            }

            id = R.id.btn_update;
            Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.business_address;
            TextInputEditText businessAddress = ViewBindings.findChildViewById(rootView, id);
            if (businessAddress == null) {
                break missingId;
            }

            id = R.id.business_email;
            TextInputEditText businessEmail = ViewBindings.findChildViewById(rootView, id);
            if (businessEmail == null) {
                break missingId;
            }

            id = R.id.businessLayout;
            TextInputLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
            if (businessLayout == null) {
                break missingId;
            }

            id = R.id.business_name;
            TextInputEditText businessName = ViewBindings.findChildViewById(rootView, id);
            if (businessName == null) {
                break missingId;
            }

            id = R.id.business_number;
            TextInputEditText businessNumber = ViewBindings.findChildViewById(rootView, id);
            if (businessNumber == null) {
                break missingId;
            }

            id = R.id.etMobileLayout;
            TextInputLayout etMobileLayout = ViewBindings.findChildViewById(rootView, id);
            if (etMobileLayout == null) {
                break missingId;
            }

            id = R.id.framePhoto;
            FrameLayout framePhoto = ViewBindings.findChildViewById(rootView, id);
            if (framePhoto == null) {
                break missingId;
            }

            id = R.id.ivlogo;
            ImageView ivlogo = ViewBindings.findChildViewById(rootView, id);
            if (ivlogo == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityBusinessBinding((LinearLayout) rootView, EmailLayout, btnUpdate,
                    businessAddress, businessEmail, businessLayout, businessName, businessNumber,
                    etMobileLayout, framePhoto, ivlogo, nameLayout);
        }
        // The name has the form package:type/entry, e.g. "org.talleto.roboapp:id/btn_update".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
