/*
 * Drives three screens: PaintActivity, the paint fragment reached through MainActivity's
 * navigation, and BusinessActivity. It checks rendered pixels, the frame strip, the files written
 * and the counts Backend records. pickDesign seeds DesignPREF with a design and business details
 * and clears Backend's counts, so each test opens the editor on the same design with no downloads
 * or shares recorded. open signs a client in with a number of days left, builds the activity, and
 * waits until the branded bitmap is 400 pixels wide and the share count is filled in. shown reads
 * the current bitmap, and redrawn waits for a different one.
 */
package org.talleto.roboapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.talleto.roboapp.Backend;
import org.talleto.roboapp.MainActivity;
import org.talleto.roboapp.Plan;
import org.talleto.roboapp.R;
import org.talleto.roboapp.Model.BusinessModel;
import org.talleto.roboapp.common.FrameChoose;

/** Branding a picked design, saving and sharing it, and the business details. */
@RunWith(RobolectricTestRunner.class)
public class PaintActivityTest {

    @Before
    public void pickDesign() throws Exception {
        Backend.start();
        // Clearing the counts keeps download and share tallies from earlier tests out of this
        // test's count checks.
        Backend.stub.counts.clear();
        // commit writes synchronously, so the preferences are stored before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("DesignPREF", Context.MODE_PRIVATE).edit()
                .putString("selecteddesign", "festival.png")
                .putString("business_image", "shop.png")
                .putString("business_name", "Talleto Sweets")
                .putString("business_mobile", "9876543210")
                .putString("business_email", "shop@talleto.example")
                .putString("business_address", "12 Market Road, Pune")
                .commit();
    }

    private static PaintActivity open(int clid, int daysLeft) {
        Plan.signIn(clid, daysLeft);
        PaintActivity activity = Robolectric.buildActivity(PaintActivity.class).setup().get();
        // A width of 400 marks the branded image as drawn, and a non-empty share count marks the
        // client's counts as fetched.
        Backend.await(() -> shown(activity).getWidth() == 400
                && !((TextView) activity.findViewById(R.id.sharecount)).getText().toString().isEmpty());
        return activity;
    }

    private static Bitmap shown(PaintActivity activity) {
        // The image view must hold a BitmapDrawable; any other drawable fails this cast.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    private static Bitmap redrawn(PaintActivity activity, Bitmap before) {
        // The wait compares by reference, so any newly created bitmap counts, even one with
        // identical pixels; the sameAs checks below compare pixels.
        Backend.await(() -> shown(activity) != before);
        return shown(activity);
    }

