/*
 * Drives AppActivity under Robolectric against the billing stub and the Game stub, which logs each
 * native call under the tag "Game", so tests read what the game was handed from the log. Each test
 * gets a freshly set-up activity whose start already logs the shop list, so that entry comes first
 * in game(). The tests cover buying, crediting purchases found by the look-up, saving after the
 * storage permission is granted, and sharing an image or the icon.
 */
package org.cocos2dx.cpp;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.android.billingclient.api.Held;
import com.android.billingclient.api.Purchase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    AppActivity app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * ShadowLog keeps the current test's log entries, and this returns the Game-tagged ones oldest
     * first.
     */
    List<String> game() {
        return ShadowLog.getLogsForTag("Game").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void startHandsTheGameTheCoinPacksAndPrices() {
        // Ids and prices come from the stub store and are sorted by pack size; Arrays.deepToString
        // produces the nested brackets.
        assertEquals(List.of("callCPPSetShopItemAndPrice [[carrom_disc_board_game_500, carrom_disc_board_game_1200, "
                + "carrom_disc_board_game_3000, carrom_disc_board_game_5000], [$0.99, $1.99, $4.99, $7.99]]"), game());
    }

    @Test
    public void buyOpensTheFlowForListedPacksOnlyWhenConnected() {
        // A listed pack launches the flow, which the stub cancels at once, and no toast is shown.
        AppActivity.buyProduct("carrom_disc_board_game_1200");
        assertEquals(0, ShadowToast.shownToastCount());
        AppActivity.buyProduct("coins");
        assertEquals("The product you requested is NOT available for purchase!", ShadowToast.getTextOfLatestToast());
        // With the client marked disconnected, the unlisted id adds no second toast, and after all
        // three calls the game still holds only the start-up shop list.
        app.inAppManager.isBillingClientConnected = false;
        AppActivity.buyProduct("coins");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, game().size());
    }

    @Test
    public void theLookUpCreditsAPurchasedPackOnce() throws Exception {
        // Held reaches the stub client's package-private purchase list.
        List<Purchase> held = Held.purchases(app.inAppManager.billingClient);
        // In the stub, state 2 means pending and state 1 means purchased.
        held.add(new Purchase("carrom_disc_board_game_500", "pending", 2));
        held.add(new Purchase("carrom_disc_board_game_1200", "paid", 1));
        app.inAppManager.purchaseChecker();
        // Waits for the scheduled look-up to clear schedulerTimer, polling at most 50 times at 100
        // ms intervals, about five seconds.
        for (int i = 0; i < 50 && app.inAppManager.schedulerTimer != null; i++) {
            Thread.sleep(100);
        }
        // The paid 1200 pack is credited as 1200.0, right after the shop list, and the pending
        // purchase keeps its token.
        assertEquals("callCPPUpdatePurchase [1200.0]", game().get(1));
        assertEquals("pending", held.get(0).d());
        // A second look-up credits nothing more, and only the pending purchase is left in the
        // stub, whose consume removes the paid one.
        app.inAppManager.checkPurchasedItems();
        assertEquals(2, game().size());
        assertEquals(1, held.size());
    }

    @Test
    public void saveAsksForThePermissionThenWritesThePng() throws Exception {
        image("shot.png");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Board Game");
        // Without the permission, the first save only requests it and creates no folder.
        AppActivity.saveImage("shot.png");
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, shadowOf(app).getLastRequestedPermission().requestedPermissions);
        assertFalse(folder.exists());
        // Once the permission is granted, the same call writes into Board Game under public
        // Pictures, and the file decodes back at 30 by 20.
        shadowOf(app.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        AppActivity.saveImage("shot.png");
        Bitmap saved = BitmapFactory.decodeFile(folder.listFiles()[0].getPath());
        assertEquals(30, saved.getWidth());
        assertEquals(20, saved.getHeight());
        assertEquals("Image Saved Successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheImageOrTheIconThroughTheFileProvider() throws Exception {
        image("shot.png");
        AppActivity.share("shot.png", ShareActivity.WHAT_TO_SHARE.SHAREIMAGE);
        assertShared();
        // The shared image is first written to Share.png in the cache directory.
        assertTrue(new File(app.getCacheDir(), "Share.png").length() > 0);
        // The icon variant takes no file name, so null is passed.
        AppActivity.share(null, ShareActivity.WHAT_TO_SHARE.SHAREICON);
        assertShared();
    }

    /**
     * Each call takes the next started activity, so it checks exactly one share: a chooser
     * wrapping ACTION_SEND with a FileProvider uri and the store-link text.
     */
    void assertShared() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("com.gameking.carrom.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        assertEquals("try this amazing app :  http://play.google.com/store/apps/details?id=com.gameking.carrom",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    void image(String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), name))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
