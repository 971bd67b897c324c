/*
 * Downloads an image from a URL on a background thread, decodes it to a bitmap, inserts it into
 * the shared image store and then asks the media scanner to index the saved file. It is started by
 * HandsgoUtilityController.storePicture and uses that controller's context for the content
 * resolver and the broadcast. Failures are only logged and are not reported to the page.
 */
package ad.soyomaker.handsgo.mriad.controller;

import ad.soyomaker.handsgo.util.L;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class StorePictureThread extends Thread {

	private HandsgoUtilityController controller;
	private String imageUrl;

	StorePictureThread(HandsgoUtilityController controller, String url) {
		super();
		this.controller = controller;
		imageUrl = url;
	}

	@Override
	public final void run() {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		try {
			InputStream is = null; 
			HttpGet httpUriRequest = new HttpGet(imageUrl);
			httpUriRequest.addHeader("Connection", "close");

			HttpResponse httpResponse = httpclient.execute(httpUriRequest);
			// Any status other than 200 leaves is null, and the thread returns without saving.
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();
			}
			if (is == null){
				return;
			}
			
			// Full decode rather than bounds only, into 32-bit ARGB pixels.
			BitmapFactory.Options opt = new BitmapFactory.Options();  
		    opt.inJustDecodeBounds = false;  
		    opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

		    Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);  
			// The name comes from the current time in milliseconds, and the description is empty.
			String picName = "picture-" + System.currentTimeMillis() + ".jpg";
			String filePath = MediaStore.Images.Media.insertImage(controller.context.getContentResolver(),
					bitmap, picName, "");

			if (null != filePath) {
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				// insertImage answers with the picture's content URI; the scan takes its file.
				Cursor cursor = controller.context.getContentResolver().query(Uri.parse(filePath),
						new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				// If the lookup gives no cursor or no row, filePath keeps the value insertImage
				// returned.
				if (cursor != null) {
					if (cursor.moveToFirst())
						filePath = cursor.getString(0);
					cursor.close();
				}
				mediaScanIntent.setData(Uri.fromFile(new File(filePath)));
				this.controller.context.sendBroadcast(mediaScanIntent);
			} else {
				L.e("AdsMOGO SDK", "MOGORM storePicture filePath is null");
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "MOGORM storePicture err:Exception addPicture event: " + e.getMessage());
		} finally {
			// Closes the connection and the response stream on every path.
			httpclient.getConnectionManager().shutdown();
		}
	}
}
