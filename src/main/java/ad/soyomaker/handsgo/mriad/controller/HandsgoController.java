/*
 * Holds the web view and context that each rich-media controller works on, requires each
 * controller to say how it stops its listeners, and declares three Parcelable value types.
 */
package ad.soyomaker.handsgo.mriad.controller;

import ad.soyomaker.handsgo.mriad.view.HandsgoRMWebView;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the rich-media controllers that a HandsgoRMWebView's page calls.
 */
public abstract class HandsgoController {

	protected HandsgoRMWebView view;
	protected Context context;

	public HandsgoController(HandsgoRMWebView view, Context context) {
		this.view = view;
		this.context = context;
	}

	/** Stops every listener this controller started. */
	public abstract void stopAllListeners();

	/** A rectangle of the ad: position and size. */
	public static class Dimensions implements Parcelable {
		public static final Parcelable.Creator CREATOR = new DimensionsCreator();

		public int x;
		public int y;
		public int width;
		public int height;

		/**
		 * Reads the four ints in the same order writeToParcel writes them; changing either order
		 * alone would swap fields on the way through a Parcel.
		 */
		public Dimensions(Parcel parcel) {
			x = parcel.readInt();
			y = parcel.readInt();
			width = parcel.readInt();
			height = parcel.readInt();
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeInt(x);
			parcel.writeInt(y);
			parcel.writeInt(width);
			parcel.writeInt(height);
		}
	}

	/** The ad's expand properties. */
	public static class Properties implements Parcelable {
		public static final Parcelable.Creator CREATOR = new PropertiesCreator();

		/**
		 * Reads nothing, matching writeToParcel, which writes nothing; any field added here needs
		 * both sides changed together.
		 */
		public Properties(Parcel parcel) {
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel parcel, int flags) {
		}
	}

	/** The ad's player properties. */
	public static class PlayerProperties implements Parcelable {
		public static final Parcelable.Creator CREATOR = new PlayerPropertiesCreator();

		/**
		 * As with Properties, read and write are both empty and must stay in step.
		 */
		public PlayerProperties(Parcel parcel) {
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel parcel, int flags) {
		}
	}
}
