/*
 * Sets up in-app purchasing for the game and hands results to the native side through
 * _appActivity. The constructor builds billingClient with a purchase listener, starts the
 * connection and starts a one-second polling timer. Once connected, getProductDetails loads four
 * fixed products, sends their ids and prices to native code and only then sets
 * isBillingClientConnected. That flag gates both polling and launchBillingDesk. Purchases found by
 * the listener or by polling go through verifyPurchase, and only after a 0 result do
 * updateConsumables or updateNonConsumables report them to native code.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import b1.c_2;
import b1.i_2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.g_2;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InAppManager {
    /**
     * Becomes true only at the end of a successful product query, so it also guarantees
     * productDetails is filled.
     */
    boolean  isBillingClientConnected;
   public InAppManager(AppActivity appActivity){
       _appActivity = appActivity;
       isBillingClientConnected = false;
       initialize();
    }

    private void initialize(){
       isBillingClientConnected = false;
       // The listener checks each purchase in an update whose billingResult.b() is 0 and whose
       // list is not null; it passes on only those with c() equal to 1 and f() false, always as
       // consumables.
       billingClient=a_2.d(_appActivity).b().d(
               (billingResult, purchases) -> {
                   if(billingResult.b() == 0 && purchases != null)
                   {
                       for (Purchase __purchase : purchases)
                       {
                           if(__purchase.c() == 1)
                           {
                               if(!__purchase.f()){
                                   verifyPurchase(__purchase,true);
                               }
                           }
                       }
                   }
               }



       ).a();

       connectToGooglePlayBilling();
       // Polling can start before the connection finishes because checkPurchasedItems returns
       // early until the flag is set.
       purchaseChecker();
   }
    void checkPurchasedItems( ) {

        // Returning here leaves the timer running, so the check is retried every second until
        // products are loaded.
        if(!isBillingClientConnected){
            return;
        }
        i_2 queryPurchasesParams = i_2.a().b("inapp").a();

        billingClient.f(queryPurchasesParams, (billingResult, list) -> {
            if(billingResult.b() == 0){
                for (Purchase respPurchase:list) {
                    if(respPurchase.c() == 1) {
                        if(!respPurchase.f()) {
                            verifyPurchase(respPurchase,true);
                        }
                    }
                }
                // The timer is cancelled after the first query that returns 0, even if the list is
                // empty, so later purchases arrive only through the listener.
                if(schedulerTimer != null){
                    schedulerTimer.cancel();
                    schedulerTimer = null;
                }
            }
        });

    }
    // Polls for unconsumed purchases every second until a query succeeds.
    void purchaseChecker() {

        // Cancelling any earlier timer first keeps a single polling timer alive when this is
        // called again.
        if(schedulerTimer != null){
            schedulerTimer.cancel();
            schedulerTimer = null;
        }


        schedulerTimer = new Timer();

        // The first run comes after 1000 ms and then every 1000 ms, on the Timer's own background
        // thread rather than the UI thread.
        schedulerTimer.schedule(new TimerTask() {
          @Override
          public void run() {
              checkPurchasedItems();
          }
        }, 1000, 1000);

    }
    private void connectToGooglePlayBilling(){
        billingClient.g(new c_2()
        {
            @Override
            public void a(d_2 billingResult)
            {
                // Products are loaded only when the result is 0; any other result leaves the flag
                // false, so polling keeps waiting.
                if(billingResult.b() == 0) {
                    getProductDetails();
                }
            }

            @Override
            public void b()
            {
                // Each call here registers a new listener and starts another connection attempt
                // with no delay or limit.
                connectToGooglePlayBilling();
            }



        });
    }

    private void getProductDetails(){
        // These four ids must match the strings that updateConsumables maps to amounts.
        ImmutableList<g_2.b_2> productList = ImmutableList.of(
                g_2.b_2.a().b("carrom_disc_board_game_500").c( "inapp").a(),
                g_2.b_2.a().b("carrom_disc_board_game_1200").c( "inapp").a(),
                g_2.b_2.a().b("carrom_disc_board_game_3000").c( "inapp").a(),
                g_2.b_2.a().b("carrom_disc_board_game_5000").c( "inapp").a()
        );
        g_2 queryProductDetailsParams = g_2.a().b(productList).a();
        billingClient.e(queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    if(billingResult.b() == 0)
                    {
                        // productDetails is assigned before the flag becomes true, so
                        // launchBillingDesk never walks a null list.
                        productDetails = productDetailsList;
                        String[] productIds = new String[productDetailsList.size()];
                        String[] productPrices = new String[productDetailsList.size()];
                        // The two arrays run in parallel, with productIds[i] and productPrices[i]
                        // taken from the same entry.
                        for(int i = 0; i < productDetailsList.size(); i++){
                            productIds[i] = productDetailsList.get(i).b();
                            productPrices[i] = productDetailsList.get(i).a().a();
                        }
                        _appActivity.callCPPSetShopItemAndPrice(productIds,productPrices);
                        isBillingClientConnected = true;
                    }
                });
    }
    void launchBillingDesk(String productId)
    {
        if(!isBillingClientConnected)
            return;

        // A linear search by id, where -1 means no loaded entry matched, for example an id outside
        // the four queried ones.
        int productIndex = -1;
        for(int i = 0; i < productDetails.size(); i++){
            if(productId.equals(productDetails.get(i).b())){
                productIndex = i;
                break;
            }
        }
        if(productIndex == -1){
            Toast.makeText(_appActivity,"The product you requested is NOT available for purchase!",Toast.LENGTH_LONG).show();
            return;
        }
        // The flow is started with exactly one product, the matching entry.
        com.android.billingclient.api.c_2.b_2 productDetailsParams =com.android.billingclient.api.c_2.b_2.a().b(productDetails.get(productIndex)).a();

        com.android.billingclient.api.c_2 billingFlowParams = com.android.billingclient.api.c_2.a()
                .b(ImmutableList.of(productDetailsParams))
                .a();


        billingClient.c(_appActivity, billingFlowParams);
    }
    private void verifyPurchase(Purchase purchase,boolean isConsumable){
        if(isConsumable){
            // With isConsumable true, purchase.d() goes to billingClient.b; otherwise it goes to
            // billingClient.a. In both cases the purchase is reported only on a 0 result.
            b1.d_2 cpp = b1.d_2.b().b(purchase.d()).a();
            billingClient.b(cpp, (billingResult, responseCode) -> {
                if (billingResult.b() == 0)
                {
                    updateConsumables(purchase);
                }
            });
        }

        else{
            b1.a_2 acknowledgePurchaseParams =
                    b1.a_2.b()
                            .b(purchase.d())
                            .a();
            billingClient.a(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.b() == 0) {
                    updateNonConsumables(purchase);
                }
            });
        }

    }
    private void updateConsumables(Purchase purchase)
    {
        boolean isGoodProduct = false;
        // For example, a purchase whose first b() id is "carrom_disc_board_game_1200" matches the
        // entry whose b() contains it. It gets 1200.0f, which is sent to native code, and the loop
        // stops on the next pass.
        for (f_2 prod: productDetails) {
            if(isGoodProduct){
                break;
            }
            if(prod.b().contains(purchase.b().get(0))){
                float amount = 0;
                if(purchase.b().get(0).equals("carrom_disc_board_game_500"))
                {
                    amount = 500.0f;
                }
                else if(purchase.b().get(0).equals("carrom_disc_board_game_1200"))
                {
                    amount =  1200.0f;
                }
                else if(purchase.b().get(0).equals("carrom_disc_board_game_3000"))
                {
                    amount =  3000.0f;
                }
                else if(purchase.b().get(0).equals("carrom_disc_board_game_5000"))
                {
                    amount =  5000.0f;
                }
                // Only a non-zero amount ends the loop, so a match that sets no amount reports 0
                // and the search continues.
                if(amount != 0.0f){
                    isGoodProduct = true;
                }
                _appActivity.callCPPUpdatePurchase(amount);
            }
        }
    }
    private void updateNonConsumables(Purchase purchase)
    {
        // Writes the flag to the "GameUserDefaultData" preferences with apply, which saves in the
        // background, and then calls removeAdAction.
        if(purchase.b().get(0).equals("remove_ads")){
            SharedPreferences sharedPref = _appActivity.getSharedPreferences(
                    "GameUserDefaultData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("remove_ads", true);
            editor.apply();
            _appActivity.removeAdAction();
        }
        // This reports the product id string, not an amount.
        _appActivity.callCPPUpdatePurchase(purchase.b().get(0));
    }

    a_2 billingClient;
    /**
     * Stays null until the first successful product query.
     */
    List<f_2> productDetails;
    Timer schedulerTimer = null;
    AppActivity _appActivity;
}
