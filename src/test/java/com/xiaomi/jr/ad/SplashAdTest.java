/*
 * Runs the ad manager end to end against the test backend. StartApi publishes two live ads, ad-7
 * with the final flag true and ad-8 with false, and ad-7 is the one expected back. updateAdData
 * fetches and stores them, loadAdData hands one ad to a callback, removeAdData takes ad-7's
 * priority away, and trackAdEvent schedules the refresh job. Fetches, store reads and callbacks
 * finish asynchronously, so every step polls with short sleeps and main-looper idling rather than
 * asserting at once.
 */
package com.xiaomi.jr.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ad.AdDatabaseHelper;
import app.ad.AdInfo;
import app.misc.AppConstants;
import backend.AppTestBase;
import backend.StartApi;

/**
 * The splash ad: the server's current ads are fetched and stored, the splash reads one back (a
 * prior ad first), a shown ad gives up its priority, and the daily refresh is scheduled with the
 * ad address.
 */
public class SplashAdTest extends AppTestBase {
    /**
     * The splash ad endpoint on the app's host; the refresh job must carry this same URL.
     */
    private static final String SPLASH_URL = AppConstants.HOST_URL + "jr/api/splashScreen";

    /**
     * Polls up to 200 times at 10 ms (about 2 s), idling the main looper each round so a callback
     * posted there can run; returns null if there is no answer or the answer is null.
     */
    private static AdInfo storedAd(Context context) throws InterruptedException {
        AtomicReference<AdInfo> got = new AtomicReference<>();
        // A separate flag, because got stays null both before an answer and after an answer of
        // null.
        AtomicReference<Boolean> answered = new AtomicReference<>(false);
        AdManager.getInstance().loadAdData(context, ad -> {
            got.set(ad);
            answered.set(true);
        });
        for (int i = 0; i < 200 && !answered.get(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return got.get();
    }

    /** The stored ads, read off the main thread as the store requires. */
    private static List<AdInfo> storedAds(Context context) throws Exception {
        // Blocks on get() until the worker's read returns.
        return Executors.newSingleThreadExecutor().submit(() -> AdDatabaseHelper.getInstance(context).getAvailableAds()).get();
    }

    @Test
    public void serverAdsAreStoredShownOnceAndRefreshedDaily() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        long now = System.currentTimeMillis();
        // Both ads are valid from one second ago until ten minutes ahead (600000 ms), with 2000 as
        // the same third number for each.
        StartApi.publishAd("ad-7", "https://app.example/loan", server + "image/blue.png", now - 1000, now + 600000, 2000, true);
        StartApi.publishAd("ad-8", "https://app.example/fund", server + "image/green.png", now - 1000, now + 600000, 2000, false);

        AdManager.getInstance().updateAdData(context, SPLASH_URL);
        AdInfo ad = null;
        // The fetch is asynchronous: up to 100 reads until an ad has been stored.
        for (int i = 0; i < 100 && ad == null; i++) {
            ad = storedAd(context);
        }
        // Ten reads in a row give ad-7, so the prior ad is picked every time, not by chance.
        for (int i = 0; i < 10; i++) {
            assertEquals("ad-7", storedAd(context).getId());
        }
        assertEquals("https://app.example/loan", ad.getUrl());

        // ad-7 isn't deleted (two ads remain afterwards); only its prior flag must go.
        AdManager.getInstance().removeAdData(context, "ad-7");
        boolean stillPrior = true;
        // Up to 100 rounds of 10 ms until no stored ad-7 is still prior.
        for (int i = 0; i < 100 && stillPrior; i++) {
            Thread.sleep(10);
            stillPrior = false;
            for (AdInfo stored : storedAds(context)) {
                stillPrior |= "ad-7".equals(stored.getId()) && stored.isPrior();
            }
        }
        assertFalse(stillPrior);
        assertEquals(2, storedAds(context).size());

        // Exactly one pending job must result, for AdUpdateJobService, with the splash URL in the
        // extra params_url.
        AdManager.getInstance().trackAdEvent(context, SPLASH_URL);
        List<JobInfo> jobs = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(AdUpdateJobService.class.getName(), jobs.get(0).getService().getClassName());
        assertEquals(SPLASH_URL, jobs.get(0).getExtras().getString("params_url"));
    }
}
