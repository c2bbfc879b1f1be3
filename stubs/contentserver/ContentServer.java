// Stands in for the app's content server (not reachable here): an HTTP server serving the
// catalogues, ringtones and images of stubs/contentserver/files at the content_server_url setting.
package contentserver;

import android.content.Context;

import com.oblarex.bestclassicalmusicringtones.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the app's content server, which is not reachable here. It serves the files of a
 * folder (by default stubs/contentserver/files) over HTTP at the address of the app's
 * content_server_url setting. A catalogue (a .json file) goes out as the content server sends it:
 * {{SERVER_URL}} replaced by the server's own address, then encrypted with the content_key setting
 * into the payload DecryptionHelper reads (Base64 of the JSON {iv, value}, AES/CBC/PKCS5Padding
 * over the PHP-serialised string s:N:"...";). Other files go out as they are; a missing one is a 404.
 */
public final class ContentServer {
    public static final File FILES = new File("stubs/contentserver/files");

    private final HttpServer server;
    private final File folder;
    private final String address;
    private final byte[] key;

    private ContentServer(File folder, String address, String key) throws IOException {
        this.folder = folder;
        this.address = address;
        this.key = key.getBytes(StandardCharsets.UTF_8);
        URI uri = URI.create(address);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Serves {@link #FILES} at the app's settings. */
    public static ContentServer start(Context context) throws IOException {
        return start(context, FILES);
    }

    public static ContentServer start(Context context, File folder) throws IOException {
        return new ContentServer(folder, context.getString(R.string.content_server_url),
                context.getString(R.string.content_key));
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath());
        byte[] body;
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String name = file.getName();
        if (name.endsWith(".json")) {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("{{SERVER_URL}}", address);
            body = encrypt(json);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
        } else {
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp3") ? "audio/mpeg" : "image/png");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] encrypt(String json) throws IOException {
        try {
            byte[] text = json.getBytes(StandardCharsets.UTF_8);
            byte[] serialised = ("s:" + text.length + ":\"" + json + "\";").getBytes(StandardCharsets.UTF_8);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            Base64.Encoder base64 = Base64.getEncoder();
            String payload = "{\"iv\":\"" + base64.encodeToString(iv) + "\",\"value\":\""
                    + base64.encodeToString(cipher.doFinal(serialised)) + "\"}";
            return base64.encode(payload.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
