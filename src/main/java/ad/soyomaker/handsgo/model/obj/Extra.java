package ad.soyomaker.handsgo.model.obj;

/**
 * A config's settings: its timestamp, the stale time of a loaded ad in ms (insc) and the crash
 * report flag (cl).
 */
public class Extra {
	public String timestamp;
	public int insc;
	public boolean cl;
}
