package ad.soyomaker.handsgo.av;

import ad.soyomaker.handsgo.adapter.anmob.AnMobAPIAdapter;
import ad.soyomaker.handsgo.controller.PendingClickStore;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app browser: opens the extra "link" and sends the click of the adapter that the extra
 * "sendClickSingleton" names in PendingClickStore.
 */
public class HandsgoWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("link"));
		String key = getIntent().getStringExtra("sendClickSingleton");
		AnMobAPIAdapter adapter = key == null ? null : PendingClickStore.getAdapterMap().remove(key);
		if (adapter != null) {
			adapter.sendClick();
		}
	}
}
