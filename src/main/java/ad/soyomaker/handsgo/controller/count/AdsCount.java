/*
 * Holds the parameters of one ad-count report: device details, app and ad identifiers, third-party
 * impression and click lists, and server-to-server fields. The Context constructor fills the
 * device fields once, from GetUserInfo and the build model, and sets fixed SDK version values. The
 * other fields are set through setters. clone copies each field into an object built by the
 * no-argument constructor, but it shares the map and lists rather than copying them.
 */
package ad.soyomaker.handsgo.controller.count;

import ad.soyomaker.handsgo.util.GetUserInfo;

import android.content.Context;
import android.os.Build;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class AdsCount {
    private String s2sSid;
    private String s2sType;
    private String s2sKey;

    private String cn; // 所需要关注的国家地区
    private String lc; // 语言
    private int uv; // userversion 用户App发布版本号
    private String uuid; // uuid 保存的设备ID
    private String macid; // mac 网络地址ID
    private String dev; // device 手机型号
    private String vr; // SDK目前发布版本号
    private int version; // 版本号
    private List<String> impList;
    private List<String> clickList;

    private String thirdDomain; // thirdUrl 第三方域名。

    /**
     * Kept in insertion order. The getter hands it out typed as HashMap, which LinkedHashMap
     * extends, so callers can still change the entries.
     */
    private LinkedHashMap<String,String> nidAndType; // 渠道 ID 与类型
    /**
     * Set to 0 by the Context constructor. The empty constructor leaves it at the int default,
     * also 0.
     */
    private int bk; // back

    private String aid; // APP ID
    private int adtype; // 广告类型
    private String type;
    private String nid;
    private String actionTag;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public String getVr() {
        return vr;
    }

    public void setVr(String vr) {
        this.vr = vr;
    }

    public HashMap<String,String> getNidAndType() {
        return nidAndType;
    }

    public void setNidAndType(LinkedHashMap<String,String> nidAndType) {
        this.nidAndType = nidAndType;
    }

    public int getBk() {
        return bk;
    }

    public void setBk(int bk) {
        this.bk = bk;
    }

    public int getV() {
        return version;
    }

    public void setV(int v) {
        this.version = v;
    }

    public String getThirdDomain() {

		return thirdDomain;
	}

    public void setThirdDomain(String thirdUrl) {
		this.thirdDomain = thirdUrl;
	}

	public List<String> getImpList() {
		return impList;
	}

	public void setImpList(List<String> impList) {
		this.impList = impList;
	}

	public List<String> getClickList() {
		return clickList;
	}

	public void setClickList(List<String> clickList) {
		this.clickList = clickList;
	}

	public String getMacid() {
		return macid;
	}

	public void setMacid(String macid) {
		this.macid = macid;
	}

	public String getS2sSid() {
		return s2sSid;
	}

	public void setS2sSid(String s2sSid) {
		this.s2sSid = s2sSid;
	}

	public String getS2sType() {
		return s2sType;
	}

	public void setS2sType(String s2sType) {
		this.s2sType = s2sType;
	}

	public String getS2sKey() {
		return s2sKey;
	}

	public void setS2sKey(String s2sKey) {
		this.s2sKey = s2sKey;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getActionTag() {
		return actionTag;
	}

	public void setActionTag(String actionTag) {
		this.actionTag = actionTag;
	}

    /**
     * Reads the device id, the MAC-based id and the app version code through GetUserInfo, so the
     * context must be non-null. The model name is URL-encoded with the single-argument
     * URLEncoder.encode, which uses the platform default charset. For example, a space in the
     * model becomes "+".
     */
    public AdsCount(Context context) {
        this.nidAndType = new LinkedHashMap<String,String>();
        this.bk = 0;

        this.uuid = GetUserInfo.getDeviceID(context);
        macid = GetUserInfo.getIDByMAC(context);
        this.dev = URLEncoder.encode(Build.MODEL);
        this.uv = GetUserInfo.getVersionCode(context);
        this.vr = "1.5.2";
        this.version = 326;
    }

	/**
	 * Leaves every field at its Java default: null for strings, lists and the map, and 0 for the
	 * ints. clone uses this constructor and then sets each field.
	 */
	public AdsCount() {
		super();
	}

	/**
	 * Copies every field by reference. Strings are immutable, but nidAndType, impList and
	 * clickList are the same objects in both copies. Adding an entry to one copy's map or list
	 * therefore shows in the other.
	 */
	@Override
    public AdsCount clone() {
        AdsCount ac = new AdsCount();

        ac.setAdtype(getAdtype());
        ac.setAid(getAid());
        ac.setBk(getBk());
        ac.setCn(getCn());
        ac.setDev(getDev());
        ac.setLc(getLc());
        ac.setMacid(getMacid());
        ac.setNidAndType(nidAndType);
        ac.setUuid(getUuid());
        ac.setUv(getUv());
        ac.setV(getV());
        ac.setVr(getVr());
        
        ac.setS2sKey(this.s2sKey);
        ac.setS2sSid(this.s2sSid);
        ac.setS2sType(this.s2sType);
                
        ac.setThirdDomain(this.thirdDomain);
        ac.setImpList(this.impList);
        ac.setClickList(this.clickList);
        
        ac.setNid(this.nid);
        ac.setType(this.type);
        ac.setActionTag(this.actionTag);
        return ac;
    }
}
