/*
 * Checks the team carousel in TeamsActivity and the T-shirt maker in TshirtActivity, under native
 * graphics so bitmaps hold real pixels. Colours are compared by sampling one pixel of a decoded
 * drawable against the board's bitmaps, which ties each shirt and team icon to its resource. The
 * maker hides its backdrop only when t_shirt_lock is stored, and saving writes a PNG under
 * JerseyMaker, broadcasts a media scan and shows a snackbar.
 */
package com.TelriTro.RnmYassinSoccerp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import in.goodiebag.carouselpicker.CarouselPicker;

/** Picking a team and the T-shirt maker. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TshirtTest extends AppTest {

    int color(int drawable) {
        // Pixel (100, 100) of the decoded drawable serves as its fingerprint, so the drawable must
        // be at least 101 pixels wide and high.
        return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(100, 100);
    }

    int[] rows(TshirtActivity maker) {
        // Visibilities of the three shirt rows, in order.
        return new int[]{maker.linearLayout1.getVisibility(), maker.linearLayout2.getVisibility(), maker.linearLayout3.getVisibility()};
    }

    @Test
    public void arrowsWrapAroundTheTeamsAndNextOpensTheMakerWithTheChoice() {
        TeamsActivity teams = start(TeamsActivity.class);
        CarouselPicker carousel = teams.findViewById(R.id.carousel);
        // Left from the first team wraps to index 4, and two rights then go 4, 0, 1.
        teams.findViewById(R.id.img_left).performClick();
        assertEquals(4, carousel.getCurrentItem());
        teams.findViewById(R.id.img_right).performClick();
        teams.findViewById(R.id.img_right).performClick();
        assertEquals(1, carousel.getCurrentItem());
        teams.findViewById(R.id.next).performClick();
        Intent maker = shadowOf(teams).getNextStartedActivity();
        assertEquals(".TshirtActivity", maker.getComponent().getShortClassName());
        // The chosen carousel index is passed as the "team" extra.
        assertEquals(1, maker.getIntExtra("team", -1));
    }

    @Test
    public void boardTakesTheTeamShirtsAndNameAndSavesAPicture() throws Exception {
        prefs.putBoolean("t_shirt_lock", true);
        TshirtActivity maker = Robolectric.buildActivity(TshirtActivity.class,
                new Intent(app, TshirtActivity.class).putExtra("team", 1)).setup().visible().get();
        idle(100);
        assertEquals(View.GONE, maker.findViewById(R.id.backdrop).getVisibility());
        BoardView board = maker.boardView;
        assertEquals("Your Name", board.name);
        // Team index 1 draws team_2, sampled at the icon's centre, and the shirt starts as tsh_1.
        assertEquals(color(R.drawable.team_2), board.teamBitmap.getPixel(board.teamIconSize / 2, board.teamIconSize / 2));
        assertEquals(color(R.drawable.tsh_1), board.tShirtBitmap.getPixel(1, 1));

        // Two clicks on img_tsh_2 show rows 1 and 2; then img_tsh_1 puts tsh_2 on the board while
        // its thumbnail keeps tsh_1, and img_tsh_2 puts tsh_3 while keeping tsh_2, each click
        // changing which rows show.
        maker.findViewById(R.id.img_tsh_2).performClick();
        maker.findViewById(R.id.img_tsh_2).performClick();
        assertArrayEquals(new int[]{View.VISIBLE, View.VISIBLE, View.GONE}, rows(maker));
        maker.findViewById(R.id.img_tsh_1).performClick();
        assertEquals(color(R.drawable.tsh_2), board.tShirtBitmap.getPixel(1, 1));
        assertEquals(R.drawable.tsh_1, shadowOf(((ImageView) maker.findViewById(R.id.img_tsh_1)).getDrawable()).getCreatedFromResId());
        assertArrayEquals(new int[]{View.VISIBLE, View.GONE, View.GONE}, rows(maker));
        maker.findViewById(R.id.img_tsh_2).performClick();
        assertEquals(color(R.drawable.tsh_3), board.tShirtBitmap.getPixel(1, 1));
        assertEquals(R.drawable.tsh_2, shadowOf(((ImageView) maker.findViewById(R.id.img_tsh_2)).getDrawable()).getCreatedFromResId());
        assertArrayEquals(new int[]{View.GONE, View.GONE, View.VISIBLE}, rows(maker));

        ((EditText) maker.findViewById(R.id.edt_txt)).setText("Messi");
        // The typed name reaches the board only through the submit button.
        maker.findViewById(R.id.img_submit_text).performClick();
        assertEquals("Messi", board.name);

        maker.findViewById(R.id.img_save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "JerseyMaker").listFiles();
        // The name is tshirt_, 8 digits, _, 9 digits and .png, and the first four bytes are the
        // PNG signature.
        assertTrue(saved[0].getName().matches("tshirt_\\d{8}_\\d{9}\\.png"));
        byte[] png = Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 4);
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, png);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());
        // The snackbar appears only after queued main-thread work runs.
        idle(100);
        TextView snackbar = maker.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Image Saved", snackbar.getText().toString());
    }

    @Test
    public void aBoardWithoutATeamIconDrawsTheShirt() {
        // Size 462 and a null team icon, and the board must still draw.
        BoardView board = new BoardView(app, 462, BitmapFactory.decodeResource(app.getResources(), R.drawable.tsh_1), null);
        Bitmap picture = Bitmap.createBitmap(462, 462, Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(picture));
        // At teamPoint the picture has the shirt's own pixel, so nothing is drawn there without an
        // icon.
        assertEquals(board.tShirtBitmap.getPixel(board.teamPoint.x, board.teamPoint.y), picture.getPixel(board.teamPoint.x, board.teamPoint.y));
    }

    @Test
    public void backdropStaysUntilTheShirtMakerIsUnlocked() {
        // Without t_shirt_lock the backdrop covers the maker and a click on it gives the earn
        // hint.
        TshirtActivity maker = start(TshirtActivity.class);
        View backdrop = maker.findViewById(R.id.backdrop);
        assertEquals(View.VISIBLE, backdrop.getVisibility());
        backdrop.performClick();
        assertEquals("Go to earn and unlock T-shirts", toast());
        maker.findViewById(R.id.timeLoad).performClick();
        assertEquals(".AdTypesActivity", next(maker));
        maker.findViewById(R.id.undo_back).performClick();
        assertEquals(".MainActivity", next(maker));
    }
}
