/*
 * Turns ad actions reported through the SZEventListener base (download, open an app, call, mail,
 * SMS, browser) into Android intents started from the adapter's context. It then reports the click
 * through adapter.sendClick and calls completeAction. The methods differ in when a click is
 * counted: makeCall, openExternalBrowser, sendMail and sendSMS count it only when the intent
 * starts, while launchApp and launchWeiboApp count it whether or not their intent starts.
 * openInnerBrowser passes the adapter to the in-app web view through PendingClickStore and does
 * not count the click itself unless it falls back to an outside viewer.
 */
package ad.soyomaker.handsgo.adapter.anmob;

import ad.soyomaker.handsgo.av.HandsgoWebView;
import ad.soyomaker.handsgo.controller.PendingClickStore;
import ad.soyomaker.handsgo.controller.service.UpdateService;
import ad.soyomaker.handsgo.util.L;

import android.admore.mobile.lite.SZEventListener;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * 广告结果回调事件
 *
 * */
final class AnMobEventListener extends SZEventListener {

	/**
	 * Anmob适配器
	 */
	final AnMobAPIAdapter adapter;

	/**
	 * AnMOB适配器
	 * @param anMobProvider adapter对象
	 * @param context 上下文环境
	 * @param webView 浏览器对象
	 */
	public AnMobEventListener(AnMobAPIAdapter anMobProvider, Context context,
			WebView webView) {

		super(context, webView);

		this.adapter = anMobProvider;

	}

	/**
	 * 开始下载广告apk
	 * 
	 * @param url
	 *            广告app连接
	 * @param packageName
	 *            包名
	 * @param appName
	 *            名称
	 */
	@Override
	public final void downloadApp(final String url, String packageName,
			String appName) {

		L.d("AdsMOGO SDK", "downloadApp:>" + url);

		// An empty or null url returns before completeAction, so no action is completed and no
		// click is counted.
		if (TextUtils.isEmpty(url)) {

			L.e("AdsMOGO SDK", "downloadApp url is null");

			return;

		}

		// Completed before the dialog or download starts, so it has already run even if the user
		// later cancels the dialog.
		completeAction();

		// The download config decides whether the user must confirm first. Each dialog button gets
		// a listener built from this listener and the url.
		if (adapter.downloadConfig.getDownloadIsShowDialog()) {

			String language = adapter.configCenter.getCountryCode();

			// A country code of cn, in any letter case, picks the localized dialog text; any other
			// code picks English.
			if (language.equalsIgnoreCase("cn")) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						adapter.context);

				builder.setMessage("\u786e\u5b9a\u8981\u4e0b\u8f7d\u5417?").setTitle("\u63d0\u793a")
						.setPositiveButton("\u786e\u8ba4",
								new DownloadConfirmListener(this, url))
						.setNegativeButton("\u53d6\u6d88", new DownloadCancelListener(this));

				builder.create();

				builder.show();

			} else {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						adapter.context);

				builder.setMessage("Are you sure you want to download?")
						.setTitle("Message")
						.setPositiveButton("OK",
								new DownloadConfirmListener(this, url))
						.setNegativeButton("Cancel", new DownloadCancelListener(this));

				builder.create();

