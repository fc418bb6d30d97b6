// Stand-in for Minecraft's GuiGraphics: paints into a BufferedImage; each glyph of text is a 5x7 box.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final BufferedImage image;
    private int offsetX;
    private int offsetY;

    public GuiGraphics(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public BufferedImage getImage() {
        return image;
    }

    /** Moves what is painted next, as a pose translation would. */
    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    /** Blends an ARGB colour over the rectangle; the corners may come in either order. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        int alpha = color >>> 24;
        for (int y = Math.max(0, Math.min(y1, y2) + offsetY); y < Math.min(image.getHeight(), Math.max(y1, y2) + offsetY); y++) {
            for (int x = Math.max(0, Math.min(x1, x2) + offsetX); x < Math.min(image.getWidth(), Math.max(x1, x2) + offsetX); x++) {
                int below = image.getRGB(x, y);
                int blended = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    int channel = ((color >> shift & 255) * alpha + (below >> shift & 255) * (255 - alpha)) / 255;
                    blended |= channel << shift;
                }
                int outAlpha = alpha + (below >>> 24) * (255 - alpha) / 255;
                image.setRGB(x, y, outAlpha << 24 | blended);
            }
        }
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        // As in the game, a colour without alpha is drawn opaque.
        int opaque = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        String string = text.getString();
        for (int i = 0; i < string.length(); i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                fill(x + 6 * i, y, x + 6 * i + 5, y + 7, opaque);
            }
        }
        return x + font.width(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color, true);
    }
}
