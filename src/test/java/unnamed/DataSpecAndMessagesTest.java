/*
 * Robolectric tests covering two builders and two protobuf-lite messages. DataSpecBuilder must
 * refuse to build without a URI, and must otherwise carry position, URI and flags into
 * DataRequestSpec. FetchConfig.Builder must refuse to build without a token, and must leave the
 * expiry at 0. ProtoConfigMessage and SettingsMessage must return their default instance for
 * dynamicCall code 6 and hand out builders.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataSpecAndMessagesTest {
    @Test
    public void dataSpecIsBuiltAndNeedsUri() {
        DataSpecBuilder builder = new DataSpecBuilder().setPosition(42);
        // Only the position is set so far, so build must fail on the missing URI.
        assertThrows(IllegalStateException.class, builder::build);
        Uri uri = Uri.parse("http://127.0.0.1/live");
        DataRequestSpec spec = builder.setUri(uri).setFlags(2).build();
        assertEquals(uri, spec.uri);
        assertEquals(42, spec.position);
        assertEquals(2, spec.flags);
    }

    @Test
    public void fetchConfigExpiresAtZeroAndNeedsToken() {
        FetchConfig.Builder builder = FetchConfig.builder().setStatus(FetchConfig.Status.OK);
        // A status alone is refused; adding the token on this same builder then lets build
        // succeed.
        assertThrows(IllegalStateException.class, builder::build);
        assertEquals(0L, builder.setToken("t").build().getExpiresAt());
    }

    @Test
    public void messagesGiveDefaultInstanceAndBuilder() {
        ProtoConfigMessage config = ProtoConfigMessage.getDefaultInstance();
        assertSame(config, config.dynamicCall(6, null, null));
        assertNotNull(ProtoConfigMessage.newBuilder());
        assertSame(ConfigPayload.getDefaultInstance(), config.getConfig());
        ProtoConfigMessage typed = new ProtoConfigMessage();
        // setType is static and writes into the message it is given.
        ProtoConfigMessage.setType(typed, 7);
        assertEquals(7, typed.getType());
        SettingsMessage settings = SettingsMessage.getDefaultInstance();
        assertSame(settings, settings.dynamicCall(6, null, null));
        assertTrue(settings.createBuilder() instanceof SettingsMessageBuilder);
    }
}
