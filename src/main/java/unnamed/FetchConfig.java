package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FetchConfig {

    /**
     * Indicates the status of the fetch attempt.
     */
    public enum Status {
        OK,
        BAD_CONFIG,
        AUTH_ERROR
    }

    public static FetchConfig.Builder builder() {
        return new AutoValue_FetchConfig.Builder().setExpiresAt(0L);
    }

    public abstract String getToken();

    public abstract long getExpiresAt();

    public abstract Status getStatus();

    /** See {@link FetchConfig#builder()}. */
    @AutoValue.Builder
    public abstract static class Builder {

        /** Sets the fetched config's status. */
        public abstract Builder setStatus(Status status);

        /** Sets the fetched config's token */
        public abstract Builder setToken(String token);

        public abstract Builder setExpiresAt(long expiresAt);

        /** Builds the fetched config object. */
        public abstract FetchConfig build();
    }
}
