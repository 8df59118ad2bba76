package org.talleto.roboapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.talleto.roboapp.fragment.PaintActivity;

/**
 * The start (see README): launches MainActivity in Robolectric with the backend stand-in up,
 * waits for the design home to show the stand-in's designs and writes the screen to
 * target/screen.png. It is not one of the tests: run it with {@code mvn test -Dtest=StartApp#start}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> activity.findViewById(R.id.generalList).getVisibility() == View.VISIBLE);
        write(activity, "target/screen.png");
    }

    /**
     * A try, behind the sign-in checks as the tests are: signs in with a plan (what the sign-in,
     * not part of this code, would leave), picks the first of today's designs, opens the editor
     * and writes it to target/paint.png. Run it with {@code mvn test -Dtest=StartApp#brandDesign}.
     */
    @Test
    public void brandDesign() throws Exception {
        Backend.start();
        Plan.signIn(3, 30);
        RuntimeEnvironment.getApplication().getSharedPreferences("DesignPREF", Context.MODE_PRIVATE).edit()
                .putString("business_image", "shop.png").putString("business_name", "Talleto Sweets")
                .putString("business_mobile", "9876543210").putString("business_email", "shop@talleto.example")
                .putString("business_address", "12 Market Road, Pune").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.await(() -> home.findViewById(R.id.cardList).getVisibility() == View.VISIBLE);
        ((RecyclerView) home.findViewById(R.id.cardList)).findViewHolderForAdapterPosition(0).itemView.performClick();
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Backend.await(() -> !((TextView) paint.findViewById(R.id.sharecount)).getText().toString().isEmpty());
        write(paint, "target/paint.png");
    }

    private static void write(Activity activity, String file) throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
