/*
 * Tests InAppHelper as Hilt builds it under Robolectric, with Security shadowed so that
 * generatePublicKey always returns the public half of a locally generated RSA pair and purchases
 * signed by sign() verify. connect() waits until product details and the premium flag have
 * arrived. The tests then hand the helper a signed purchase, run a billing flow that ends unpaid,
 * switch remote config price layers, check signature verification and feed AdsRevenueHelper
 * revenue totals. They assert on the premium flag, the purchases repository, the Play account
 * preferences, Firestore and the events and user properties analytics recorded. await idles the
 * main looper while the helper's coroutines post work there.
 */
package com.landetor.core.inapp.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.landetor.classes.di.DynamicModuleDependencies;
import com.landetor.core.ads.ltv.AdsRevenueHelper;
import com.landetor.core.firebase.RemoteConfigHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import dagger.hilt.EntryPoints;
import db.PurchaseObject;
import kotlin.Pair;
import kotlinx.coroutines.flow.StateFlow;

/** InAppHelper as Hilt creates it, over the Play Billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InAppHelperTest.TestKeySecurity.class)
public class InAppHelperTest {

    /** Play signs with a private key we don't have: purchases here are signed with a test key pair. */
    @Implements(Security.class)
    public static class TestKeySecurity {
        /**
         * Created once when the class loads and shared by the shadowed generatePublicKey and by
         * sign(), so every signature made in these tests matches the key used to check it.
         */
        public static final KeyPair KEYS = newKeyPair();

        @Implementation
        protected static PublicKey generatePublicKey(String encodedPublicKey) {
            // The encoded key argument is ignored: whatever key the app passes in, verification
            // uses the test public key.
            return KEYS.getPublic();
        }

        private static KeyPair newKeyPair() {
            try {
                // Default RSA key size; any failure becomes an IllegalStateException, so class
                // initialisation fails instead of leaving KEYS null.
                return KeyPairGenerator.getInstance("RSA").generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private InAppHelper helper;
    private FirebaseAnalytics analytics;

    @Before
    public void connect() {
        helper = EntryPoints.get(RuntimeEnvironment.getApplication(), DynamicModuleDependencies.class).inAppHelper();
        analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // An active observer on the premium LiveData while connect() waits for its value to become
        // non-null.
        helper.isUserPremium().observeForever(premium -> { });
        // The last product the details query answers.
        await(() -> !helper.getNewInappDetailYearlyHighPrice().getPrice().isEmpty() && helper.isUserPremium().getValue() != null);
    }

    @Test
    public void userIsNotPremiumWithPlaysDefaultAnswers() {
        // With no purchase owned, the value from connect() is false rather than null.
        assertFalse(helper.isUserPremium().getValue());
    }

    @Test
    public void purchaseFromPlayMakesUserPremiumAndLogsItsRevenue() throws Exception {
        // Purchase JSON as Play sends it: the product list, the token the preferences and
        // Firestore key on, the purchase time in milliseconds and the PURCHASED state.
        String json = new JSONObject().put("productIds", new JSONArray().put(InAppHelper.MONTHLY_SUBSCRIPTION_MIDDLE_PRICE_ID))
                .put("purchaseToken", "token-1").put("purchaseTime", 1_700_000_000_000L)
                .put("purchaseState", Purchase.PurchaseState.PURCHASED).toString();
        Thread.sleep(300); // the refresh run on connecting clears the stored products: let it end first
        // Bought outside the app's flow: Play's account owns it, and Play tells the app's listener.
        String signature = sign(json);
        // Stores the purchase in the Play account preferences under its token, with its JSON and
        // signature; commit() writes synchronously, so the record exists before the listener below
        // runs.
        playAccount().edit().putString("token-1", new JSONObject().put("originalJson", json).put("signature", signature).toString()).commit();
        // Calls the purchases listener directly with an OK result, as Play would for a purchase
        // made outside the app's own flow.
        helper.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), List.of(new Purchase(json, signature)));

        // The subscription document is keyed by the purchase token; the wait below needs premium
        // true, exactly one acknowledgement recorded and that document written.
        DocumentReference subscription = FirebaseFirestore.getInstance().collection("subscriptions").document("token-1");
        await(() -> Boolean.TRUE.equals(helper.isUserPremium().getValue()) && acknowledgements("token-1") == 1
                && subscription.getData() != null);
        // The repository holds a single PurchaseObject built from the purchase's product, time and
        // state.
        assertEquals(List.of(new PurchaseObject(InAppHelper.MONTHLY_SUBSCRIPTION_MIDDLE_PRICE_ID, 1_700_000_000_000L,
                Purchase.PurchaseState.PURCHASED)), InAppHelper.Companion.getPurchasesRepo().getAllPurchasedItems().getValue());
        // 2.99 USD reaches the thresholds up to ltv_0100.
        assertEquals(List.of("ltv_total_ringtones", "ltv_0005", "ltv_0010", "ltv_0050", "ltv_0100", "ltv_iap",
                "min_from_first_open_to_monthly_sub", "days_from_first_open_to_monthly_sub", "subs_monthly",
                "go_vip_sub_month_done", "in_app_purchase_completed"), eventNames());
        // The purchase price is logged as the ltv_iap value and becomes the TotalRevenue user
        // property as the text "2.99".
        assertEquals(2.99, event("ltv_iap").getDouble("value"), 1e-9);
        assertEquals("2.99", analytics.getUserProperties().get("TotalRevenue"));
        // Checked again after the assertions above, so the purchase was acknowledged only once,
        // not again on later updates.
        assertEquals(1, acknowledgements("token-1"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void billingFlowStartsAndPlayEndsItUnpaid() {
        // The accessor's declared type needs an unchecked cast to read the flag as a StateFlow of
        // Boolean.
        StateFlow<Boolean> inFlow = (StateFlow<Boolean>) helper.getBillingFlowInProcess();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        helper.launchBillingFlow(activity, InAppHelper.YEARLY_SUBSCRIPTION_MIDDLE_PRICE_ID);
        // The flag must first turn true, then false when Play ends the flow without payment; with
        // no purchase, premium stays false and no analytics event is logged.
        await(inFlow::getValue);
        await(() -> !inFlow.getValue());
        assertFalse(helper.isUserPremium().getValue());
        assertEquals(List.of(), eventNames());
    }

    @Test
    public void pricesFollowTheRemoteConfigLayer() {
        // With the default layers the monthly and yearly prices are $2.99 and $17.99.
        assertEquals("$2.99", helper.getMonthlySubsPrice());
        assertEquals("$17.99", helper.getYearlySubsPrice());
        // The monthly layer becomes "LOW" and the yearly an unrecognised name; the prices read
        // right after show $1.99 and $22.99.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of(RemoteConfigHelper.SUBS_MONTHLY_LAYER, "LOW",
                RemoteConfigHelper.SUBS_YEARLY_LAYER, "unknown"));
        assertEquals("$1.99", helper.getMonthlySubsPrice());
        assertEquals("$22.99", helper.getYearlySubsPrice());
        // Clicking the monthly subscription then returns the same product-detail object as the
        // low-price monthly detail.
        assertSame(helper.getInappDetailMonthlyLowPrice(), helper.returnSubscriptionMonthlyDetailClicked());
    }

    @Test
    public void verifyPurchaseRefusesABadSignature() throws Exception {
        String json = "{\"purchaseToken\":\"token-2\"}";
        // A signature over the same text verifies; the same signature over other text, a string
        // that is not Base64 and an empty signature all fail.
        assertTrue(Security.verifyPurchase(json, sign(json)));
        assertFalse(Security.verifyPurchase("{\"purchaseToken\":\"token-3\"}", sign(json)));
        assertFalse(Security.verifyPurchase(json, "not base64!"));
        assertFalse(Security.verifyPurchase(json, ""));
    }

    @Test
    public void revenueThresholdsAndPrecisionEvents() {
        // setTotalRevenueForUser takes micros and adds them to a running total: 50_000 is 0.05
        // USD, then 550_000 brings the total to 0.6.
        AdsRevenueHelper revenue = helper.getAdsRevenueHelper();
        revenue.setTotalRevenueForUser(50_000.0); // 0.05 USD reaches the first threshold exactly
        assertEquals(List.of("ltv_total_ringtones", "ltv_0005"), eventNames());
        analytics.getLoggedEvents().clear();
        revenue.setTotalRevenueForUser(550_000.0); // a total of 0.6 logs the thresholds it passed, up to 1.0
        // Only thresholds newly passed are logged: going from 0.05 to 0.6 passes 0.10 and 0.50,
        // while ltv_0005 is not repeated and 1.00 is not yet reached.
        assertEquals(List.of("ltv_total_ringtones", "ltv_0010", "ltv_0050"), eventNames());
        assertEquals(0.6f, Float.parseFloat(analytics.getUserProperties().get("TotalRevenue")), 1e-6f);

        analytics.getLoggedEvents().clear();
        // 25_000 micros is 0.025 USD; the assertions below show that precision 3 gives the first
        // logged event a value_precise in USD, while the second event, after precision 9, carries
        // a value_undefined key.
        revenue.logPrecisionAdRevenue(25_000.0, 3);
        revenue.logPrecisionAdRevenue(25_000.0, 9);
        Bundle precise = analytics.getLoggedEvents().get(0).getSecond();
        assertEquals(0.025, precise.getDouble("value_precise"), 1e-12);
        assertEquals("USD", precise.getString("currency"));
        assertTrue(analytics.getLoggedEvents().get(1).getSecond().containsKey("value_undefined"));
    }

    /**
     * SHA1withRSA over the text's default-charset bytes with the test private key, Base64-encoded,
     * in the form verifyPurchase accepts above.
     */
    public static String sign(String data) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(TestKeySecurity.KEYS.getPrivate());
        signature.update(data.getBytes());
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    /** The stand-in's store of the device's Play account, which the app never writes. */
    private static SharedPreferences playAccount() {
        // Each key is a purchase token whose value is a JSON record holding the purchase and the
        // number of acknowledgements it received.
        return RuntimeEnvironment.getApplication().getSharedPreferences("play_account", Context.MODE_PRIVATE);
    }

    private static int acknowledgements(String purchaseToken) {
        try {
            // An unknown token reads as "{}", so its acknowledgement count is 0.
            return new JSONObject(playAccount().getString(purchaseToken, "{}")).optInt("acknowledgements");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    private List<String> eventNames() {
        List<String> names = new ArrayList<>();
        // Event names in the order they were logged, so assertions check order as well as content.
        for (Pair<String, Bundle> event : analytics.getLoggedEvents()) names.add(event.getFirst());
        return names;
    }

    private Bundle event(String name) {
        // Returns the parameters of the first event with that name and fails the test if none was
        // logged.
        for (Pair<String, Bundle> event : analytics.getLoggedEvents()) if (event.getFirst().equals(name)) return event.getSecond();
        throw new AssertionError(name + " was not logged");
    }

    /** Runs the main looper while the helper's coroutines work, until [condition] holds (10 s at most). */
    private static void await(BooleanSupplier condition) {
        // At most 1000 rounds of idling the main looper and then sleeping 10 ms, about 10 s in
        // all; the final assert fails the test if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
