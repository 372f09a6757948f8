/*
 * Wraps the static GlobalUtil.list so that every ActivityList instance reads and edits the same
 * list of activities.
 */
package dortazo.com;

import android.app.Activity;
import android.util.Log;

import com.video.h264.GlobalUtil;

import java.util.LinkedList;

public class ActivityList {
	public ActivityList(){
		// The shared list is created lazily by whichever instance comes first; later instances
		// reuse it.
		if(null == GlobalUtil.list){
			GlobalUtil.list = new LinkedList<Activity>();
		}
	}
	
	public void put(Activity activity, int actId){
		if(null == getActivity(activity)){
			GlobalUtil.list.add(activity);
			Log.e("ActivityList", "add Activity:" + activity.getComponentName());
		}
	}
	
	public void remove(Activity activity){
		GlobalUtil.list.remove(activity);
	}
	
	public LinkedList<Activity> get(){
		return GlobalUtil.list;
	}
	
	/**
	 * Matches by component name rather than identity, so a second instance of the same activity
	 * class counts as already present.
	 */
	public Activity getActivity(Activity activity){
		for(int i=0; i<GlobalUtil.list.size(); i++){
			if(GlobalUtil.list.get(i).getComponentName().equals(activity.getComponentName())){
				return GlobalUtil.list.get(i);
			}
		}
		return null;
	}
	

}
