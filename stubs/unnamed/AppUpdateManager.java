// Stand-in for the app store's in-app update manager (the app store is not reachable here):
// answers that no update is available (1); only a test sets an update available (2).
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppUpdateManager {
    public interface SuccessListener {
        void onSuccess(AppUpdateInfo info);
    }

    public static int updateAvailability = 1;

    /** Result of asking the store for update information. */
    public static class InfoTask {
        /**
         * Calls back at once; the real task completes later.
         */
        public InfoTask addOnSuccessListener(SuccessListener listener) {
            listener.onSuccess(new AppUpdateInfo(updateAvailability));
            return this;
        }
    }

    /** Asks for the update information. */
    public InfoTask getAppUpdateInfo() {
        return new InfoTask();
    }

    /** Opens the store page of the app for the update. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        return true;
    }
}