    @Test
    public void brandsTheDesignWithFrameFontAndLogo() {
        PaintActivity activity = open(3, 30);
        // Client 3 starts at zero downloads out of a limit of ten.
        assertEquals("0 / 10", ((TextView) activity.findViewById(R.id.downloadcount)).getText().toString());
        Bitmap frame1 = shown(activity);
        // frame_01's band lies over the design at 88 % of its height; above it the design shows.
        assertEquals(Color.rgb(21, 45, 110), frame1.getPixel(5, 360));
        assertEquals(Color.rgb(230, 81, 0), frame1.getPixel(5, 200));

        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        // Client 3 gets four frames in the strip; clicking position 1 selects the second frame and
        // redraws the band in its colour.
        assertEquals(4, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bitmap frame2 = redrawn(activity, frame1);
        assertEquals(Color.rgb(0, 95, 45), frame2.getPixel(5, 360));

        activity.findViewById(R.id.font).performClick();
        // Picking item 7 of the font list must change at least one pixel of the text, which sameAs
        // detects.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        Bitmap otherFont = redrawn(activity, frame2);
        assertFalse(otherFont.sameAs(frame2));

        // The logo toggle both redraws the design without the logo and swaps its own icon to
        // logo_deselect.
        activity.findViewById(R.id.ivLogoSelected).performClick();
        Bitmap noLogo = redrawn(activity, otherFont);
        assertFalse(noLogo.sameAs(otherFont));
        assertEquals(R.drawable.logo_deselect, shadowOf(((ImageView) activity.findViewById(R.id.ivLogoSelected)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aServerFrameComesFirstWhenTheClientHasOne() {
        PaintActivity activity = open(7, 30);
        // For client 7 the server frame is drawn first, which shows at the top-centre pixel, while
        // the design's own colour still shows at (200, 200).
        Backend.await(() -> shown(activity).getPixel(200, 5) == Color.rgb(212, 175, 55));
        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        // Client 7 gets six strip items, against four for client 3.
        assertEquals(6, strip.getAdapter().getItemCount());
        assertEquals(Color.rgb(230, 81, 0), shown(activity).getPixel(200, 200));

        // A bought frame that carries a bundled frame's name is drawn from the bundled one.
        PaintActivity bundled = open(9, 30);
        // Client 9 gets the same colour at (5, 360) that the second bundled frame gave client 3.
        assertEquals(Color.rgb(0, 95, 45), shown(bundled).getPixel(5, 360));
    }

    @Test
    public void aTallLogoGrowsTallerNotShorter() {
        // A 50 by 200 logo is four times taller than wide. It spans x 30 to 330 and y 30 to 30 +
        // 1500 = 1530, so (180, 1500) lies inside it and (180, 1560) below it. getPixel throws
        // outside the bitmap, so the result must be more than 1560 pixels tall.
        Bitmap logo = Bitmap.createBitmap(50, 200, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Calls the frame drawing directly, bypassing the activity, with an empty business model
        // and a newly created ARGB_8888 frame, which starts fully transparent.
        Bitmap branded = FrameChoose.frame_01(RuntimeEnvironment.getApplication(),
                new BusinessModel("", "", "0", "", "", ""), frame, logo, "Roboto.ttf", true);
        // Four times taller than wide: 300 wide and 300 + 300 / 0.25 = 1500 tall, from (30, 30).
        assertEquals(Color.RED, branded.getPixel(180, 1500));
        assertEquals(Color.TRANSPARENT, branded.getPixel(180, 1560));
    }

    @Test
    public void aDesignThatFailsToLoadClosesTheDialogInBothEditors() {
        // The picked design is replaced with missing.png, which the test expects to fail to load.
        RuntimeEnvironment.getApplication().getSharedPreferences("DesignPREF", Context.MODE_PRIVATE).edit()
                .putString("selecteddesign", "missing.png").commit();
        Plan.signIn(3, 30);
        Robolectric.buildActivity(PaintActivity.class).setup();
        Backend.await(() -> "Design Not Loaded".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, opened during loading, must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // The same failure is checked again through the paint fragment, the other editor.
        paintFragment();
        Backend.await(() -> "Design Not Loaded".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOtherEditorFetchesTheServerFramesWhenTheDesignComesLast() {
        Plan.signIn(7, 30);
        // Requests are routed by URL. Frames come back at once as a bare array, design images half
        // a second later, and everything else goes to the default handler, so the frames reach the
        // editor before the design does.
        Backend.answer(exchange -> {
            String uri = exchange.getRequestURI().toString();
            if (uri.contains("getframes")) {
                // This editor reads the frames as a bare array.
                byte[] frames = "[{\"frame\":\"gold\"}]".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, frames.length);
                exchange.getResponseBody().write(frames);
                exchange.close();
            } else if (uri.contains("/images/")) {
                // Sleeping on a separate thread keeps the 500 ms delay off the thread that called
                // this handler.
                new Thread(() -> {
                    try {
                        Thread.sleep(500);
                        Backend.stub.handle(exchange);
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                }).start();
            } else {
                Backend.stub.handle(exchange);
            }
        });
        RecyclerView strip = paintFragment().getView().findViewById(R.id.recyclerView);
        // Five strip items once the served frame is added, and the dialog must still close even
        // though the design arrived last.
        Backend.await(() -> strip.getAdapter().getItemCount() == 5);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static Fragment paintFragment() {
        // Each call builds a fresh MainActivity and navigates its nav host to the paint fragment.
        // Idling the main looper lets the navigation complete before the primary navigation
        // fragment is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Navigation.findNavController(main, R.id.nav_host).navigate(R.id.paintFragment);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void savesToDownloadsAndReportsTheCount() {
        PaintActivity activity = open(3, 30);
        activity.findViewById(R.id.save).performClick();

        // Exactly one JPEG must be in the public Downloads folder, named Square_ then eight
        // digits, an underscore and six digits.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .listFiles((dir, name) -> name.matches("Square_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The test waits for Backend to record the report under the client id and kind, then
        // checks that the count is exactly 1.
        Backend.await(() -> Backend.stub.counts.containsKey("3/download"));
        assertEquals(1, (int) Backend.stub.counts.get("3/download"));
    }

    @Test
    public void sharesThroughTheFileProviderAndReportsTheCount() {
        PaintActivity activity = open(3, 30);
        activity.findViewById(R.id.share).performClick();

        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The image is shared as a content URI from the app's provider, backed by
        // images/shared_image.png in the cache directory, with a read grant so the receiving app
        // can open it.
        assertEquals(Uri.parse("content://org.talleto.roboapp.provider/images/shared_image.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(activity.getCacheDir(), "images/shared_image.png").length() > 0);
        Backend.await(() -> Backend.stub.counts.containsKey("3/share"));
        assertEquals(1, (int) Backend.stub.counts.get("3/share"));
    }

    @Test
    public void saveAndShareAreRefusedWhenExpiredOrAtTheLimit() {
        // Negative days left makes the plan expired: both buttons show the same toast, and no
        // share intent is started.
        PaintActivity expired = open(3, -1);
        expired.findViewById(R.id.save).performClick();
        assertEquals("Validity Expire Upgrade Plan", ShadowToast.getTextOfLatestToast());
        expired.findViewById(R.id.share).performClick();
        assertEquals("Validity Expire Upgrade Plan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(expired).getNextStartedActivity());

        // Presetting ten downloads and ten shares puts client 5 at the limit of ten seen in the 0
        // / 10 label, so each action is refused with its own toast.
        Backend.stub.counts.put("5/download", 10);
        Backend.stub.counts.put("5/share", 10);
        PaintActivity spent = open(5, 30);
        spent.findViewById(R.id.save).performClick();
        assertEquals("Download Limit Exceed", ShadowToast.getTextOfLatestToast());
        spent.findViewById(R.id.share).performClick();
        assertEquals("Share Limit Exceed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(spent).getNextStartedActivity());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // list() returns null when the Downloads folder does not exist, which counts as empty.
        assertEquals(0, downloads.list() == null ? 0 : downloads.list().length);
    }

    @Test
    public void businessDetailsAreKeptAndStampedByTheNextEditor() {
        PaintActivity before = open(3, 30);
        // The bitmap drawn with the old name is kept to compare with the redraw after the edit.
        Bitmap oldDetails = shown(before);
        before.findViewById(R.id.editbusiness).performClick();
        Intent edit = shadowOf(before).getNextStartedActivity();
        assertEquals(BusinessActivity.class.getName(), edit.getComponent().getClassName());

        // BusinessActivity is built from the exact intent PaintActivity started, so it receives
        // whatever extras that intent carries.
        BusinessActivity business = Robolectric.buildActivity(BusinessActivity.class, edit).setup().get();
        TextView name = business.findViewById(R.id.business_name);
        assertEquals("Talleto Sweets", name.getText().toString());
        assertEquals("9876543210", ((TextView) business.findViewById(R.id.business_number)).getText().toString());
        assertEquals("shop@talleto.example", ((TextView) business.findViewById(R.id.business_email)).getText().toString());
        assertEquals("12 Market Road, Pune", ((TextView) business.findViewById(R.id.business_address)).getText().toString());
        name.setText("Talleto Bakery");
        // Update must save to DesignPREF and finish; the new name is read back from the
        // preferences, not from the screen.
        business.findViewById(R.id.btn_update).performClick();
        assertTrue(business.isFinishing());
        assertEquals("Talleto Bakery", RuntimeEnvironment.getApplication()
                .getSharedPreferences("DesignPREF", Context.MODE_PRIVATE).getString("business_name", ""));

        // A new editor picks up the saved name, so its label shows it and its bitmap differs from
        // the first editor's.
        PaintActivity after = open(3, 30);
        assertEquals("Talleto Bakery", ((TextView) after.findViewById(R.id.businessname)).getText().toString());
        assertNotNull(shown(after));
        assertFalse(shown(after).sameAs(oldDetails));
    }
}
