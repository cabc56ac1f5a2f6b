/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump, not served): the consent
 * entry points. The consent information answers that consent is not required and that no form is
 * available, so the app's refresh succeeds and it never loads a form.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Answers every consent question on the device: a refresh reports success with consent not
 * required, and no form is ever loaded, where the real platform asks Google's servers.
 */
public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new NotRequiredConsentInformation();
    }

    /**
     * There is no form to load here, so the failure callback gets the reason.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        // Calls the failure listener before returning, where the library loads a real form and
        // reports back later.
        onFailure.onConsentFormLoadFailure(new FormError("No consent form is available"));
    }

    /**
     * Consent information whose refresh always succeeds with consent not required.
     */
    private static final class NotRequiredConsentInformation implements ConsentInformation {

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public int getConsentStatus() {
            return ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }
    }
}
