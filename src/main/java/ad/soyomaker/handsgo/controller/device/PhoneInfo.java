/*
 * Carries a snapshot of telephony details and turns it into a JSON object. The snapshot covers
 * device and subscriber ids, network and SIM state, the serving cell and an optional location.
 * Fields are public and filled from outside, and toJson reads them as they stand at the time of
 * the call.
 */
package ad.soyomaker.handsgo.controller.device;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneInfo {
	// device
	/** device id */
	public String deviceId;

	// network
	/** network country iso */
	public String networkCountryIso;
	/** network operator */
	public String networkOperator;
	/** network type */
	public String networkType;

	// simcard
	public String simCountryIso;
	public String simOperator;
	public String simSerialNumber;
	public String simState;
	public String subscriberId;

	public String networkRoaming;

	public String cellType;

	public Location location;

	public String gsmCid;
	public String gsmLac;

	public String cdmaBaseStationId;
	public String cdmaBaseStationLatitude;
	public String cdmaBaseStationLongitude;
	public String cdmaNetworkId;
	public String cdmaSystemId;

	/**
	 * Protected, so outside this package only subclasses can build one. PhoneInfoManager creates
	 * it from within the same package.
	 */
	protected PhoneInfo() {
		super();
	}

	/**
	 * With org.json, putting a null value removes the key. Null fields are therefore left out of
	 * the result rather than written as null.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		JSONObject cellObject = null;
		JSONObject locationJson = null;

		try {
			jsonObject.put("device_id", deviceId);
			jsonObject.put("network_country_iso", networkCountryIso);
			jsonObject.put("network_operator", networkOperator);
			jsonObject.put("network_type", networkType);
			jsonObject.put("sim_country_iso", simCountryIso);
			jsonObject.put("sim_operator", simOperator);
			jsonObject.put("sim_serial_number", simSerialNumber);
			jsonObject.put("sim_state", simState);
			jsonObject.put("subscriber_id", subscriberId);
			jsonObject.put("is_network_roaming", networkRoaming);
			jsonObject.put("cell_type", cellType);

			// cell_location is always written. It holds GSM fields when cellType is "gsm" and CDMA
			// fields when it is "cdma". Any other value, including null, gives an empty object.
			cellObject = new JSONObject();
			if ("gsm".equals(cellType)) {
				cellObject.put("cid", gsmCid);
				cellObject.put("lac", gsmLac);
			} else if ("cdma".equals(cellType)) {
				cellObject.put("base_station_id", cdmaBaseStationId);
				cellObject.put("base_station_latitude",
						cdmaBaseStationLatitude);
				cellObject.put("base_station_longitude",
						cdmaBaseStationLongitude);
				cellObject.put("network_id", cdmaNetworkId);
				cellObject.put("system_id", cdmaSystemId);
			}

			jsonObject.put("cell_location", cellObject);

			// Added only when a Location was set. Float values such as accuracy and speed are
			// widened and stored through the double overload of put.
			if (location != null) {
				locationJson = new JSONObject();
				locationJson.put("accuracy", location.getAccuracy());
				locationJson.put("altitude", location.getAltitude());
				locationJson.put("bearing", location.getBearing());
				locationJson.put("extras", location.getExtras());
				locationJson.put("latitude", location.getLatitude());
				locationJson.put("longitude", location.getLongitude());
				locationJson.put("provider", location.getProvider());
				locationJson.put("speed", location.getSpeed());
				locationJson.put("time", location.getTime());

				jsonObject.put("location", locationJson);
			}
		} catch (JSONException e) {
			// The double overload of put throws for NaN or infinite values. The exception is only
			// printed, and the object built up to that point is returned, so keys after the
			// failing one are missing.
			e.printStackTrace();
		}

		return jsonObject;
	}

}
