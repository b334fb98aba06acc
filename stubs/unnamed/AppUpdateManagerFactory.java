// Stand-in for the app store's in-app update factory (the app store is not reachable here).
package unnamed;

import android.content.Context;

public final class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
