package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Stand-in for Google's consent SDK: once loaded, shows a dialog with the privacy policy address and
 * a button for each option asked for; a choice is stored for {@link ConsentInformation} and reported.
 */
public final class ConsentForm {

    private final Context context;
    private final URL privacyPolicy;
    private ConsentFormListener listener;
    private boolean personalized, nonPersonalized;

    private ConsentForm(Context context, URL privacyPolicy) {
        this.context = context;
        this.privacyPolicy = privacyPolicy;
    }

    public void load() {
        // The stub reports "loaded" at once without fetching anything, whereas Google's SDK
        // downloads the form and can report onConsentFormError.
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    public void show() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setMessage("Privacy policy: " + privacyPolicy).setCancelable(false);
        if (personalized)
            dialog.setPositiveButton("Personalized ads", (d, which) -> choose(ConsentStatus.PERSONALIZED));
        if (nonPersonalized)
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> choose(ConsentStatus.NON_PERSONALIZED));
        dialog.show();
        listener.onConsentFormOpened();
    }

    private void choose(ConsentStatus status) {
        ConsentInformation.getInstance(context).setConsentStatus(status);
        // userPrefersAdFree is always false here, because this stub offers no ad-free option.
        listener.onConsentFormClosed(status, false);
    }

    public static class Builder {

        private final ConsentForm form;

        public Builder(Context context, URL privacyPolicy) {
            form = new ConsentForm(context, privacyPolicy);
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            form.personalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            form.nonPersonalized = true;
            return this;
        }

        public ConsentForm build() {
            return form;
        }

    }

}
