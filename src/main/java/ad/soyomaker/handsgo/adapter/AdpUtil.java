package ad.soyomaker.handsgo.adapter;

import android.telephony.CellLocation;
import android.telephony.cdma.CdmaCellLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads cell facts for the phone info.
 */
public class AdpUtil {

	/**
	 * The base station id, latitude, longitude, network id and system id of a CDMA cell.
	 */
	public static Map<String, String> getCdmaCellInfo(CellLocation cellLocation) {
		CdmaCellLocation cdma = (CdmaCellLocation) cellLocation;
		Map<String, String> cell = new HashMap<String, String>();
		cell.put("baseStationId", String.valueOf(cdma.getBaseStationId()));
		cell.put("baseStationLatitude", String.valueOf(cdma.getBaseStationLatitude()));
		cell.put("baseStationLongitude", String.valueOf(cdma.getBaseStationLongitude()));
		cell.put("networkId", String.valueOf(cdma.getNetworkId()));
		cell.put("systemId", String.valueOf(cdma.getSystemId()));
		return cell;
	}
}
