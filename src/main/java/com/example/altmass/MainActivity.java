/*
 * Shows one web page in a WebView with JavaScript enabled, and exposes a bridge object to that
 * page under the name "Android". A progress view and a pull-to-refresh gesture follow page
 * loading. onCreate sets up the bridge, the client callbacks and the refresh listener before it
 * loads WEB_APP_URL, so the first load already drives the progress view.
 */
package com.example.altmass;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MainActivity extends AppCompatActivity {
    static final String WEB_APP_URL = "https://example.com/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WebView webView = findViewById(R.id.altMass);
        View progressBar = findViewById(R.id.progressBar);
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is given the WebView as well as the activity, so it can answer the page by
        // running script in that same view.
        webView.addJavascriptInterface(new BiometricJSInterface(this, webView), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // Ends the pull-to-refresh spinner once the reload it started has finished;
                // without this call the spinner would stay on.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(webView::reload);
        webView.loadUrl(WEB_APP_URL);
    }
}
