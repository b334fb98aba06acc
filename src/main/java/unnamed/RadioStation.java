package unnamed;

import java.io.Serializable;

/**
 * One station of the station list.
 */
public class RadioStation implements Serializable {
    /**
     * The class is saved with Java serialization, so changing these fields makes earlier saved
     * lists load as null.
     */
    public String name;
    public String link;
    public String location;
    public String bitrate;
    public String logo;
}