				builder.show();

			}

		} else {

			try {

				Intent intent = new Intent(adapter.context, UpdateService.class);

				intent.putExtra("mogo_title", "APK");

				intent.putExtra("mogo_link", url);

				intent.putExtra("aduuValidaction", "3");

				// The click is counted only after startService returns without throwing.
				adapter.context.startService(intent);

				adapter.sendClick();

			} catch (Exception e) {

				// If the service cannot be started, the url is opened with a VIEW intent instead.
				// That path also counts the click, unless the VIEW intent fails too.
				L.e("AdsMOGO SDK", "adsmogo not UpdateService");

				try {

					Intent intent = new Intent();

					intent.setAction(Intent.ACTION_VIEW);

					intent.setData(Uri.parse(url));

					adapter.context.startActivity(intent);

					adapter.sendClick();

				} catch (Exception e1) {

				}

			}

		}

	}

	/**
	 * 打开App
	 * 
	 * @param url
	 *            包的引导连接
	 * @param appName
	 *            App名称
	 */
	@Override
	public final void launchApp(String url, String appName) {

		L.d("AdsMOGO SDK", "launchApp:" + appName);

		try {

			// The url is tried first. If starting it throws, appName itself is parsed as a URI and
			// opened.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

			adapter.context.startActivity(intent);

			// completeAction runs only when the first intent starts, but the click below is
			// counted on every path.
			completeAction();
			
		} catch (Exception e) {

			try {

				Intent intent = new Intent();

				intent.setAction(Intent.ACTION_VIEW);

				intent.setData(Uri.parse(appName));

				adapter.context.startActivity(intent);

			} catch (Exception e1) {

			}

		}

		adapter.sendClick();

	}

	/**
	 * 打开微博App
	 * 
	 * @param isStart
	 *            是否启动
	 * @param url
	 *            连接地址
	 */
	@Override
	public final void launchWeiboApp(boolean isStart, String url) {

		L.d("AdsMOGO SDK","launchWeiboApp");

		// When the app is already started, only the action is completed. Otherwise the url is
		// opened and completeAction is not called.
		if (isStart) {

			completeAction();

		} else {

			try {

				Intent intent = new Intent();

				intent.setAction(Intent.ACTION_VIEW);

				intent.setData(Uri.parse(url));

				adapter.context.startActivity(intent);

			} catch (Exception e) {

			}

		}

		adapter.sendClick();

	}

	/**
	 * 打电话
	 * 
	 * @param phone
	 *            电话号码
	 */
	@Override
	public final void makeCall(String phone) {

		L.d("AdsMOGO SDK", "makeCall");

		try {

			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));

			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			adapter.context.startActivity(i);

			adapter.sendClick();

			completeAction();

		} catch (Exception e) {

			L.e("AdsMOGO SDK","Can't call");

		}

	}

	/**
	 * 打开外部浏览器
	 * 
	 * @param url
	 *            URL连接
	 */
	@Override
	public final void openExternalBrowser(String url) {

		L.d("AdsMOGO SDK", "openExternalBrowser:" + url);

		try {

			Intent intent = new Intent();

			intent.setAction(Intent.ACTION_VIEW);

			intent.setData(Uri.parse(url));

			adapter.context.startActivity(intent);

			adapter.sendClick();

			completeAction();

		} catch (Exception e) {

			L.e("AdsMOGO SDK", "Cannot  openExternalBrowser");

		}

	}

	/**
	 * 打开内部广告
	 * 
	 * @param url
	 *            连接
	 */
	@Override
	public final void openInnerBrowser(String url) {

		L.d("AdsMOGO SDK", "openInnerBrowser");

		if (TextUtils.isEmpty(url)) {

			L.e("AdsMOGO SDK", "downloadApp url is null");

			return;

		}

		completeAction();

		// The listener's own toString is the key under which the adapter is stored in
		// PendingClickStore, and the same key is passed in the sendClickSingleton extra.
		String sendClickKey = this.toString();

		try {

			Intent intent = new Intent(adapter.context, HandsgoWebView.class);

			Bundle extras = new Bundle();

			extras.putString("link", url);

			// The adapter is stored before startActivity so the entry already exists when the web
			// view starts.
			PendingClickStore.getAdapterMap().put(sendClickKey, adapter);

			extras.putString("sendClickSingleton", sendClickKey);

			intent.putExtras(extras);

			adapter.context.startActivity(intent);

		} catch (Exception e) {

			// If the web view cannot start, the stored entry is removed and the url goes to an
			// outside viewer, and the click is then counted here.
			PendingClickStore.getAdapterMap().remove(sendClickKey);

			Intent intent = new Intent();

			intent.setAction(Intent.ACTION_VIEW);

			intent.setData(Uri.parse(url));

			adapter.context.startActivity(intent);

			adapter.sendClick();

		}

	}

	/**
	 * 发送邮件
	 * 
	 * @param mailaddress
	 *            邮箱地址
	 * @param subject
	 *            主题
	 * @param body
	 *            内容
	 */
	@Override
	public final void sendMail(String mailaddress, String subject, String body) {

		L.d("AdsMOGO SDK", "sendMail");

		try {

			Intent emailIntent = new Intent(Intent.ACTION_SEND);

			emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

			emailIntent.putExtra(Intent.EXTRA_TEXT, body);

			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[] { mailaddress });

			// The message/rfc822 type limits matching to apps that handle email messages.
			emailIntent.setType("message/rfc822");

			adapter.context.startActivity(emailIntent);

			adapter.sendClick();

			completeAction();

		} catch (Exception e) {

			L.e("AdsMOGO SDK", "Cannot  sendMail");

		}

	}

	/**
	 * 发送短信
	 * 
	 * @param phone
	 *            手机号码
	 * @param body
	 *            短信内容
	 */
	@Override
	public final void sendSMS(String phone, String body) {

		L.d("AdsMOGO SDK", "sendSMS");

		try {

			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
					.parse("smsto:" + phone));

			// sms_body is the extra that messaging apps read as the prefilled text.
			intent.putExtra("sms_body", body);

			adapter.context.startActivity(intent);

			adapter.sendClick();

			completeAction();

		} catch (Exception e) {

			L.e("AdsMOGO SDK", "Cannot send a message");

		}

	}

}
