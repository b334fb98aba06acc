// Stand-in for the consent service's entry point (the consent service is not served here).
package unnamed;

import android.content.Context;

public final class UserMessagingPlatform {
    public interface FormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface FormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadConsentForm(Context context, FormLoadSuccessListener success, FormLoadFailureListener failure) {
        // Unlike the consent SDK, loading succeeds at once; failure is never called.
        success.onConsentFormLoadSuccess(new ConsentForm());
    }
}
