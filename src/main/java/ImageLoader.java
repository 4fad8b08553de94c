import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's pictures, /name.png, from the jar. A missing picture gives null.
 */
public final class ImageLoader {

    public static Image loadImage(String name) {
        try {
            return Image.createImage("/" + name + ".png");
        } catch (IOException e) {
            return null;
        }
    }

    public final Image getImage(String name) {
        return loadImage(name);
    }
}
