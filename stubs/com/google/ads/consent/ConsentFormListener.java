package com.google.ads.consent;

/**
 * Stand-in for Google's consent SDK: hears what happens to a {@link ConsentForm}.
 */
public interface ConsentFormListener {

    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);

    void onConsentFormError(String reason);

}
