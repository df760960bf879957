package com.sydetor.wallpaperhd;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as the launcher would, prints what its main screen shows and saves
 * a picture of it as target/start.png. Not part of the test run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        allowing app = Robolectric.buildActivity(allowing.class).setup().get();
        ImageView preview = app.findViewById(R.id.artist);
        // The first wallpaper's full image is decoded on a background thread, then shown.
        for (int i = 0; i < 250 && preview.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Gallery gallery = app.findViewById(R.id.otis);
        System.out.println("Screen: " + app.getTitle());
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers, wallpaper "
                + (gallery.getSelectedItemPosition() + 1) + " selected");
        System.out.println("Preview: " + (preview.getDrawable() == null ? "empty" : "shows the selected wallpaper"));
        for (int id : new int[] {R.id.relativity, R.id.further, R.id.abhijit}) {
            System.out.println("Button: " + ((Button) app.findViewById(id)).getText());
        }

        View screen = app.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
