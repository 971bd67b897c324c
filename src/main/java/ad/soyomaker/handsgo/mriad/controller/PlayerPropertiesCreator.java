/*
 * Lets Android rebuild HandsgoController.PlayerProperties objects from a Parcel and allocate typed
 * arrays of them.
 */
package ad.soyomaker.handsgo.mriad.controller;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerPropertiesCreator implements Parcelable.Creator {
	public final Object[] newArray(int i) {
		return new HandsgoController.PlayerProperties[i];
	}

	public final Object createFromParcel(Parcel parcel) {
		return new HandsgoController.PlayerProperties(parcel);
	}
}
