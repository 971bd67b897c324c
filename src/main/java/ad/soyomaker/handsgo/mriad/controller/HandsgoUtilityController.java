/*
 * Gives an ad page in the web view its device features. The constructor builds the asset, display,
 * location, network and sensor controllers on the same view and context and registers each under
 * its own script bridge name. This class itself answers calls for SMS, mail, phone, calendar,
 * picture saving and download tracking by starting intents, a thread or a service. init reports
 * the starting state and the supported feature list to the page in one change event, and
 * stopAllListeners fans out to the five sub-controllers.
 */
package ad.soyomaker.handsgo.mriad.controller;

import ad.soyomaker.handsgo.controller.service.UpdateService;
import ad.soyomaker.handsgo.mriad.view.HandsgoRMWebView;
import ad.soyomaker.handsgo.util.L;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class HandsgoUtilityController extends HandsgoController {

	/**
	 * Sub-controllers created once in the constructor; several bridge methods here only forward to
	 * them.
	 */
	private HandsgoAssetController assetController;
	private HandsgoDisplayController displayController;
	private HandsgoLocationController locationController;
	private HandsgoNetworkController networkController;
	private HandsgoSensorController sensorController;

	public HandsgoUtilityController(HandsgoRMWebView view, Context context) {
		super(view, context);

		assetController = new HandsgoAssetController(view, context);
		displayController = new HandsgoDisplayController(view, context);
		locationController = new HandsgoLocationController(view, context);
		networkController = new HandsgoNetworkController(view, context);
		sensorController = new HandsgoSensorController(view, context);

		// Each name is the global that page script uses to reach that controller, so renaming one
		// breaks any page script that calls it by that name.
		view.addJavascriptInterface(assetController, "ADSMOGOAssetsControllerBridge");
		view.addJavascriptInterface(displayController, "ADSMOGODisplayControllerBridge");
		view.addJavascriptInterface(locationController, "ADSMOGOLocationControllerBridge");
		view.addJavascriptInterface(networkController, "ADSMOGONetworkControllerBridge");
		view.addJavascriptInterface(sensorController, "ADSMOGOSensorControllerBridge");
	}

	public void onShowFull() {
		String injection = "window.mogoview.fireChangeEvent({ viewable: true});";
		L.d("AdsMOGO SDK", "HandsgoUtilityController onShowFull: injection: " + injection);
		this.view.injectJavaScript(injection);
	}

	/**
	 * Builds one change event holding state, network, sizes, default position, orientation,
	 * viewable, placementType and supports, so the page gets all of them at once; density converts
	 * view pixels to density-independent units, e.g. left 300 px at density 2.0 gives x:150, with
	 * the int cast truncating any fraction.
	 */
	public void init(float density, String placementType, boolean viewable) {
		String viewableString = viewable ? "true" : "false";
		StringBuilder injection = new StringBuilder();

		injection.append("window.mogoview.fireChangeEvent({ state: 'default', network: '" + 
							networkController.getNetwork() + "', size: " + 
							displayController.getSize() + ", maxSize: " + 
							displayController.getMaxSize() + ", screenSize: " + 
							displayController.getScreenSize() + ", defaultPosition: " +
							"{ x:" + (int)(view.getLeft()/density) + 
								", y: " + (int)(view.getTop()/density) + 
								", width: " + (int)(view.getWidth()/density) + 
								", height: " + (int)(view.getHeight()/density) + 
							" }, orientation:" + displayController.getOrientation() + 
							",viewable: " + viewableString + 
							",placementType: '" + placementType + "',");

		StringBuilder supports = new StringBuilder();

		// The first five features are listed on every device; the rest depend on the checks below
		// or are appended without a check.
		supports.append("supports: [ 'level-1', 'level-2', 'screen', 'orientation', 'network'");

		// Location is supported only if it is allowed and a location permission is granted
		boolean allowLocation = locationController.allowLocationServices()
				&& (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
						|| context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);

		// Add location service if the location permission is obtained
		if (allowLocation) {
			supports.append(", 'location'");
		}

		// Advertise sms/phone support only if some app can handle a send intent
		Intent builderIntent = new Intent(Intent.ACTION_SEND);
		builderIntent.setType("plain/text");
		builderIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "111" });
		builderIntent.putExtra(Intent.EXTRA_SUBJECT, "222");
		builderIntent.putExtra(Intent.EXTRA_TEXT, "333");
		builderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// resolveActivity returns null when no installed activity accepts this send intent, which
		// leaves sms, phone and tel out of the list.
		if (context.getPackageManager().resolveActivity(builderIntent, 0) != null) {
			supports.append(", 'sms', 'phone','tel'");
		}

		// These five are listed regardless of device checks.
		supports.append(", 'storePicture'");
		supports.append(", 'video'");
		supports.append(", 'audio'");
		supports.append(", 'map'");
		supports.append(", 'email' ]");

		L.d("AdsMOGO SDK", "HandsgoUtilityController getSupports: " + supports.toString());
		
		// The first builder ends with a comma, so supports becomes the last key and this closes
		// the object.
		injection.append(supports.toString() + " });");
		L.d("AdsMOGO SDK", "HandsgoUtilityController init: injection: " + injection);
		this.view.injectJavaScript(injection.toString());
	}

	@JavascriptInterface
	public void sendSMS(String recipient, String body) {
		L.d("AdsMOGO SDK", "HandsgoUtilityController sendSMS: recipient: " + recipient + " body: " + body);
		// Opens the messaging app prefilled with address and body for the user to send; NEW_TASK
		// is required because the activity is started from a plain Context.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.putExtra("address", recipient);
		intent.putExtra("sms_body", body);
		intent.setType("vnd.android-dir/mms-sms");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}

	@JavascriptInterface
	public void sendMail(String recipient, String subject, String body) {
		L.d("AdsMOGO SDK", "HandsgoUtilityController sendMail: recipient: " + recipient + " subject: " + subject + " body: " + body);
		// Opens a send screen for the user to finish; if no app handles it, startActivity throws
		// ActivityNotFoundException, which this method does not catch.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { recipient });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.context.startActivity(intent);
	}

	@JavascriptInterface
	public void makeCall(String number) {
		L.d("AdsMOGO SDK", "HandsgoUtilityController makeCall: number: " + number);
		// A null or empty number gives no URI, so the page gets a Bad Phone Number error instead
		// of an intent; any other text is prefixed with tel: and shown in the dialer without being
		// placed.
		Uri uri = TextUtils.isEmpty(number) ? null : Uri.parse("tel:" + number);

		if (uri == null) {
			this.view.raiseError("Bad Phone Number", "makeCall");
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
		}
	}

	@JavascriptInterface
	public void storePicture(String url) {
		// The download runs on its own thread so the bridge call returns at once; the lock covers
		// only creating and starting it.
		synchronized (this) {
			Thread storePictureThread = new StorePictureThread(this, url);
			storePictureThread.setName("[JavascriptInterface] storePicture");
			storePictureThread.start();
		}
	}

	@JavascriptInterface
	public void createEvent(String start, String end, String title, String body, String location) {
		L.d("AdsMOGO SDK", "HandsgoUtilityController createEvent: start: " + start + " end: " + end + " title: " + title + " body: " + body + " location: " + location);
		try {
			Intent intent;
			// Both actions open a calendar screen prefilled with the event for the user to
			// confirm.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// ACTION_INSERT is used from API level 14 on
				intent = new Intent(Intent.ACTION_INSERT);
			} else {
				intent = new Intent(Intent.ACTION_EDIT);
			}

			// events beginning
			long startTime = new Date().getTime();
			// events end
			long endTime = new Date().getTime();
			try {
				// Expects twelve digits as year, month, day, hour and minute, read in the device's
				// default time zone.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmm");
				Date startDate = formatter.parse(start);
				Date endDate = formatter.parse(end);

				L.e("AdsMOGO SDK", ">>>>>>>>>>>>>>startDate:" + startDate);
				GregorianCalendar startDateTime = new GregorianCalendar();
				startDateTime.setTime(startDate);
				startTime = startDateTime.getTimeInMillis();
				GregorianCalendar endDateTime = new GregorianCalendar();
				endDateTime.setTime(endDate);
				endTime = endDateTime.getTimeInMillis();
			} catch (Exception e) {
				e.printStackTrace();
			}
			L.e("AdsMOGO SDK", ">>>>>>>>>>>>>>startMillis:" + startTime);

			intent.setType("vnd.android.cursor.item/event");
			intent.putExtra("dtstart", startTime);
			intent.putExtra("dtend", endTime);
			intent.putExtra("title", title);
			intent.putExtra("eventLocation", location);
			intent.putExtra("description", body);
			this.context.startActivity(intent);
		} catch (Exception e) {
			// Any failure, such as no calendar app to start, is only logged; the page is not told.
			L.e("AdsMOGO SDK", "MOGORM createEvent err:Error creating calendar: " + e.getMessage());
		}
	}

	@JavascriptInterface
	public String copyTextFromJarIntoAssetDir(String jarFile, String assetDir) {
		return assetController.copyTextFromJarIntoAssetDir(jarFile, assetDir);
	}

	@JavascriptInterface
	public void setMaxSize(int width, int height) {
		displayController.setMaxSize(width, height);
	}

	@JavascriptInterface
	public void activate(String feature) {
		L.d("AdsMOGO SDK", "HandsgoUtilityController activate: " + feature);
		// The feature name is ignored; each activate call passes false to the view.
		view.onRmAndAdRead(false);
	}

	@JavascriptInterface
	public void monitorDownloadInstallRun(String appName, String appUrl, String durl, String iurl, String rurl) {
		// Starts the download service only when appName and appUrl are set and at least one of the
		// three tracking URLs is; otherwise the call does nothing and the page is not told.
		if (!TextUtils.isEmpty(appName)
				&& !TextUtils.isEmpty(appUrl)
				&& (!TextUtils.isEmpty(durl) || !TextUtils.isEmpty(iurl) || !TextUtils.isEmpty(rurl))) {
			try {
				Intent siteService = new Intent(context, UpdateService.class);
				siteService.putExtra("mogo_title", "APK");
				siteService.putExtra("mogo_link", appUrl);
				siteService.putExtra("durl", durl);
				siteService.putExtra("iurl", iurl);
				siteService.putExtra("rurl", rurl);
				siteService.putExtra("pkg", appName);
				context.startService(siteService);
			} catch (Exception e) {
				// Only a failure to start the service is reported to the page.
				this.view.raiseError("Download Not Started", "monitorDownloadInstallRun");
			}
		}
	}

	@JavascriptInterface
	public void deactivate(String feature) {
		L.d("AdsMOGO SDK", "HandsgoUtilityController deactivate: " + feature);
	}

	@JavascriptInterface
	public void deleteOldAds() {
		assetController.deleteOldAds();
	}

	@Override
	public void stopAllListeners() {
		// One try covers all five calls, so an exception from any sub-controller skips the ones
		// after it and is swallowed.
		try {
			assetController.stopAllListeners();
			displayController.stopAllListeners();
			locationController.stopAllListeners();
			networkController.stopAllListeners();
			sensorController.stopAllListeners();
		} catch (Exception e) {
		}
	}

	@JavascriptInterface
	public void showAlert(String message) {
		L.e("AdsMOGO SDK", "HandsgoUtilityController showAlert" + message);
	}
}
