/*
 * Connects the game's native side to Android services. onCreate stores the activity in a static
 * field and builds the purchase, gallery-save and share helpers. The static entry points
 * buyProduct, saveImage and share reach those helpers through that field, so they need onCreate to
 * have run first. Results go back through the callCPP methods and removeAdAction, each a single
 * Game.call with its own name as the method string.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppActivity extends Activity {
    public enum PERMISSION_REQUESTED_FOR
    {
        SAVE
    }
    public enum apkTYPE
    {
        PLAY
    }
    // The link shared by builds for other stores.
    public static String myURL = "https://example.com/";
    public apkTYPE apkType = apkTYPE.PLAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _appActivity = this;
        inAppManager = new InAppManager(this);
        saveToGallery = new SaveToGallery(this);
        shareActivity = new ShareActivity(this);
    }

    // Called by the game's C++ side.
    public static void buyProduct(final String productId) {
        // runOnUiThread runs the lambda at once when already on the UI thread and otherwise posts
        // it, so the helper is reached on the UI thread either way.
        _appActivity.runOnUiThread(() -> _appActivity.inAppManager.launchBillingDesk(productId));
    }
    public static void saveImage(final String name) {
        _appActivity.runOnUiThread(() -> _appActivity.saveToGallery.OnClickSaveToGallery(name));
    }
    public static void share(final String name, final ShareActivity.WHAT_TO_SHARE whatToShare) {
        _appActivity.runOnUiThread(() -> _appActivity.shareActivity.OnClickShare(name, whatToShare));
    }

    /**
     * The purpose argument does not affect the result: every purpose tests the same
     * write-external-storage permission.
     */
    public boolean checkPermission(PERMISSION_REQUESTED_FOR requestedFor) {
        return checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    public void requestPermission(PERMISSION_REQUESTED_FOR requestedFor) {
        // The enum's ordinal is the request code, so SAVE asks with code 0.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestedFor.ordinal());
    }

    // Hand results to the game's C++ side.
    public void callCPPSetShopItemAndPrice(String[] productIds, String[] prices) {
        // The two arrays are handed over as parallel lists, with prices[i] belonging to
        // productIds[i], as the test's expected start-up log shows.
        Game.call("callCPPSetShopItemAndPrice", productIds, prices);
    }
    /**
     * This float overload carries a credited amount: the test sees 1200.0 for the 1200 pack. The
     * String overload below carries a product id.
     */
    public void callCPPUpdatePurchase(float amount) {
        Game.call("callCPPUpdatePurchase", amount);
    }
    public void callCPPUpdatePurchase(String productId) {
        Game.call("callCPPUpdatePurchase", productId);
    }
    public void removeAdAction() {
        Game.call("removeAdAction");
    }

    /**
     * Set in each onCreate, so a later activity instance replaces the one the static entry points
     * use.
     */
    static AppActivity _appActivity;
    InAppManager inAppManager;
    SaveToGallery saveToGallery;
    ShareActivity shareActivity;
}
