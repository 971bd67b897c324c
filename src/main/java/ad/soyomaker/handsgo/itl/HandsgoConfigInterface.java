/*
 * Defines what load tasks and the ad core can ask of a host ad object: its handler, scheduler,
 * weakly held activity and config center, plus callbacks for when config info is ready.
 * HandsgoInterstitial implements it and passes itself to its load task and core.
 */
package ad.soyomaker.handsgo.itl;

import ad.soyomaker.handsgo.controller.adsmogoconfigsource.HandsgoConfigCenter;
import ad.soyomaker.handsgo.util.TaskScheduler;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout.LayoutParams;

import java.lang.ref.WeakReference;

public interface HandsgoConfigInterface {
	public Handler getHandler() ;
	public TaskScheduler getScheduler() ;
	public WeakReference getActivityReference();
	public HandsgoConfigCenter getHandsgoConfigCenter();
	public void isSplashNotGetInfo();
	public void isReadyLoadAd() ;
	public void setCloseButtonVisibility(int visibility) ;
	public void addMogoView(ViewGroup rootViewGroup, LayoutParams layoutParams);
	public boolean isGetinfoRefresh();
	public boolean getDownloadIsShowDialog();
	public boolean getIsOtherSizes();
}
