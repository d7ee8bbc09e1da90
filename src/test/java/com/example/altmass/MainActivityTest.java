/*
 * Robolectric tests that build MainActivity through its full lifecycle and check page loading, the
 * sensor check and the biometric prompt through shadow objects. The fields are created again for
 * each test instance, so every test gets a fresh activity, its WebView and the bridge that the
 * activity registered under "Android". The biometric test drives the prompt with
 * ShadowBiometricPrompt and uses pageCall to read what the bridge sent back to the page as script.
 */
package com.example.altmass;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowBiometricPrompt.getCurrentPrompt;

import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final WebView webView = activity.findViewById(R.id.altMass);
    private final BiometricJSInterface bridge = (BiometricJSInterface) shadowOf(webView).getJavascriptInterface("Android");

    /**
     * Idles the main looper first, so queued work such as showing the prompt or delivering a
     * result runs before the last evaluated script is read.
     */
    private String pageCall() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void startShowsTheWebAppAndItsProgress() {
        View progressBar = activity.findViewById(R.id.progressBar);
        SwipeRefreshLayout swipeRefreshLayout = activity.findViewById(R.id.swipeRefreshLayout);
        assertEquals(MainActivity.WEB_APP_URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        swipeRefreshLayout.setRefreshing(true);
        // Calls the client callbacks directly, since Robolectric makes no real page load;
        // finishing clears the refresh state set just above.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, null);
        assertEquals(View.GONE, progressBar.getVisibility());
        assertFalse(swipeRefreshLayout.isRefreshing());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, null, null);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
    }

    @Test
    public void isBiometricAvailableFollowsTheSensor() {
        ShadowBiometricManager sensor = Shadow.extract(activity.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(false);
        assertFalse(bridge.isBiometricAvailable());
        sensor.setCanAuthenticate(true);
        assertTrue(bridge.isBiometricAvailable());
    }

    @Test
    public void authenticateShowsThePromptAndCallsThePage() {
        // An empty title and a null subtitle must fall back to the default texts asserted below.
        bridge.authenticate("", null);
        pageCall();
        assertEquals("Fingerprint Authentication", getCurrentPrompt().getTitle());
        assertEquals("Verify your identity using your fingerprint", getCurrentPrompt().getSubtitle());
        // One failed attempt keeps the session open, so the later success also reaches the page.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        assertTrue(pageCall().contains("onBiometricFailed()"));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertTrue(pageCall().contains("onBiometricSuccess()"));

        bridge.authenticate("Sign in", "Touch the sensor");
        pageCall();
        assertEquals("Sign in", getCurrentPrompt().getTitle());
        assertEquals("Touch the sensor", getCurrentPrompt().getSubtitle());
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Sensor \"locked\"");
        // The message must arrive as a quoted JavaScript string with its inner quotes escaped; the
        // error code 7 itself is not checked.
        assertTrue(pageCall().contains("onBiometricError(\"Sensor \\\"locked\\\"\")"));
    }
}
