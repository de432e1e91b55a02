package com.lge.buzzer.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ErrorWebViewClient extends WebViewClient {
    
    final FullPopupError error;
    
    ErrorWebViewClient(FullPopupError error) {
        this.error = error;
    }
    
    /**
     * 웹뷰에서 페이지 링크 클릭 시 (When the page link is clicked inside the WebView)<br>
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links are loaded inside this WebView, and returning true stops the system from handing
        // them to an external browser.
        view.loadUrl(url);

        return true;
    }
}
