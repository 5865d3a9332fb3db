/*
 * Stand-in for the file hosts behind the URLs the backend and the PC hand out: GET /files/<name>
 * serves what was put here (the update APK, the tools' run configs, the PC's screenshots).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

class Downloads implements HttpHandler {

    private final String baseUrl;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Downloads(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * 放入一个文件，返回它的下载地址
     */
    String put(String name, byte[] content) {
        files.put(name, content);
        return baseUrl + "/files/" + name;
    }

    /**
     * 更新包：只含一个说明文件的zip(apk即zip)
     */
    static byte[] apk(String appName, String version) throws IOException {
        // The package built here holds only a text entry, with no AndroidManifest.xml, code or
        // signature, so Android's package installer rejects it, unlike a real update APK, which it
        // would install.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/standin-update.txt"));
            zip.write((appName + " " + version + " stand-in update package\n").getBytes("UTF-8"));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /**
     * PC截图：按标签页状态画的小图(背景为游戏状态，条宽为工具状态)，png或gif
     */
    static byte[] screenshot(int tabId, int gameStatus, int macroStatus, String format) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(gameStatus == 0 ? new Color(0x2E7D32) : new Color(0x616161));
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.WHITE);
        g.fillRect(20, 140, 70 * macroStatus, 20);
        g.setColor(new Color(Color.HSBtoRGB(tabId * 0.13f, 0.6f, 0.9f)));
        g.fillRect(20, 20, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] content = files.get(name);
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        } else {
            String type = URLConnection.guessContentTypeFromName(name);
            StandInServers.send(exchange, type == null ? "application/octet-stream" : type, content);
        }
    }
}
