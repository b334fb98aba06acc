package unnamed;

import android.content.Context;

import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Reads back a station list that {@link StationListSaver} kept under a key.
 */
public final class StationListLoader {
    // part of the station-list bucket name
    public static String urlPart = "en";

    /** Returns the list saved under the key, or null when nothing was saved. */
    @SuppressWarnings("unchecked")
    public static ArrayList<RadioStation> load(Context context, String key) {
        // Any failure, including a missing file or an unreadable class, gives null. The cast does
        // not check element types.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
            return (ArrayList<RadioStation>) in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
