package ad.soyomaker.handsgo.mriad.view;

import ad.soyomaker.handsgo.mriad.controller.HandsgoUtilityController;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView of a rich-media ad: its page reaches the device through the controllers' bridges,
 * and the SDK answers by injecting JavaScript.
 */
public class HandsgoRMWebView extends WebView {

	private final HandsgoUtilityController utilityController;

	private boolean rmAndAdRead;

	public HandsgoRMWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		utilityController = new HandsgoUtilityController(this, context);
		addJavascriptInterface(utilityController, "ADSMOGOUtilityControllerBridge");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				utilityController.init(getResources().getDisplayMetrics().density, "inline", true);
			}
		});
	}

	/** Runs js in the page, on the UI thread. */
	public void injectJavaScript(final String js) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			loadUrl("javascript:" + js);
		} else {
			post(new Runnable() {
				public void run() {
					loadUrl("javascript:" + js);
				}
			});
		}
	}

	/** Fires the page's error event for action. */
	public void raiseError(String message, String action) {
		injectJavaScript("window.mogoview.fireErrorEvent(\"" + message + "\", \"" + action + "\")");
	}

	public void onRmAndAdRead(boolean read) {
		rmAndAdRead = read;
	}

	@Override
	public void destroy() {
		utilityController.stopAllListeners();
		super.destroy();
	}
}
