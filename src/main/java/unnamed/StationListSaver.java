package unnamed;

import android.content.Context;

import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps a station list under a key in the app's private storage.
 */
public final class StationListSaver {
    // part of the station-list bucket name
    public static String urlPart = "radio";

    public static void save(Context context, String key, ArrayList<RadioStation> list) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            // Saves an ArrayList copy of the list. Errors are swallowed, so the caller cannot tell
            // whether the list was kept.
            out.writeObject(new ArrayList<>(list));
        } catch (Exception e) {
        }
    }
}
