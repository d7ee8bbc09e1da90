/*
 * Lets JavaScript in a WebView check for and run biometric authentication. Page script calls
 * isBiometricAvailable, then authenticate to show a system prompt. Results come back
 * asynchronously by calling optional window.onBiometricSuccess, onBiometricError (with a message)
 * or onBiometricFailed handlers in the page.
 */
package com.example.altmass;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public class BiometricJSInterface {
    private final AppCompatActivity activity;
    private final WebView webView;

    public BiometricJSInterface(AppCompatActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public boolean isBiometricAvailable() {
        BiometricManager biometricManager = BiometricManager.from(activity);
        int canAuthenticate = biometricManager.canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_WEAK
        );
        // Any other status, such as no hardware or nothing enrolled, gives false.
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS;
    }

    @JavascriptInterface
    public void authenticate(String title, String subtitle) {
        // JavaScript interface methods run on a WebView background thread, but BiometricPrompt
        // must be built and shown on the UI thread.
        activity.runOnUiThread(() -> {
            Executor executor = ContextCompat.getMainExecutor(activity);
            BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor,
                    new BiometricPrompt.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                            super.onAuthenticationSucceeded(result);
                            // The typeof guard makes a missing page handler a no-op instead of a
                            // JavaScript error.
                            webView.evaluateJavascript("if (typeof window.onBiometricSuccess === 'function') { window.onBiometricSuccess(); }", null);
                        }

                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            super.onAuthenticationError(errorCode, errString);
                            // Quote the message as a JS string literal so it cannot break out of the call
                            webView.evaluateJavascript("if (typeof window.onBiometricError === 'function') { window.onBiometricError(" + JSONObject.quote(String.valueOf(errString)) + "); }", null);
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            super.onAuthenticationFailed();
                            // Fires for each rejected attempt while the prompt stays open, so it
                            // may run several times before success or error.
                            webView.evaluateJavascript("if (typeof window.onBiometricFailed === 'function') { window.onBiometricFailed(); }", null);
                        }
                    });

            // A null or empty title or subtitle falls back to the defaults. A negative button is
            // required when device credentials are not allowed, and pressing it reports through
            // onAuthenticationError.
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(title != null && !title.isEmpty() ? title : "Fingerprint Authentication")
                    .setSubtitle(subtitle != null && !subtitle.isEmpty() ? subtitle : "Verify your identity using your fingerprint")
                    .setNegativeButtonText("Cancel")
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    .build();

            // Returns at once; the outcome arrives only through the callbacks above.
            biometricPrompt.authenticate(promptInfo);
        });
    }
}
