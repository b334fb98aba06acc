// Stand-in for the station host (storage.googleapis.com and the stations' own stream servers cannot be
// reached here): a small HTTP server on 127.0.0.1 that serves the station list, a logo and each
// station's stream as MPEG audio frames.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class StationServer {
    public static final String[] NAMES = {"Public Radio of Armenia", "Radio Van", "Radio Yerevan"};
    /** MPEG-1 layer III, 128 kbit/s, 44.1 kHz: a 417-byte frame is this header and zeros. */
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0x64};
    private static final int FRAME_SIZE = 417;
    private static final int FRAMES = 2000;

    public final HttpServer server;
    public final String base;

    public StationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Points the app's station-list address at this server instead of storage.googleapis.com. */
    public void install() {
        ServerConfig.urlPart = "http";
        StationAdapter.urlPart = base.substring("http".length());
    }

    public void stop() {
        server.stop(0);
    }

    /** The station list as the app reads it; the last station has no logo. */
    public String stationList() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < NAMES.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"name\":\"").append(NAMES[i])
                    .append("\",\"link\":\"").append(base).append("stream/").append(i)
                    .append("\",\"location\":\"Yerevan\",\"bitrate\":\"128\"")
                    .append(i < NAMES.length - 1 ? ",\"pic\":\"" + base + "logo.png\"" : "").append("}");
        }
        return json.append("]").toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try (OutputStream out = exchange.getResponseBody()) {
            if (path.endsWith("/armenia.json")) {
                send(exchange, out, "application/json", stationList().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/logo.png")) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                BufferedImage logo = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Graphics2D graphics = logo.createGraphics();
                graphics.setColor(new Color(0x00897B));
                graphics.fillRect(0, 0, 64, 64);
                ImageIO.write(logo, "png", png);
                send(exchange, out, "image/png", png.toByteArray());
            } else if (path.matches("/stream/[0-" + (NAMES.length - 1) + "]")) {
                exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
                // Unlike a live station stream, which has no end, this body is fixed at 417 × 2000
                // = 834,000 bytes, so the player reaches the end of the stream.
                exchange.sendResponseHeaders(200, (long) FRAME_SIZE * FRAMES);
                byte[] frame = new byte[FRAME_SIZE];
                System.arraycopy(FRAME_HEADER, 0, frame, 0, FRAME_HEADER.length);
                for (int i = 0; i < FRAMES; i++) {
                    out.write(frame);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (IOException e) {
            // the player closed the stream
        }
    }

    private static void send(HttpExchange exchange, OutputStream out, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        out.write(body);
    }
}
