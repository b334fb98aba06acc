// Stand-in for the app store's update information (the app store is not reachable here).
package unnamed;

public class AppUpdateInfo {
    /** 1: no update available, 2: update available */
    public final int availability;

    AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    /** whether an update of the given type may be started */
    public boolean isUpdateTypeAllowed(int updateType) {
        // Ignores updateType; the real check uses it.
        return availability == 2;
    }
}
