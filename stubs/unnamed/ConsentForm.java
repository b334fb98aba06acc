// Stand-in for the consent service's form (the consent service is not served here): shows nothing
// and reports itself dismissed without an error, leaving the consent status as it was.
package unnamed;

import android.app.Activity;

public class ConsentForm {
    public interface DismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /**
     * Shows no form, unlike the SDK.
     */
    public void show(Activity activity, DismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
