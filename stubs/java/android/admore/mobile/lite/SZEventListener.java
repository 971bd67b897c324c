package android.admore.mobile.lite;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in of the AnMob lite SDK's event listener (an outside ad service, not rebuilt here): it
 * keeps the context and the ad's WebView, and the SDK calls the eight actions on it. Compiled
 * with the main code so that it builds, and left out of the jar.
 */
public abstract class SZEventListener {

	protected final Context context;
	protected final WebView webView;

	public SZEventListener(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	/** Tells the SDK that the ad's action was carried out. */
	public void completeAction() {
	}

	public abstract void downloadApp(String url, String packageName, String appName);

	public abstract void launchApp(String url, String appName);

	public abstract void launchWeiboApp(boolean isStart, String url);

	public abstract void makeCall(String phone);

	public abstract void openExternalBrowser(String url);

	public abstract void openInnerBrowser(String url);

	public abstract void sendMail(String mailaddress, String subject, String body);

	public abstract void sendSMS(String phone, String body);
}
