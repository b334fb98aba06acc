package unnamed;

/**
 * The field is not final, so any code may reassign it.
 */
public final class ServerConfig {
    // scheme of the station-list address
    public static String urlPart = "https";
}
