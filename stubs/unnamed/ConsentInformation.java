// Stand-in for the consent service's consent information (the consent service is not served here).
// By default the update succeeds, consent is not required, no form is available and ads may be
// requested; only a test changes these fields.
package unnamed;

import android.app.Activity;

public class ConsentInformation {
    public interface UpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface UpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** 1: not required, 2: required, 3: obtained */
    public int consentStatus = 1;
    public boolean formAvailable = false;
    public boolean canRequestAds = true;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         UpdateSuccessListener success, UpdateFailureListener failure) {
        // Always succeeds at once; the real update may fail.
        success.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean isConsentFormAvailable() {
        return formAvailable;
    }

    public boolean canRequestAds() {
        return canRequestAds;
    }
}
