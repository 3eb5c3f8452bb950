// Part of the API stand-in server: the images its replies link to (avatars, community and team
// icons), drawn as plain squares whose colour follows the path, so each one looks different;
// those under /static/large/ are 3300 pixels a side (a photo past the image viewer's 10-megapixel cap).
package stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

final class Images {
    private Images() {
    }

    static byte[] png(String path) {
        int size = path.startsWith("/static/large/") ? 3300 : 64;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.5f, 0.85f);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
