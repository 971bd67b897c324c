package ad.soyomaker.handsgo.controller.adsmogoconfigsource;

import ad.soyomaker.handsgo.model.obj.Extra;
import ad.soyomaker.handsgo.model.obj.Ration;

import java.util.ArrayList;
import java.util.List;

/**
 * One config: its settings and its ad platforms in config order.
 */
public class HandsgoConfigData {

	private final Extra extra = new Extra();
	private List<Ration> rationList = new ArrayList<Ration>();

	/** The config's settings; never null. */
	public Extra getExtra() {
		return extra;
	}

	public List<Ration> getRationList() {
		return rationList;
	}

	public void setRationList(List<Ration> rationList) {
		this.rationList = rationList;
	}
}
