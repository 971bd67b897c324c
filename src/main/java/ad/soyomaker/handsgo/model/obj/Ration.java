package ad.soyomaker.handsgo.model.obj;

/**
 * One ad platform of a config: its name, platform type id and account key.
 */
public class Ration {
	public String name;
	public int type;
	public String key;
}
