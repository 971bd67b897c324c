package ad.soyomaker.handsgo.adapter.anmob;

import ad.soyomaker.handsgo.adapter.HandsgoAdapter;
import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.itl.HandsgoConfigInterface;
import ad.soyomaker.handsgo.model.obj.Ration;
import ad.soyomaker.handsgo.util.L;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

/**
 * The AnMob banner: a WebView loads the ad page that the ration's key names, and
 * AnMobEventListener handles the page's actions.
 */
public class AnMobAPIAdapter extends HandsgoAdapter {

	/** The activity the ad shows in. */
	Activity context;

	HandsgoConfigInterface downloadConfig;

	HandsgoConfigCenter configCenter;

	private WebView webView;

	/** True once the request has reported its result; later page events report nothing. */
	private boolean reported = false;

	public AnMobAPIAdapter(HandsgoConfigInterface configInterface, Ration ration) {
		super(configInterface, ration);
		downloadConfig = configInterface;
		configCenter = configInterface.getHandsgoConfigCenter();
		context = (Activity) configInterface.getActivityReference().get();
	}

	/**
	 * Loads the ad page; a loaded page is added and reported, an error or the timeout fails.
	 */
	@Override
	public void handle() {
		startFullTimer();
		webView = new WebView(context);
		new AnMobEventListener(this, context, webView);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				if (reported) {
					return;
				}
				reported = true;
				shoutdownTimer();
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				downloadConfig.addMogoView(webView, layoutParams);
				if (adsMogoCoreListener != null) {
					adsMogoCoreListener.requestAdSuccess(webView, getRation().type);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				L.e("AdsMOGO SDK", "AnMob page error:" + description);
				fail();
			}
		});
		webView.loadUrl(getRation().key);
	}

	@Override
	public void requestTimeOut() {
		super.requestTimeOut();
		fail();
	}

	private void fail() {
		if (reported) {
			return;
		}
		reported = true;
		shoutdownTimer();
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.requestAdFail(webView);
		}
	}

	@Override
	public Ration click() {
		return getRation();
	}

	@Override
	public void finish() {
	}

	/** Counts a click on the ad. */
	public void sendClick() {
		if (adsMogoCoreListener != null) {
			adsMogoCoreListener.onAdClick(click());
		}
	}
}
