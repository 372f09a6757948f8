/*
 * Shows a grid of nine video tiles, lets the user view one, four or nine of them, and sends the
 * user's buttons and gestures to the single focused tile. The focused tile is held in the static
 * mFocusVideoView, with its index in FoceId. The pan-tilt-zoom, record, snapshot, audio, talk and
 * channel actions all go through the focused tile. Stream requests first look the device up in
 * EyeDeviceManager to learn its version and channel total, then call EyeVideoView.requestSource.
 * init must run after inflation, because it creates the listeners, binds every child view and sets
 * the first focus, and most other methods dereference those fields. Each tile's record name,
 * channel and running flag are saved to a shared preferences editor.
 */
package dortazo.com;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.video.h264.GlobalUtil;
import com.video.h264.SqlHelper;

import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;

/**
 * Acts as the record dialog's callback (onRecordDialogButtonClick) and as the tiles' callback
 * (reAllPlay), so both kinds of event come back into this layout.
 */
public class EyePadView extends RelativeLayout implements RecordDialog.RecordDialogCallBack, EyeVideoView.EyeVideoCallBack{
	
	/**
	 * Implemented by the host. It receives help-button codes and the channel or all-channel
	 * choices made in the record dialog, and it supplies the SqlHelper the dialog reads its list
	 * from.
	 */
	public interface EyePadViewCallback
	{
		SourceIdent  getSettingIdent(byte chanIndex);
		void onPadViewButtonClick(int buttonId);
		void onChanPlay(String ip, int chanIndex);
		void onChanPlayAll(String ip);
		SqlHelper getSqlHelper();
	}
 
	/**
	 * Codes handed to the host through postOnButtonClick.
	 */
	public class ButtonId
	{
		public static final int ButtonHelp = 1;
		public static final int ButtonSetting2 = 2;
		public static final int ButtonDDns = 3;
	}
	
	/**
	 * Number of tiles, and the size of every per-tile array. Four-tile mode uses indices 0-3 and
	 * nine-tile mode uses all of them.
	 */
	public static final int EyeVideoViewTotal = 9;
	/**
	 * Static, so it is shared by every EyePadView instance. It is set only through
	 * setFocusVideoView, which also keeps FoceId and the tile backgrounds in step.
	 */
	private static EyeVideoView mFocusVideoView = null;
	
	/**
	 * 多窗口播放
	 */
	private EyeVideoView[] mVideoViewSet = null;
	/**
	 * Replaced by a new instance every time showRecordDialog runs.
	 */
	private RecordDialog mRecordDialog = null;
	private Button  stopOneButton;
	private Button  stopAllButtons;
	private Button  one2FourButton;
	private Button  nextChannelButton; 
	private Button  nextGrouprButton;
	private Button  audioButton;
	private Button  talkButton;
	private Button  channelConfiButton;
	private Button  channelConfiButtons;
	private Button  closeVideoButton;
	private Button  closeVideoButtons;
	private Button  btn_group_1;
	private Button  btn_group_2;
	private Button  btn_group_3;
	private Button  btn_group_4;
	private Button  btn_up;
	private Button  btn_down;
	private Button  btn_left;
	private Button  btn_right;
	private Button  btn_jujiao_add;
	private Button  btn_jujiao_sub;
	private Button  btn_focus_add;
	private Button  btn_focus_sub;
	private Button  btn_zoom_add;
	private Button  btn_zoom_sub;
	private Button  btn_ptzButton;
	private Button  btn_ptzButtons;
	private Button  btn_full2;
	private Button  luxiangButton;
	private Button  btn_capture2;
	private Button  btn_capture2s;
	private Button  Voise_button;
	private Button  Voise_buttons;
	private Button  helpButton;
	private Button  toFourButton;
	private Button  toNineButton;
	private Button  ZL_btn;
	private Button  ZL_btns;
	private Button  changeChannel_btns;
	private Button  changeChannel_btn;
	private Button  ycPtzButton;
	/**
	 * Per-tile recording markers, indexed like mVideoViewSet. A marker is shown when that tile
	 * starts saving video and hidden when saving ends.
	 */
	private TextView[]  luxiangImage= new TextView[EyeVideoViewTotal];
	/**
	 * Talk state of each tile, saved when it loses focus and reapplied by the socketFoce message
	 * when it regains focus.
	 */
	private boolean[] isTalk = new boolean[EyeVideoViewTotal];
	/**
	 * Audio state of each tile, saved and restored the same way as isTalk.
	 */
	private boolean[] isAudio = new boolean[EyeVideoViewTotal];
	/**
	 * Portrait panels. setButtonFoce shows at most one of them at a time.
	 */
	private RelativeLayout ptzLayout;
	private RelativeLayout ZLLayout;
	private RelativeLayout switchLayout;
	private RelativeLayout voiseLayout;
	private LinearLayout  ptzback;
	private LinearLayout  settLayout;
	private LinearLayout  settLayouts;
	/**
	 * Filled by getScreenSize as pixel counts scaled by density.
	 */
	private int mScreenWidth= 0;
	private int mScreenHeight= 0;
	private TextView  mText;
	
	
	/**
	 * Containers around each tile. Their visibility decides which tiles the current view mode
	 * shows, and their background marks the focused one.
	 */
	private RelativeLayout[] bodyLayout= new RelativeLayout[EyeVideoViewTotal];
	/**
	 * Rows of the grid. The third row is hidden only in four-tile mode.
	 */
	private LinearLayout[] hLayout= new LinearLayout[3];
	/*
	 * 视图模式定义
	 */
	private enum ViewMode {ViewSingle, ViewFour, ViewNine};
	
	/*
	 * 当前视图模式
	 */
	private ViewMode  mViewMode = ViewMode.ViewFour;
	/**
	 * Mode that restoreViewMode returns to. It differs from mViewMode only after changeViewMode
	 * was called with backup true.
	 */
	private ViewMode  mViewModeBackup = ViewMode.ViewFour;
	
	private EyePadViewCallback mListener = null;
	private UITouchHandler mUITouchHandler = null;
	/**
	 * Must be set by the caller before stopSourceFocus, which reads the stopped channel from it.
	 */
	SourceIdent m_Ident = null;
	
	public EyePadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Call order matters here. The two touch handlers must exist before initButton and initLayout
	 * register them, and initLayout must bind the panels and tiles before setButtonFoce and the
	 * orientation branch touch them. GlobalUtil.viewNumber 1 or 4 applies that layout. Any other
	 * value leaves mViewMode at its ViewFour default and applies no visibility pass.
	 */
	public void init(EyePadViewCallback listener)
	{
		mListener = listener;
		mUITouchHandler= new UITouchHandler();
		mViewTouchHandler= new ViewTouchHandler();
		mVideoViewSet = new EyeVideoView[EyeVideoViewTotal];
		//initButton
		initButton();
		//initLayout and set the focus one
		initLayout();
		// Opens the portrait pan-tilt panel, so that panel is the one shown at start.
		setButtonFoce( 1);
		


		// Portrait shows the text line, the portrait bottom bar and the pan-tilt panel. Landscape
		// shows the landscape bar with every panel closed, and its panels are then toggled by the
		// landscape buttons in upAction.
		if( getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT)
		{
		       // 竖屏
				Log.w("","portrait");
				mText.setVisibility( View.VISIBLE );
				settLayout.setVisibility( View.VISIBLE );
				settLayouts.setVisibility( View.GONE );
				
				ptzback.setVisibility( View.VISIBLE );
				ptzLayout.setVisibility( View.VISIBLE );
				ptzLayout.setBackgroundResource( R.drawable.ptzback );
				voiseLayout.setVisibility( View.GONE);
				switchLayout.setVisibility( View.GONE);
				ZLLayout.setVisibility( View.GONE );
		}else if( getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE)
		{
		       // 横屏
			Log.w("","landscape");
			mText.setVisibility( View.GONE);
			settLayout.setVisibility( View.GONE);
			settLayouts.setVisibility( View.VISIBLE);
			ptzback.setVisibility( View.GONE );
			
			ptzLayout.setVisibility( View.GONE );
			ZLLayout.setVisibility( View.GONE );
			voiseLayout.setVisibility( View.GONE);
			switchLayout.setVisibility( View.GONE);
		}
		
		
		//get screen info
		getScreenSize();
		//getSetting info
 		getInfo();
		//get singleView
		if(GlobalUtil.viewNumber== 1)
		{
			changeViewMode( ViewMode.ViewSingle, false);
		}else if(GlobalUtil.viewNumber== 4)
		{
			changeViewMode( ViewMode.ViewFour, false);
		}
		
	}
	/**
	 * Runs when the configuration changes while this view stays alive. It repeats init's
	 * orientation branch and resets the toggle-button images of the orientation being entered, so
	 * no stale highlight carries over.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		System.out.println("屏幕切换");
	        if( newConfig.orientation== Configuration.ORIENTATION_PORTRAIT)
	        {
	               // 竖屏
	        		Log.w("","portrait");
	        		mText.setVisibility( View.VISIBLE );
	        		settLayout.setVisibility( View.VISIBLE );
	        		settLayouts.setVisibility( View.GONE );
	        		ptzback.setVisibility( View.VISIBLE );
	        		changeChannel_btn.setBackgroundResource( R.drawable.btn_chuanges );
	        		ZL_btn.setBackgroundResource( R.drawable.btn_zl );
	        		Voise_buttons.setBackgroundResource( R.drawable.btn_dh_menu_sound_n );
	        		btn_ptzButton.setBackgroundResource( R.drawable.btn_linear_setting_h );
	        		
	        		ptzLayout.setVisibility( View.VISIBLE );
	        		ptzLayout.setBackgroundResource( R.drawable.ptzback );
	        		voiseLayout.setVisibility( View.GONE);
	        		switchLayout.setVisibility( View.GONE);
	        		ZLLayout.setVisibility( View.GONE);
	        }else if( newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE)
	        {
	               // 横屏
	        	Log.w("","landscape");
	           mText.setVisibility( View.GONE);
	           settLayout.setVisibility( View.GONE);
	           settLayouts.setVisibility( View.VISIBLE);
	           ptzback.setVisibility( View.GONE);
	           ptzLayout.setVisibility( View.GONE);
	           ZLLayout.setVisibility( View.GONE);
	           voiseLayout.setVisibility( View.GONE);
	           switchLayout.setVisibility( View.GONE);
	           
	           changeChannel_btns.setBackgroundResource( R.drawable.btn_chuanges );
	           ZL_btns.setBackgroundResource( R.drawable.btn_zl );
	           Voise_button.setBackgroundResource( R.drawable.btn_dh_menu_sound_n );
	           btn_ptzButtons.setBackgroundResource( R.drawable.linear_setting );
	           
	          
	        }

	}
	/**
	 * Does nothing while no listener is set.
	 */
	private void postOnButtonClick(int buttonId)
	{
		if(mListener != null)
			mListener.onPadViewButtonClick(buttonId);
	}
	
	/**
	 * Uses backup false, so afterwards the saved mode and the current mode are the same.
	 */
	private void restoreViewMode()
	{
		changeViewMode(mViewModeBackup, false);
	}
	
	private boolean  isViewModeSingle()
	{
		return (mViewMode == ViewMode.ViewSingle);
	}
	
	/**
	 * Gives the number of tiles the current mode shows. requestSourceAll uses it to cap how many
	 * channels it starts.
	 */
	private int getViewModeNumber(){
		int num= 0;
		switch(mViewMode)
		{
			case ViewSingle: num= 1;
				break;
			case ViewFour:num= 4;
				break;
			case ViewNine:num= 9;
				break;
		}
		return num;
	}
	
	/**
	 * Example: in ViewNine, the first toggle switches to ViewSingle and saves ViewNine. The next
	 * toggle restores ViewNine.
	 */
	private void toggleViewMode()
	{
		//if is single
		boolean   isSingle= isViewModeSingle();
		
		if(isSingle == false)	changeViewMode(ViewMode.ViewSingle, true);
		else restoreViewMode();
	}
	
	/**
	 * Cycles single to four, four to nine, and nine back to four. It never saves a mode to return
	 * to.
	 */
	private void switchViewMode()
	{
		boolean   isSingle= (mViewMode == ViewMode.ViewSingle);
		
		if(isSingle == true){
			changeViewMode(ViewMode.ViewFour, false);
		}else {
			if(mViewMode == ViewMode.ViewNine){
				changeViewMode(ViewMode.ViewFour, false);
			}
			else if(mViewMode == ViewMode.ViewFour){
				changeViewMode(ViewMode.ViewNine, false);
			}
		}
	}
	
	/**
	 * With backup true the previous mode is kept for restoreViewMode. With backup false the saved
	 * mode becomes the new one. Single mode keeps only the container holding the focused tile
	 * visible and leaves all three rows visible. Four mode shows containers 0-3 and hides the
	 * third row. Nine mode shows everything.
	 */
	private void changeViewMode(ViewMode mode, boolean backup)
	{
		//record old viewMode
		if(backup == true)	mViewModeBackup = mViewMode;
		else mViewModeBackup = mode;
		//change mode
		mViewMode = mode;
		//change all viewSet visibility
		if(mode == ViewMode.ViewSingle){
			// Compares by identity against the static focus, so exactly one container stays
			// visible as long as the focus is one of these tiles.
			for(int i= 0; i< mVideoViewSet.length; i++){
				if(mVideoViewSet[i] == mFocusVideoView){
					bodyLayout[i].setVisibility( View.VISIBLE);
				}else{
					bodyLayout[i].setVisibility( View.GONE);
				}
			}
			hLayout[0].setVisibility( View.VISIBLE);
			hLayout[1].setVisibility( View.VISIBLE);
			hLayout[2].setVisibility( View.VISIBLE);
		}else 
		if(mode == ViewMode.ViewFour){
			
			// Here i+4 runs over 4 to 8, which hides every container past the first four.
			for(int i= 0; i< 5; i++){
				bodyLayout[i+4].setVisibility( View.GONE);
			}
			for(int i= 0; i< 4; i++){
				bodyLayout[i].setVisibility( View.VISIBLE);
			}
			
			hLayout[0].setVisibility( View.VISIBLE);
			hLayout[1].setVisibility( View.VISIBLE);
			hLayout[2].setVisibility( View.GONE);
		}else 
		if(mode == ViewMode.ViewNine){
			
			for(int i= 0; i< EyeVideoViewTotal; i++){
				bodyLayout[i].setVisibility( View.VISIBLE);
			}
			
			hLayout[0].setVisibility( View.VISIBLE);
			hLayout[1].setVisibility( View.VISIBLE);
			hLayout[2].setVisibility( View.VISIBLE);
		}
	}
	
	
	/**
	 * Reads from the focused tile. Needs init to have set a focus.
	 */
	private boolean getAudio() 
	{
		return mFocusVideoView.getAudio();
	}
	
	/**
	 * Updates the button images as well as the tile. Turning audio on also sets the talk button
	 * back to its idle image, so the two are never both highlighted.
	 */
	private void setAudio(boolean audio) 
	{
		mFocusVideoView.setAudio(audio);
		if(audio){
			audioButton.setBackgroundResource(R.drawable.btn_voisesetting_h);
			talkButton.setBackgroundResource(R.drawable.connect_talk);
		}else {
			audioButton.setBackgroundResource(R.drawable.btn_voise);
		}
		return;
	}
	
	private boolean getTalk() 
	{
		return mFocusVideoView.getTalk();
	}
	
	/**
	 * Mirrors setAudio: turning talk on sets the audio button back to its idle image.
	 */
	private void setTalk(boolean talk) 
	{
		mFocusVideoView.setTalk(talk);
		if(talk){
			audioButton.setBackgroundResource(R.drawable.btn_voise);
			talkButton.setBackgroundResource(R.drawable.two_way_talk_h);
		}else {
			talkButton.setBackgroundResource(R.drawable.connect_talk);
		}
		return;
	}
 
	/**
	 * Sends a command only when the focused tile is running and getBitmap returns a frame.
	 * Otherwise the gesture or press is dropped.
	 */
	private void remoteControlStart(EyeRemoteCommand cmd)
	{
		if(mFocusVideoView.isRunning() && mFocusVideoView.getBitmap() != null)
			mFocusVideoView.remoteControlStart(cmd);
	}
	/**
	 * Uses the same running-and-frame guard as remoteControlStart. The gesture code calls it right
	 * after each start, so every gesture step sends one short command.
	 */
	private void touchControlStop()
	{
		if(mFocusVideoView.isRunning() && mFocusVideoView.getBitmap() != null)
			mFocusVideoView.touchControlStop();
	}
  
	private void setTextRun() {
		mFocusVideoView.setTextRun();
	}
	/**
	 * Ends the command a held button started. upAction calls it after handling the released view.
	 */
	private void remoteControlStop()
	{
		if(mFocusVideoView.isRunning() && mFocusVideoView.getBitmap() != null)
			mFocusVideoView.remoteControlStop();
	}
	
	/**
	 * Returns without requesting anything when ident is null or its record name is not in the
	 * device store. The device's version is copied into ident before the request. For version-1
	 * devices with OVSIMoreStream set, the channel is also added to the group of another tile
	 * among the first four that shows the same device. Finally the tile index, record name and
	 * channel are saved as running.
	 */
	public void requestSourceFocus(SourceIdent ident)
	{
		if (ident!=null){			
			EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
			deviceMgr.loadStoreAll();
			EyeDeviceInfo info = deviceMgr.getDeviceInfo(ident.getRecordName());
			if (info == null){
				return;
			}
			
			
			int Version=info.getVersion();
			ident.setVersion(Version);
			
			mFocusVideoView.requestSource(ident,  OWSP_StreamType.OWSP_STREAM_MAIN, OWSP_StreamDataType.OWSP_MIXED_DATA,  true, null,Version,false,this);
			if((Version==1)&&GlobalUtil.OVSIMoreStream){		//如果为ovsi以上设备，则发送组播包
				boolean send=false;					//是否发堵包
				for(int i=0;i<4;i++){							//判断是否原来存在这个流
					EyeVideoView videoView=mVideoViewSet[i];
					// Skips the focused tile itself and any tile without a frame. It matches only
					// tiles showing the same record name.
					if((videoView!=mFocusVideoView)&&(videoView.getBitmap()!=null&&(ident.getRecordName().equals(videoView.getIndet().getRecordName())))){	//判断是正在播放的同一设备
						if(ident.getChannelGroupIdex()!=videoView.getIndet().getChannelGroupIdex()){	
						// Copies the other tile's group and appends this channel's 1-based number.
						// Example: group {1,2} with chanIndex 2 gives {1,2,3}.
						byte []ChannelGroup=new byte[videoView.getIndet().getChannelGroupIdex().length+1];
						//把原有通道组复制过来，并在末尾加上新通道
						for(int j=0;j<ChannelGroup.length;j++){
							if(j==ChannelGroup.length-1){
								ChannelGroup[j]=(byte) (ident.getChanIndex()+1);
							}else{
								ChannelGroup[j]=videoView.getIndet().getChannelGroupIdex()[j];
								if(videoView.getIndet().getChannelGroupIdex()[j]==(ident.getChanIndex()+1)){
									// If the channel is already in the group, the method returns
									// at once. No add request is sent and setVideoRecord is
									// skipped.
									return;
								}
							}
						}
						videoView.setChannelGroup(ChannelGroup);
						// The send flag sends only one add request per call, through the first
						// matching tile. Later matching tiles just get the new group stored, and
						// the focused tile takes the same group.
						if(send==false){
							send=true;
							mFocusVideoView.setChannelGroup(ChannelGroup);
							videoView.requestAddChannelStream( ChannelGroup,  (byte)OWSP_StreamDataType.OWSP_MIXED_DATA );
							}
						}
					}
				}
			}
			setVideoRecord( FoceId,ident.getRecordName(), ident.getChanIndex() );
		}
	}
	/**
	 * Starts the stream on tile id with playback on (true). Unlike the single-argument form, it
	 * neither extends channel groups nor saves the tile state.
	 */
	public void requestSourceFocus(SourceIdent ident,int id)
	{
		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		deviceMgr.loadStoreAll();
		EyeDeviceInfo info = deviceMgr.getDeviceInfo(ident.getRecordName());
		int Version=info.getVersion();
		ident.setVersion(Version);
		mVideoViewSet[id].requestSource(ident, OWSP_StreamType.OWSP_STREAM_MAIN, OWSP_StreamDataType.OWSP_MIXED_DATA, true, null,Version,false,this);

	}
	/**
	 * Same as the two-argument form, but the caller picks time_run, and a device missing from the
	 * store is skipped without a request.
	 */
	public void requestSourceFocus(SourceIdent ident,int id,boolean time_run)
	{
		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		deviceMgr.loadStoreAll();
		EyeDeviceInfo info = deviceMgr.getDeviceInfo(ident.getRecordName());
		
		if (info!=null){			
			int Version=info.getVersion();
			ident.setVersion(Version);
			mVideoViewSet[id].requestSource(ident, OWSP_StreamType.OWSP_STREAM_MAIN, OWSP_StreamDataType.OWSP_MIXED_DATA, time_run, null,Version,false,this);
		}
	}
	
	/**
	 * allPlayCount is the number of tiles requestSourceAll started. allPlayIdent counts the
	 * reAllPlay callbacks since then.
	 */
	private int allPlayCount;
	private int allPlayIdent;
	/**
	 * Stops every tile first. For a network source, it starts one channel per tile: the first tile
	 * gets channel 0, the next channel 1, and so on, and all of them share one 1-based channel
	 * group. For any other source, only the focused tile is requested, with version 2 and no
	 * group.
	 */
	public void requestSourceAll(SourceIdent ident)
	{
		stopSourceAll();
		int viewNum = getViewModeNumber();
		if(viewNum > 0){
			boolean isNet = ident.isNet();
			//
			if(isNet== true){
				EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
				deviceMgr.loadStoreAll();
				EyeDeviceInfo info = deviceMgr.getDeviceInfo(ident.getRecordName());
				
				int Version=info.getVersion();
				ident.setVersion(Version);
				
				int chanTotal = info.getChanTotal();
				int viewCount = mVideoViewSet.length;
				viewCount = viewNum<viewCount?viewNum:viewCount;
				// Gives min(tiles shown by the mode, tile count, channel total when positive).
				// Example: ViewFour with chanTotal 2 gives 2 tiles and group {1,2}. ViewNine with
				// chanTotal 16 gives 9.
				viewCount = chanTotal>0&&chanTotal<viewCount?chanTotal:viewCount;
				byte[] channelGroup = new byte[viewCount];
				for(int i= 0; i< channelGroup.length; i++){
					channelGroup[i] = (byte)(i +1);
				}
				allPlayCount= viewCount;
				allPlayIdent= 0;
				for(int i= 0; i< viewCount; i++){
					EyeVideoView view = mVideoViewSet[i];
					SourceIdentNet viewIdent = SourceIdent.createSourceIdent((SourceIdentNet)ident, (byte)i);
					viewIdent.setChannelGroupIndex(channelGroup);
					view.requestSource(viewIdent, OWSP_StreamType.OWSP_STREAM_MAIN, OWSP_StreamDataType.OWSP_MIXED_DATA, true, channelGroup,Version,true,this);
				}
			}else{
				mFocusVideoView.requestSource(ident, OWSP_StreamType.OWSP_STREAM_MAIN, OWSP_StreamDataType.OWSP_MIXED_DATA, true, null,2,false,this);
			}
		}
	}

	/**
	 * Reads the channel to stop from m_Ident, so the caller must set it first, as the close button
	 * does. For version-1 multi-stream devices, the channel is removed from the shared group
	 * before the stream stops. Any recording is ended, talk is turned off and the button images
	 * are reset before stopSource.
	 */
	public void stopSourceFocus()
	{
		if(m_Ident.getVersion()==1&&GlobalUtil.OVSIMoreStream ){
			boolean delete=false;					//是否发堵包
			for(int i=0;i<4;i++){							//判断是否原来存在这个流
				EyeVideoView videoView=mVideoViewSet[i];
				// The == compares array identity. Only tiles whose ident returns the same group
				// object as m_Ident match, and this can include the focused tile itself.
				if((videoView.getBitmap()!=null&&(m_Ident.getRecordName().equals(videoView.getIndet().getRecordName())))
					&&((m_Ident.getChannelGroupIdex()==videoView.getIndet().getChannelGroupIdex()))){	//判断是正在播放的同一设备

					if(videoView.getIndet().getChannelGroupIdex()!=null){
						boolean deleted=false;
						for(int j=0;j<videoView.getIndet().getChannelGroupIdex().length;j++){//包里是否存在要停掉的包
								if(videoView.getIndet().getChannelGroupIdex()[j]==m_Ident.getChanIndex()+1){
									deleted=true;
									break;
								}
						}
						if(deleted){															//存在包
							// Builds a group one shorter without this channel's 1-based number.
							// Example: {1,2,3} with chanIndex 1 gives {1,3}.
							byte []ChannelGroup=new byte[videoView.getIndet().getChannelGroupIdex().length-1];
							int pos=0;
							for(int j=0;j<videoView.getIndet().getChannelGroupIdex().length;j++){
									if(videoView.getIndet().getChannelGroupIdex()[j]!=m_Ident.getChanIndex()+1){
										ChannelGroup[pos]=videoView.getIndet().getChannelGroupIdex()[j];
										pos++;
									}
							}
							videoView.setChannelGroup(ChannelGroup);
							// Like the add path, the delete flag sends only one stop request per
							// call. The same index is passed for video and audio, and the focused
							// tile's group is cleared.
							if(delete==false){
								delete=true;
								mFocusVideoView.setChannelGroup(null);
								videoView.requestStopChannelStream( m_Ident.getChanIndex(),  m_Ident.getChanIndex() );
								}
							}

						}
					}
				

			}
		}
		
		// The recording is closed before stopSource, so the saved file is ended while the stream
		// is still up.
		if(mFocusVideoView.isSavingVideo())
		{
			mFocusVideoView.saveVideoEnd();
			luxiangImage[FoceId].setVisibility( View.GONE);
			
		}
		setTalk(false);
		audioButton.setBackgroundResource(R.drawable.btn_voise);
		talkButton.setBackgroundResource(R.drawable.connect_talk);
		mFocusVideoView.stopSource();
	}

	/**
	 * Covers every tile, whatever the view mode, and ends each tile's recording and hides its
	 * marker before stopping it.
	 */
	public void stopSourceAll()
	{
		int count = mVideoViewSet.length;
		for(int i= 0; i< count; i++){
			if(mVideoViewSet[i].isSavingVideo())
			{
				mVideoViewSet[i].saveVideoEnd();
				luxiangImage[i].setVisibility( View.GONE); 
			}
			mVideoViewSet[i].stopSource();
		}
	}
	
	/**
	 * The group buttons pass indices 0-3 with inGroup true. The next-channel button passes the
	 * current index plus one with inGroup false.
	 */
	public void requestChanSwitchFocus(byte channel, boolean inGroup){
		mFocusVideoView.requestChanSwitch(channel, inGroup, OWSP_StreamType.OWSP_STREAM_MAIN, OWSP_StreamDataType.OWSP_MIXED_DATA);
	}

	/**
	 * Channels are handled in groups of four. If another group starts past the focused tile's
	 * group, the switch goes to it; otherwise it goes back to the first group. Example: total 8,
	 * group 1: 8<8 is false, so src {5..8} goes to dst {1..4}. One request on the focused tile
	 * switches the whole set. Tiles 0-3 then get new local idents, group numbers and running flags
	 * without requestSource calls of their own.
	 */
	public void requestChannelGroupSwitch(){
		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		deviceMgr.loadStoreAll();
		EyeDeviceInfo info = deviceMgr.getDeviceInfo(mFocusVideoView.getIndet().getRecordName());
		int totalChannel =info.getChanTotal();
		int group= mFocusVideoView.getGroup();
		byte[] srcchannelGroup,dstchannelGroup;
		
		if((group+1)*4<totalChannel){    //假如大于一群，全部切换到后一群
			srcchannelGroup = new byte[4];
			dstchannelGroup = new byte[4];
			for(int i= 0; i< 4; i++){
				// Example for group 0: src {1,2,3,4}, dst {5,6,7,8}.
				srcchannelGroup[i] = (byte)(i+1+group*4);//chanIndex in group
				dstchannelGroup[i] = (byte)(srcchannelGroup[i]+4);//chanIndex in group
			}
			mFocusVideoView.requestChanGroupSwitch( srcchannelGroup, dstchannelGroup);

			// Tile i gets the focused ident copied with channel index i, the new group and
			// group+1.
			for(int i= 0; i< 4; i++){
				EyeVideoView view = mVideoViewSet[i];
				SourceIdentNet viewIdent = SourceIdent.createSourceIdent((SourceIdentNet)mFocusVideoView.getIndet(), (byte)i);
				viewIdent.setChannelGroupIndex(dstchannelGroup);
				view.setIndet(viewIdent);
				view.setGroup(group+1);
				view.setRunning(true);
			}
		}else{      //否则全部切换回第一群
			srcchannelGroup = new byte[4];
			dstchannelGroup = new byte[4];
			for(int i= 0; i< 4; i++){
				srcchannelGroup[i] = (byte)(i+1+group*4);//chanIndex in group
				dstchannelGroup[i] = (byte)(i+1);//chanIndex in group
			}
			mFocusVideoView.requestChanGroupSwitch( srcchannelGroup, dstchannelGroup);

			for(int i= 0; i< 4; i++){
				EyeVideoView view = mVideoViewSet[i];
				SourceIdentNet viewIdent = SourceIdent.createSourceIdent((SourceIdentNet)mFocusVideoView.getIndet(), (byte)i);
				viewIdent.setChannelGroupIndex(dstchannelGroup);
				view.setIndet(viewIdent);
				view.setGroup(0);
				view.setRunning(true);
			}
		}
	}
	
	/**
	 * Acts only for version-1 devices with OVSIMoreStream set, and only while the focused tile has
	 * a frame.
	 */
	public void nextGroup(){			
		//加上分组判断
		if(GlobalUtil.OVSIMoreStream){
			if(mFocusVideoView.getVersion()==1){
				if(mFocusVideoView.getBitmap()!=null)
				requestChannelGroupSwitch();
			}
		}
	}
	
	/**
	 * @param addChannel
	 * @param dataType
	 */
	public void addChannelStream( byte[] addChannel,  byte dataType){
		mFocusVideoView.requestAddChannelStream(addChannel, dataType);
	}
	
	
	/**
	 * @param videoChannel
	 * @param audioChannel
	 */
	public void stopChannelStream(byte videoChannel, byte audioChannel){
		mFocusVideoView.requestStopChannelStream( videoChannel,  audioChannel );
	}
	private ViewTouchHandler  mViewTouchHandler = null;
	/**
	 * Attached to every tile. In multi-tile modes it only handles taps: tapping the focused
	 * running tile toggles single view, tapping the focused idle tile opens the record dialog, and
	 * tapping any other tile moves the focus there. In single mode, one-finger drags become
	 * direction commands and two-finger pinches become zoom commands.
	 */
	private class  ViewTouchHandler implements OnTouchListener
	{
		
		/**
		 * X at the last step point (start) and at the current move (end). startY and endY are the
		 * same for Y.
		 */
		public int  start= 0;
		public int  end= 0;
		public int  startY= 0;
		public int  endY= 0;
		public int  pointerCount= 0;
		/**
		 * Gap between the first two pointers at the last zoom step. A pinch is measured against
		 * it.
		 */
		public double  lastDistance= 0;
		public double  distance= 0;
		public boolean   maybeTap= true;
		/**
		 * Distance each axis must move before a direction step fires. It is 0 at touch-down and 20
		 * after the first step.
		 */
		public int  moveStep= 0;
		/**
		 * Extra distance needed for the next zoom out (sub) or zoom in (add). Each grows by 10 per
		 * step in its own direction and is reset by a step the other way.
		 */
		public int sub= 0;
		public int add= 0;
		boolean pinching=false;
		boolean panning=false;

		/**
		 * Always returns true. This consumes the touch so the tile keeps receiving MOVE and UP
		 * events after DOWN.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			//如果在画面模式为单一模式，则所有操作均在和单步控制有关，否则都当作视频播放控制有关
			boolean   isSingle= isViewModeSingle();
			if(isSingle == false)
			{
				// getAction is not masked, so secondary-pointer events that carry a pointer index
				// match no case here.
				switch( event.getAction() )
		        {
		           case MotionEvent.ACTION_UP:
		           {
		        	   	if(v== mFocusVideoView) //!!!最重要处，判定多窗口状态	
		        	   	{
			        	   	boolean isRunning = mFocusVideoView.isRunning();
							if(isRunning ){
								toggleViewMode();
								viewHandler.sendEmptyMessage(changeView); //将画面设置文字显示出来
							}else{
			        	   		showRecordDialog(); //单击事件，弹出设置框-->选择provider
							}

		        	   	} else {
		        	   		setFocusVideoView((EyeVideoView) v); 
		        	   	}
		           }
		        }
			}else{
				//singleView, should see all pointer
				pointerCount= event.getPointerCount();
				switch( event.getAction() )
		        {
				   case MotionEvent.ACTION_DOWN:
		          {
					   // The pinching/panning locks clear on each new touch. Whichever gesture
					   // starts first (pan or pinch) owns the touch until the next down event.
					   pinching=false;
					   panning=false;
			          if(pointerCount== 1)
			          {
			        	  start= (int) event.getX();
			        	  startY= (int) event.getY();
			        	  // maybeTap stays true only while the touch may still be a tap. Any pan or
			        	  // pinch clears it.
			        	  maybeTap= true;
			          }else if(pointerCount> 1)
			          {
			        	  // Straight-line distance between pointers 0 and 1. It is the start point
			        	  // for pinch steps.
			        	  lastDistance= Math.sqrt( Math.pow( event.getX( 0)- event.getX(1),2)+ Math.pow( event.getY( 0)- event.getY(1),2));
			        	  maybeTap= false;
			          }
			          // moveStep 0 lets the first move beyond the dead zone fire at once; after that
			          // it is 20.
			          moveStep= 0;
			          // Clears the zoom hysteresis so a new pinch starts with no extra threshold.
			          sub= 0;
			          add= 0;
		          }
		          break;
		           case MotionEvent.ACTION_UP:
		           {
		        	 
		        		   	// Counts as a tap only if no pan or pinch happened and one pointer is
		        		   	// down at release. The tap then acts just as it does in multi-tile
		        		   	// mode.
		        		   	if(maybeTap== true && pointerCount== 1)
		        		   	{
		        		   		maybeTap= false;
				        	   	if(v== mFocusVideoView) //!!!最重要处，判定多窗口状态	
				        	   	{
					        	   	boolean isRunning = mFocusVideoView.isRunning();
									if(isRunning ){
										toggleViewMode();
										viewHandler.sendEmptyMessage(changeView); //将画面设置文字显示出来
									}else{
					        	   		showRecordDialog(); //单击事件，弹出设置框-->选择provider
									}
				
				        	   	} else {
				        	   		setFocusVideoView((EyeVideoView) v);
				        	   	}
		        		   	}
		        	   	// Runs on every release in single mode, tap or not.
		        	   	setTextRun(); //设置该路视频show text
		           }
		           break;
		           case MotionEvent.ACTION_MOVE:
		           {
		        	   // While the focused tile is not running, moves are ignored and maybeTap
		        	   // keeps its value.
		        	   boolean isRunning = mFocusVideoView.isRunning(); 
						if(isRunning ){
					          if(pointerCount== 1 && pinching==false)
					          {
					        	  panning=true;
					        	  end= (int) event.getX();
					        	  endY= (int) event.getY();
					        	  int x= end- start;
					        	  int y= endY- startY;
					        	  System.out.println("x"+x);
					        	  System.out.println("y"+y);
					        	  // Dead zone: moves within 9 pixels on both axes send nothing and
					        	  // leave the touch a possible tap.
					        	  if(x< 10 && x> -10 && y< 10 && y> -10)
					        	  {
					        		  break;
					        	  }
					        	  maybeTap= false;
					        	  // Diagonal cases pick the axis that moved further. Example with
					        	  // moveStep 0: x=15, y=12 passes here and gives DirectRight. x=0,
					        	  // y=-12 fails here, passes the next test and gives DirectUp
					        	  // since 0 > -12.
					        	  if(x>= moveStep && y>= moveStep)
					        	  {
					        		  if(x>= y)  remoteControlStart(EyeRemoteCommand.DirectRight);
					        		  else remoteControlStart(EyeRemoteCommand.DirectDown);
					        		  touchControlStop();
					        		  moveStep= 20;
					        		  // Moves the origin to the current point, so the next step is
					        		  // measured from here and fires only after another 20 pixels.
					        		  start= end;  startY= endY;
					        		  break;
					        	  }
					        	  if(x<= -moveStep && y<= -moveStep)
					        	  {
					        		  if(x<= y)   remoteControlStart(EyeRemoteCommand.DirectLeft); 
					        		  else remoteControlStart(EyeRemoteCommand.DirectUp);
					        		  touchControlStop();
					        		  moveStep= 20;
					        		  start= end;  startY= endY;
					        		  break;
					        	  }
					        	  // Mixed signs: right with up, then left with down. The larger
					        	  // magnitude decides.
					        	  if(x>= moveStep && y<= -moveStep)
					        	  {
					        		  if(x>= -y)  remoteControlStart(EyeRemoteCommand.DirectRight);
					        		  else  remoteControlStart(EyeRemoteCommand.DirectUp);
					        		  touchControlStop();
					        		  moveStep= 20;
					        		  start= end;  startY= endY;
					        		  break;
					        	  }
					        	  if(x<= -moveStep && y>= moveStep)
					        	  {
					        		  if((-x)> y) remoteControlStart(EyeRemoteCommand.DirectLeft); 
					        		  else  remoteControlStart(EyeRemoteCommand.DirectDown);
					        		  touchControlStop();
					        		  moveStep= 20;
					        		  start= end;  startY= endY;
					        		  break;
					        	  }
					        	  // Reached only after the first step, when one axis passed 20 and
					        	  // the other stayed within 19. Example: x=25, y=5 gives
					        	  // DirectRight.
					        	  if(x>= moveStep)
					        	  {
					        		  remoteControlStart(EyeRemoteCommand.DirectRight);
					        		  touchControlStop();
					        		  moveStep= 20;
					        		  start= end;  startY= endY;
					        		  break;
					        	  }
					        	  if(x<= -moveStep)
					        	  {
					        		  remoteControlStart(EyeRemoteCommand.DirectLeft);
					        		  touchControlStop();
					        		  moveStep= 20;
					        		  start= end;  startY= endY;
					        		  break;
					        	  }
					        	  if(y>= moveStep)
					        	  {
					        		  remoteControlStart(EyeRemoteCommand.DirectDown);
					        		  touchControlStop();
					        		  moveStep= 20;
					        		  start= end;  startY= endY;
					        		  break;
					        	  }
					        	  if(y<= -moveStep)
					        	  {
					        		  remoteControlStart(EyeRemoteCommand.DirectUp);
					        		  touchControlStop();
					        		  moveStep= 20;
					        		  start= end;  startY= endY;
					        		  break;
					        	  }
					          }
					          else if(pointerCount> 1   && panning==false)
					          {
					        	  // Taking the pinch lock keeps any later single-finger moves in
					        	  // this touch from panning.
					        	  pinching=true;
					        	  maybeTap= false;
					        	  distance= Math.sqrt( Math.pow( event.getX( 0)- event.getX(1),2)+ Math.pow( event.getY( 0)- event.getY(1),2));
					        	  // add grows by 10 per zoom-in. Example: lastDistance 100 and add 0; a
					        	  // distance of 101 zooms in, then the next zoom-in needs more
					        	  // than 111.
					        	  if(distance> lastDistance+add)
					        	  {
					        		  remoteControlStart(EyeRemoteCommand.ZoomIn);
					        		  touchControlStop();
				        			  lastDistance= distance;
				        			  add= add+ 10;
				        			  sub= 0;
				        		  }
					        	  else if(distance< lastDistance+ sub)
					        	  {
					        		  remoteControlStart(EyeRemoteCommand.ZoomOut);
				        			  touchControlStop();
				        			  lastDistance= distance;
				        			  sub= sub+10;
				        			  add= 0;
					        	  }
					          }
						}
				          break;
		           }
		        }

			}
			return true;
	}
	};
	
	
	
	
	
	/**
	 * Takes clicks for the help button and the panel layouts, and raw touches for every other
	 * button. On touch-down, pan-tilt commands start and group switches and snapshots run at once.
	 * On release, toggles and other actions run, then any held command stops.
	 */
	private class UITouchHandler implements OnClickListener, OnTouchListener  
	{	
		@Override
		public void onClick(View v)
		{
			// Clicks from the panel layouts registered in initLayout match no branch here and do
			// nothing.
			if(v== ptzback){
				System.out.println("空图层");
			}else
			if(v== helpButton)  postOnButtonClick(ButtonId.ButtonHelp);
			else if(v== helpButton)  postOnButtonClick(ButtonId.ButtonDDns);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()) 
			{
			case MotionEvent.ACTION_DOWN:
				downAction(v);
				break;
			case MotionEvent.ACTION_UP:
				upAction(v);
				break;
			}
			return false;
		}
		
		/**
		 * Pan-tilt buttons only choose cmd here. The command is sent at the end and runs until
		 * upAction calls remoteControlStop.
		 */
		private void downAction(View v){
			EyeRemoteCommand cmd= EyeRemoteCommand.Unknown;
			//通道切换
			if(v== btn_group_1)                     // little icon onclick 
			{
				requestChanSwitchFocus((byte) 0,true);
			}else if(v== btn_group_2)
			{
				requestChanSwitchFocus((byte) 1,true);
			}else if(v== btn_group_3)
			{
				requestChanSwitchFocus((byte) 2,true);
			}else if(v== btn_group_4)
			{
				requestChanSwitchFocus((byte) 3,true);
			}
			//云台控制
			else if(v== btn_up)
			{
				Log.w("", "上");
				cmd= EyeRemoteCommand.DirectUp;
			}
			else if(v== btn_down)
			{
				Log.w("", "下");
				cmd= EyeRemoteCommand.DirectDown;
			}
			else if(v== btn_left)
			{
				Log.w("", "左");
				cmd= EyeRemoteCommand.DirectLeft;
			}
			else if(v== btn_right)
			{
				Log.w("", "右");
				cmd= EyeRemoteCommand.DirectRight;
			}
			else if(v== btn_jujiao_add)
			{
				Log.i("", "光圈缩小");
				cmd= EyeRemoteCommand.ApertureInc;
			}else if(v== btn_jujiao_sub)
			{
				Log.i("", "光圈放大");
				cmd= EyeRemoteCommand.ApertureDec;
			}
			else if(v== btn_focus_add)
			{
				Log.i("", "聚焦+"); 
				cmd= EyeRemoteCommand.FocusInc;
			}else if(v== btn_focus_sub)
			{
				Log.i("", "聚焦-"); 
				cmd= EyeRemoteCommand.FocusDec;
			}
			else if(v== btn_zoom_add)
			{
				Log.i("", "放大");
				cmd= EyeRemoteCommand.ZoomIn;
			}else if(v== btn_zoom_sub)
			{
				Log.i("", "缩小");
				cmd= EyeRemoteCommand.ZoomOut;
			}else if(v== btn_full2)
			{
				toggleViewMode();
				viewHandler.sendEmptyMessage(changeView);
			}else if(v== btn_capture2 && mFocusVideoView.getBitmap() != null)
			{
				boolean      exist = detectSDCard();
				if(exist == true)
				{
					mFocusVideoView.saveImage();
				}return;
			}else if(v== btn_capture2 && mFocusVideoView.getBitmap() != null)
			{
				boolean      exist = detectSDCard();
				if(exist == false) return;
				mFocusVideoView.saveImage();
			}
			// Unknown means a non-command button was handled above, so nothing is sent.
			if(cmd != EyeRemoteCommand.Unknown)
				remoteControlStart(cmd);
		}	
		/**
		 * Most paths end at remoteControlStop, which ends a command started on touch-down. The
		 * early returns in the channel-config, next-group, next-channel, audio and talk branches
		 * skip it.
		 */
		private void upAction(View v){
			// Capture is handled on touch-down. This empty branch keeps capture buttons out of the
			// branches below.
			if( v== btn_capture2 || v== btn_capture2s)
			{
			}else
			if(v== luxiangButton)
			{   
				Log.i("videoButton", "Touch");
				boolean     exist = detectSDCard();
				if(exist == true)
				{
					try 
					{
						boolean isRunning = mFocusVideoView.isRunning();
						if(isRunning== true )
						{
							if( !mFocusVideoView.isSavingVideo() && mFocusVideoView.getBitmap() != null)
							{   
								mFocusVideoView.saveVideoBegin();
								luxiangImage[FoceId].setVisibility( View.VISIBLE);
								luxiangButton.setBackgroundResource(R.drawable.record_button_h);
							}
							else 
								if( mFocusVideoView.isSavingVideo() )
							{   
									mFocusVideoView.saveVideoEnd();
									luxiangImage[FoceId].setVisibility( View.GONE);   
									luxiangButton.setBackgroundResource(R.drawable.recording_button);
							}
						}
					}catch(Exception e){e.printStackTrace();}		
				}
				
			}
			else if(v== closeVideoButton || v== closeVideoButtons)
			{   
				boolean isRunning = mFocusVideoView.isRunning();
				if(isRunning ){
				
					closeVideoButton.setBackgroundResource(R.drawable.btn_close_video);
					closeVideoButtons.setBackgroundResource(R.drawable.btn_close_video);
					luxiangImage[FoceId].setVisibility( View.GONE);
					luxiangButton.setBackgroundResource(R.drawable.btn_record_button);
					Log.e("close", "video");
					m_Ident= mFocusVideoView.getIndet();				
					stopSourceFocus();
					
					mFocusVideoView.setIndet( m_Ident );
					setVideoRecord( FoceId,false);
		    		
				}else{
					Log.e("rePlay", "video");
					requestSourceFocus(mFocusVideoView.getIndet());					
					setVideoRecord( FoceId,true);
				}
			}
			else if( v== one2FourButton)
			{   
				toggleViewMode();
				viewHandler.sendEmptyMessage(changeView);
			}
			else if( v== nextChannelButton){
				Log.i("next", "channel");
				SourceIdent     ident = mFocusVideoView.getIndet();
				if(ident == null) return;
				byte channel = ((SourceIdentNet)ident).getChanIndex(); 
				int  channelId= channel+1;   
				requestChanSwitchFocus((byte)channelId, false);
			}else
			if( v== nextGrouprButton)
			{
     			Log.i("next", "nextGroup");
				nextGroup();
				return;
			}
			else 
			if(v== audioButton )
			{    
				Log.i("audio", "audio");
				boolean isRunning = mFocusVideoView.isRunning();
				if(isRunning== false || mFocusVideoView.getBitmap() == null) return;
				if(mFocusVideoView.getVersion()==2) return;
				if(getAudio() == false)
				{
					setAudio(true);
				} else if(getAudio()== true && getTalk()== true){
					setAudio(true);
				} else if(getAudio()== true && getTalk()== false){
					setAudio(false);
				}
				else setAudio( !getAudio()  );
			
			}else
			if( v== talkButton )
			{   
				Log.i("talk", "talk");
				boolean isRunning = mFocusVideoView.isRunning();
				if(isRunning== false || mFocusVideoView.getBitmap() == null) return;
				if(mFocusVideoView.getVersion()==2) return;
				setTalk(!getTalk());
			}
			else if(v== btn_ptzButton)
			{
				setButtonFoce(1);
			}else if(v== ZL_btn)
			{
				setButtonFoce(3);
			}
			else if(v== ZL_btns)
			{int visi=ZLLayout.getVisibility();
			allNoFoces();
			ptzLayout.setVisibility( View.GONE );
			voiseLayout.setVisibility( View.GONE);
			switchLayout.setVisibility( View.GONE);
			// A second press on the same landscape button hides its panel.
			// Only one panel shows at a time.
			if(visi==View.VISIBLE){
				ZLLayout.setVisibility( View.GONE);
				ZL_btns.setBackgroundResource(R.drawable.btn_zl);
			}else{
				ZLLayout.setVisibility( View.VISIBLE);
				ZLLayout.setBackgroundDrawable(null);
				ZL_btns.setBackgroundResource( R.drawable.mdown_h );
			}
			}else if(v== btn_ptzButtons)
			{
				int visi=ptzLayout.getVisibility();
				allNoFoces( );
				ZLLayout.setVisibility( View.GONE );
				voiseLayout.setVisibility( View.GONE );
				switchLayout.setVisibility( View.GONE);
				if(visi==View.VISIBLE){
					ptzLayout.setVisibility( View.GONE);
					btn_ptzButtons.setBackgroundResource(R.drawable.linear_setting);
				}else{
					ptzLayout.setVisibility( View.VISIBLE);
					ptzLayout.setBackgroundDrawable(null);
					btn_ptzButtons.setBackgroundResource( R.drawable.btn_linear_setting_h );
				}
			}else if(v== stopOneButton)
			{
				setButtonFoce(2);
			}else if(v== Voise_buttons)
			{
				setButtonFoce(2);
			}
			else if(v== Voise_button)
			{
				allNoFoces();
				System.out.println("get there 1");
				ZLLayout.setVisibility( View.GONE );
				switchLayout.setVisibility( View.GONE);
				ptzLayout.setVisibility( View.GONE);
				int visi=voiseLayout.getVisibility();
				if(visi==View.VISIBLE){
					voiseLayout.setVisibility( View.GONE );
					Voise_button.setBackgroundResource(R.drawable.btn_dh_menu_sound_n);
				}else{
					voiseLayout.setVisibility( View.VISIBLE );
					voiseLayout.setBackgroundDrawable(null);
					Voise_button.setBackgroundResource(R.drawable.dh_menu_sound_focuse);
				}
			}else if(v== changeChannel_btn)
			{
				setButtonFoce(4);
			}else if(v== changeChannel_btns)
			{
				allNoFoces();
				System.out.println("get there 2");
				voiseLayout.setVisibility( View.GONE );
				ptzLayout.setVisibility( View.GONE);
				ZLLayout.setVisibility( View.GONE );
				int visi=switchLayout.getVisibility();
				if(visi==View.VISIBLE){
					switchLayout.setVisibility( View.GONE);
					changeChannel_btns.setBackgroundResource(R.drawable.btn_chuanges);
				}else{
					switchLayout.setVisibility( View.VISIBLE);
					switchLayout.setBackgroundDrawable(null);
					changeChannel_btns.setBackgroundResource( R.drawable.btn_chuange_h );
				}
			} else if(  v== channelConfiButtons ||  v== channelConfiButton)
			{
				System.out.println("on click");
				SourceIdent     ident = mFocusVideoView.getIndet();
				if(ident == null) return;
				String   title = ident.getTitle();
				int index= ((SourceIdentNet)ident).getChanIndex();
				Intent channelsetting= new Intent( getContext().getApplicationContext(), ConfigActivity.class);
				channelsetting.putExtra( "RecordName", title);
				channelsetting.putExtra( "ChanIndex", index );
				channelsetting.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
				getContext().getApplicationContext().startActivity(channelsetting);
			}
			else if( v== ycPtzButton)
			{System.out.println("get there last");
				int visi=ptzLayout.getVisibility();
				if(visi==View.VISIBLE){
					ptzLayout.setVisibility( View.GONE);
				}else{
					ptzLayout.setVisibility( View.VISIBLE);
				}
			}
			remoteControlStop();
		}
	}
	

	
	
	
	 /**
	  * Message codes for viewHandler. setFocusVideoView posts socketFoce, and the single-view
	  * toggles post changeView.
	  */
	 final int socketSucc= 1; final int socketErr= 2; final int socketFoce= 3; final int changeView= 5;
	 /**
	  * The default Handler constructor binds it to the looper of the thread that builds this view,
	  * so every button update below runs on that thread.
	  */
	 Handler viewHandler= new Handler()
	{
		@Override 
		public void handleMessage( Message msg )
		{
	         super.handleMessage( msg );
	         switch( msg.what )
	         {
	           // Refreshes the buttons for the newly focused tile. A remembered talk state wins:
	           // if it was on, talk is restored and audio is not. Otherwise remembered audio is
	           // restored, or both buttons are set idle.
	           case socketFoce:
	        	 if(mFocusVideoView.isRunning()){
	        		 setButtonBackground(closeVideoButton, R.drawable.play_btn);
		        	   setButtonBackground(closeVideoButtons, R.drawable.play_btn);
	        		   if(mFocusVideoView.isSavingVideo())
	        		   {
			        	   setButtonBackground(luxiangButton, R.drawable.record_button_h);
	        		   }else{
	        			   setButtonBackground(luxiangButton, R.drawable.recording_button);
	        		   }
	        		   if(isTalk[FoceId]){
	        			   	setTalk(true);
	        			   	break ;
	        		   }
	        		   if(isAudio[FoceId]){
	        			   setAudio(true);
	        			   break ;
	        		   }
	        		   		setButtonBackground(audioButton, R.drawable.btn_voise);
						   	setButtonBackground(talkButton, R.drawable.connect_talk);
						   	
						   	break;
				   }else{
					        setButtonBackground(closeVideoButton, R.drawable.btn_close_video);
				        	setButtonBackground(closeVideoButtons, R.drawable.btn_close_video);
				        	setButtonBackground(audioButton, R.drawable.btn_voise);
							setButtonBackground(talkButton, R.drawable.connect_talk);
							setButtonBackground(luxiangButton, R.drawable.recording_button);
							break;	
				   }
	           //all stop
	           case socketErr:
	        	   setButtonBackground(closeVideoButton, R.drawable.btn_close_video);
	        	   setButtonBackground(closeVideoButtons, R.drawable.btn_close_video);
				   setButtonBackground(audioButton, R.drawable.btn_voise);
				   setButtonBackground(talkButton, R.drawable.connect_talk);
				   for(int i=0;i<mVideoViewSet.length;i++){
					   if(!mVideoViewSet[i].isSavingVideo()&&luxiangImage[i].getVisibility()==View.VISIBLE)
					   luxiangImage[i].setVisibility( View.GONE);
				   }
				   setAudio(false);
				   setTalk(false);
	        	   break;
	           case socketSucc:
	        	   setButtonBackground(closeVideoButton, R.drawable.play_btn);
	        	   setButtonBackground(closeVideoButtons, R.drawable.play_btn);
	        	   break;
	           // Restarts the text display on every tile that has a frame and a text string.
	           case changeView				:	
	        	   for(int i=0;i<mVideoViewSet.length;i++){
	        		   if(mVideoViewSet[i].getBitmap()!=null){
	        			   if(mVideoViewSet[i].getTextString()!="")
	        			   mVideoViewSet[i].setTextRun();
	        		   }
	        	   }
	        	   break;
	         }
	    }
	};
	
	/**
	 * Shows a short toast and returns false when external storage is not mounted. Callers then
	 * skip the capture or recording.
	 */
	private boolean   detectSDCard()
	{
		boolean   ret = true;
		String   sdCardState = Environment.getExternalStorageState(); 
		if(sdCardState.equals( Environment.MEDIA_MOUNTED ) == false)
		{
			Toast.makeText( getContext(), R.string.nosdcard, Toast.LENGTH_SHORT ).show();
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Multiplies the pixel size by density. Example: 480x800 at density 1.5 gives width 720 and
	 * height 1201, with the +1 applied after scaling.
	 */
	public void  getScreenSize()
	{
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager  wndMgr = (WindowManager) getContext().getSystemService( Context.WINDOW_SERVICE );
        Display  display = wndMgr.getDefaultDisplay();
        display.getMetrics( dm );
        
        float  density = dm.density;
        mScreenWidth = (int)(dm.widthPixels * density);
        mScreenHeight= (int)(dm.heightPixels * density + 1);
        Log.e( "", "screenWidth is:" + mScreenWidth + "screenHeight" + mScreenHeight );
	}
	
	/*
	 *  功    能: 初始化UI组件
	 */
	private void  initButton()
	{
		one2FourButton= (Button)findViewById( R.id.Picture_switching );
		one2FourButton.setOnTouchListener(mUITouchHandler);
		nextChannelButton= (Button)findViewById( R.id.Switching_channel );
		nextChannelButton.setOnTouchListener(mUITouchHandler);
		nextGrouprButton= (Button)findViewById( R.id.Packet_switching );
		nextGrouprButton.setOnTouchListener(mUITouchHandler);
		
		
		audioButton= (Button)findViewById( R.id.live_voise );
		audioButton.setOnTouchListener(mUITouchHandler);
		
		talkButton= (Button)findViewById( R.id.two_way_intercom);
		talkButton.setOnTouchListener(mUITouchHandler);
		
		
		helpButton= (Button)findViewById( R.id.btn_linear_help);
		helpButton.setOnClickListener(mUITouchHandler);
		
		btn_group_1= (Button)findViewById( R.id.btn_number_1 );
		btn_group_1.setOnTouchListener(mUITouchHandler);
		btn_group_2= (Button)findViewById( R.id.btn_number_2 );
		btn_group_2.setOnTouchListener(mUITouchHandler);
		btn_group_3= (Button)findViewById( R.id.btn_number_3 );
		btn_group_3.setOnTouchListener(mUITouchHandler);
		btn_group_4= (Button)findViewById( R.id.btn_number_4 );
		btn_group_4.setOnTouchListener(mUITouchHandler);
		
		btn_capture2= (Button)findViewById( R.id.btn_linear_capture2 );
		btn_capture2.setOnTouchListener(mUITouchHandler);
		mText=(TextView)findViewById(R.id.ip_text);
		
		
		btn_full2= (Button)findViewById( R.id.btn_linear_full2 );
		btn_full2.setOnTouchListener(mUITouchHandler);
		
		luxiangButton= (Button)findViewById( R.id.record_button );
		luxiangButton.setOnTouchListener(mUITouchHandler);
		
		btn_up= (Button)findViewById( R.id.btn_control_up );
		btn_up.setOnTouchListener(mUITouchHandler);
		
		btn_down= (Button)findViewById( R.id.btn_control_down );
		btn_down.setOnTouchListener(mUITouchHandler);
		
		btn_left= (Button)findViewById( R.id.btn_control_left );
		btn_left.setOnTouchListener(mUITouchHandler);
		
		btn_right= (Button)findViewById( R.id.btn_control_right );
		btn_right.setOnTouchListener(mUITouchHandler);
		
		btn_zoom_add= (Button)findViewById( R.id.btn_control_zoomadd );
		btn_zoom_add.setOnTouchListener(mUITouchHandler);
		
		btn_zoom_sub= (Button)findViewById( R.id.btn_control_zoom );
		btn_zoom_sub.setOnTouchListener(mUITouchHandler);
		
		btn_focus_add= (Button)findViewById( R.id.btn_control_focusadd );
		btn_focus_add.setOnTouchListener(mUITouchHandler);
		
		btn_focus_sub= (Button)findViewById( R.id.btn_control_focus );
		btn_focus_sub.setOnTouchListener(mUITouchHandler);
		
		btn_jujiao_add= (Button)findViewById( R.id.btn_control_jujiaoadd );
		btn_jujiao_add.setOnTouchListener(mUITouchHandler);
		
		btn_jujiao_sub= (Button)findViewById( R.id.btn_control_jujiao );
		btn_jujiao_sub.setOnTouchListener(mUITouchHandler);
		
		closeVideoButton= (Button)findViewById( R.id.closevideo );   //full close btn
		closeVideoButton.setOnTouchListener(mUITouchHandler);
		
		
		
		closeVideoButtons= (Button)findViewById( R.id.Close_Video );   //full close btn
		closeVideoButtons.setOnTouchListener(mUITouchHandler);
		
		btn_ptzButton= (Button)findViewById( R.id.btn_linear_setting2 );
		btn_ptzButton.setOnTouchListener(mUITouchHandler);
		
		btn_ptzButtons= (Button)findViewById( R.id.btn_linear_setting2s );
		btn_ptzButtons.setOnTouchListener(mUITouchHandler);
		
		Voise_button=(Button)findViewById( R.id.Voise_btn );
		Voise_button.setOnTouchListener(mUITouchHandler);
		
		Voise_buttons=(Button)findViewById( R.id.ConnectButton0ne );
		Voise_buttons.setOnTouchListener(mUITouchHandler);
		if(!GlobalUtil.OVSITalk){
			RelativeLayout Talk=(RelativeLayout)findViewById( R.id.back3);
			RelativeLayout Talks=(RelativeLayout)findViewById( R.id.back3s);
			Talk.setVisibility( View.GONE);
			Talks.setVisibility( View.GONE);
		}
		
		ZL_btn=(Button)findViewById( R.id.ZL_btn ); 
		ZL_btn.setOnTouchListener(mUITouchHandler);
		
		ZL_btns=(Button)findViewById( R.id.ZL_btns ); 
		ZL_btns.setOnTouchListener(mUITouchHandler);
		
		changeChannel_btns=(Button)findViewById( R.id.qh_btn  ); 
		changeChannel_btns.setOnTouchListener(mUITouchHandler);
		
		changeChannel_btn=(Button)findViewById( R.id.ConnectButtonfour );
		changeChannel_btn.setOnTouchListener(mUITouchHandler);
		
		channelConfiButton= (Button)findViewById( R.id.btn_linear_add );
		channelConfiButton.setOnTouchListener(mUITouchHandler);
		channelConfiButtons= (Button)findViewById( R.id.btn_linear_adds );
		channelConfiButtons.setOnTouchListener(mUITouchHandler);
		if(!GlobalUtil.OVSIChannelConfig){
			RelativeLayout Channel=(RelativeLayout)findViewById( R.id.back6 );
			RelativeLayout Channels=(RelativeLayout)findViewById( R.id.back6s );
			Channel.setVisibility( View.GONE);
			Channels.setVisibility( View.GONE);
		}
		if(!GlobalUtil.OVSCHANGE){
			RelativeLayout Back=(RelativeLayout)findViewById( R.id.back5 );
			RelativeLayout Backs=(RelativeLayout)findViewById( R.id.back5s );
			Back.setVisibility( View.GONE);
			Backs.setVisibility( View.GONE);
		}
	}
	
	/*
	 *  功    能: 初始化UI组件
	 */
	private void  initLayout()
	{
		ptzLayout=(RelativeLayout)findViewById(R.id.midle);
		ptzLayout.setOnClickListener(mUITouchHandler);
		ptzLayout.setBackgroundResource( R.drawable.ptzback );
		ZLLayout=(RelativeLayout)findViewById(R.id.ZLLayout);
		ZLLayout.setVisibility( View.GONE );
		switchLayout=(RelativeLayout)findViewById(R.id.Switching);
		switchLayout.setOnClickListener(mUITouchHandler);
		switchLayout.setVisibility( View.GONE);
		voiseLayout=(RelativeLayout)findViewById(R.id.voiseLayout); //获取竖屏下声音控件
		voiseLayout.setOnClickListener(mUITouchHandler);
		voiseLayout.setVisibility( View.GONE);
		ptzback=(LinearLayout)findViewById(R.id.midlepp);
		settLayout=(LinearLayout)findViewById(R.id.bottom); // 竖屏下  0ne+four+full for Visibility
		settLayouts=(LinearLayout)findViewById(R.id.bottoms); //横屏下 one+four+full for Visibility
		
		mVideoViewSet[0] = (EyeVideoView)findViewById(R.id.p2p_suf1);
		mVideoViewSet[1] = (EyeVideoView)findViewById(R.id.p2p_suf2);
		mVideoViewSet[2] = (EyeVideoView)findViewById(R.id.p2p_suf3);
		mVideoViewSet[3] = (EyeVideoView)findViewById(R.id.p2p_suf4);
		mVideoViewSet[4] = (EyeVideoView)findViewById(R.id.p2p_suf5);
		mVideoViewSet[5] = (EyeVideoView)findViewById(R.id.p2p_suf6);
		mVideoViewSet[6] = (EyeVideoView)findViewById(R.id.p2p_suf7);
		mVideoViewSet[7] = (EyeVideoView)findViewById(R.id.p2p_suf8);
		mVideoViewSet[8] = (EyeVideoView)findViewById(R.id.p2p_suf9);
		luxiangImage[0] = (TextView)findViewById(R.id.Luxiangyi);
		luxiangImage[1] = (TextView)findViewById(R.id.Luxianger);
		luxiangImage[2] = (TextView)findViewById(R.id.Luxiangsan);
		luxiangImage[3] = (TextView)findViewById(R.id.Luxiangsi);
		luxiangImage[4] = (TextView)findViewById(R.id.Luxiangwu);
		luxiangImage[5] = (TextView)findViewById(R.id.Luxiangliu);
		luxiangImage[6] = (TextView)findViewById(R.id.Luxiangqi);
		luxiangImage[7] = (TextView)findViewById(R.id.Luxiangba);
		luxiangImage[8] = (TextView)findViewById(R.id.Luxiangjiu);
		
		bodyLayout[0] = (RelativeLayout)findViewById(R.id.blog_myinfo_llAttention1);
		bodyLayout[1] = (RelativeLayout)findViewById(R.id.blog_myinfo_llAttention2);
		bodyLayout[2] = (RelativeLayout)findViewById(R.id.blog_myinfo_llAttention3);
		bodyLayout[3] = (RelativeLayout)findViewById(R.id.blog_myinfo_llAttention4);
		bodyLayout[4] = (RelativeLayout)findViewById(R.id.blog_myinfo_llAttention5);
		bodyLayout[5] = (RelativeLayout)findViewById(R.id.blog_myinfo_llAttention6);
		bodyLayout[6] = (RelativeLayout)findViewById(R.id.blog_myinfo_llAttention7);
		bodyLayout[7] = (RelativeLayout)findViewById(R.id.blog_myinfo_llAttention8);
		bodyLayout[8] = (RelativeLayout)findViewById(R.id.blog_myinfo_llAttention9);
		
		hLayout[0] = (LinearLayout)findViewById(R.id.hlayout1);
		hLayout[1] = (LinearLayout)findViewById(R.id.hlayout2);
		hLayout[2] = (LinearLayout)findViewById(R.id.hlayout3);
		System.out.println("1111111111");
		for(int i= 0; i< EyeVideoViewTotal; i++){
			mVideoViewSet[i].setOnTouchListener(mViewTouchHandler);
			mVideoViewSet[i].setPadView(this);
		}
		// Runs last because setFocusVideoView walks mVideoViewSet and bodyLayout, which are only
		// filled above.
		setFocusVideoView(mVideoViewSet[0]);
	}
	
	/**
	 * Works only when a listener is set. Any earlier dialog is cancelled, and a new one is built,
	 * loaded from the listener's SqlHelper and shown.
	 */
	private void  showRecordDialog()
	{
		if(mListener!= null){
			if(mRecordDialog != null)
			{
				mRecordDialog.cancel();
			}
			mRecordDialog= null;
			if(mRecordDialog == null){
				mRecordDialog = new RecordDialog(getContext(), this); //only  one
				mRecordDialog.setShowType(GlobalUtil.frompad);
			}
			boolean    isShowing = mRecordDialog.isShowing();
			if(isShowing == false){
				mRecordDialog.cancel();
				//fetch all db
				SqlHelper sqlHelper= mListener.getSqlHelper();
				mRecordDialog.fetchData(sqlHelper);
				mRecordDialog.show();
			}
		}
	}
	
	private void postChanPlay(String record, int channel) {
		Log.i("current:", record );
		if(mListener!= null)
		{
			mListener.onChanPlay(record, channel);
		}
	}
	
	private void postChanPlayAll(String record) {
		Log.i("current:", record );
		if(mListener != null){
			mListener.onChanPlayAll(record);
		}
	}

	/**
	 * The dialog is cancelled first in every case. Back reopens a new dialog. Channel passes the
	 * chosen record and channel to the host, and All passes just the record.
	 */
	@Override
	public void onRecordDialogButtonClick(int buttonId) {
		mRecordDialog.cancel();
		if(buttonId== RecordDialog.ButtonBack){
			showRecordDialog();
		}
		else if(buttonId== RecordDialog.ButtonChannel){
			String    record = mRecordDialog.getChoosedRecord();
			int    channel = mRecordDialog.getChoosedChannel();
			postChanPlay(record, channel); //设置视图单个视频
		}else if(buttonId == RecordDialog.ButtonAll){
			String    record = mRecordDialog.getChoosedRecord();
			postChanPlayAll(record);//设置视图所有视频
		}
	}
	public void setInfo(){
		
	}
	public void getInfo(){
		
	}
	/**
	 * Closes every portrait panel and sets the four portrait buttons to idle, then opens one
	 * panel: 1 pan-tilt, 2 sound, 3 ZL, 4 channel switch. Any other id leaves all panels closed.
	 */
	public void setButtonFoce(int id){
		allNoFoce();
		changeChannel_btn.setBackgroundResource(R.drawable.btn_chuanges);
		ZL_btn.setBackgroundResource( R.drawable.btn_zl );
		Voise_buttons.setBackgroundResource(R.drawable.btn_dh_menu_sound_n);
		btn_ptzButton.setBackgroundResource(R.drawable.linear_setting);
		if(id==1){
			ptzLayout.setVisibility( View.VISIBLE);
			ptzLayout.setBackgroundResource( R.drawable.ptzback);
			btn_ptzButton.setBackgroundResource(R.drawable.btn_linear_setting_h);
		}else if(id==2){
			System.out.println("reach");
			voiseLayout.setVisibility( View.VISIBLE);
			voiseLayout.setBackgroundResource( R.drawable.ptzback );
			Voise_buttons.setBackgroundResource(R.drawable.dh_menu_sound_focuse);
		}else if(id==3){
			ZLLayout.setVisibility( View.VISIBLE);
			ZLLayout.setBackgroundResource( R.drawable.ptzback );
			ZL_btn.setBackgroundResource(R.drawable.mdown_h);
		}else if(id==4){
			switchLayout.setVisibility( View.VISIBLE);
			switchLayout.setBackgroundResource(R.drawable.ptzback);
			changeChannel_btn.setBackgroundResource( R.drawable.btn_chuange_h );
		}
	}
	/**
	 * Hides all four panels and clears focusable-in-touch-mode on the portrait panel buttons.
	 */
	public void allNoFoce(){
		ptzLayout.setVisibility( View.GONE);
		voiseLayout.setVisibility( View.GONE );
		switchLayout.setVisibility( View.GONE);
		ZLLayout.setVisibility( View.GONE );
		btn_ptzButton.setFocusableInTouchMode(false);
		Voise_buttons.setFocusableInTouchMode(false);
		ZL_btn.setFocusableInTouchMode(false);
		changeChannel_btn.setFocusableInTouchMode(false);
		
	}
	/**
	 * Resets only the landscape toggle-button images. Callers hide the panels themselves.
	 */
	public void allNoFoces(){
		changeChannel_btns.setBackgroundResource(R.drawable.btn_chuanges);
		ZL_btns.setBackgroundResource( R.drawable.btn_zl );
		Voise_button.setBackgroundResource(R.drawable.btn_dh_menu_sound_n);
		btn_ptzButtons.setBackgroundResource(R.drawable.linear_setting);
	}
	public int  getFoce(){
		return FoceId;
	}
	/**
	 * Index of mFocusVideoView in mVideoViewSet. It is updated only by setFocusVideoView.
	 */
	private int FoceId= 0;
	
	/**
	 * Before the focus moves, the old tile's audio and talk states are saved at the old FoceId,
	 * then switched off there. The new tile's index becomes FoceId, its container gets the focus
	 * background, and socketFoce restores its saved states. If view is null, every container gets
	 * the idle background, FoceId keeps its old value and no message is sent.
	 */
	private void setFocusVideoView( EyeVideoView view )
	{
		if(mFocusVideoView != null){
			isAudio[FoceId]= getAudio();
			isTalk[FoceId]= getTalk();
			if(getAudio()){
				setAudio(false);
			}
			if(getTalk()){
				setTalk(false);
			}
		}
		mFocusVideoView = view;	
		int viewTotal = mVideoViewSet.length;
		for(int i= 0; i< viewTotal; i++)
		{
			if(mFocusVideoView == mVideoViewSet[i])
			{
				FoceId= i;
				bodyLayout[i].setBackgroundResource( R.drawable.fourview_1 );
			}else{
				bodyLayout[i].setBackgroundResource( R.drawable.fourview_0 );
			}
		}
		if(mFocusVideoView != null)
			viewHandler.sendEmptyMessage( socketFoce );
	}
	
	/**
	 * Covers the first four tiles only. A tile counts as running only when it also has a frame.
	 */
	public boolean[] allViewRun(){
		boolean isRun[]= new boolean[4];
		for(int i=0;i<4;i++){
			if(mVideoViewSet[i].isRunning()&& mVideoViewSet[i].getBitmap() != null){
				isRun[i]= true;
			}
		}
		return isRun;
	}
	/**
	 * Returns the idents of the first four tiles, nulls included, in tile order.
	 */
	public SourceIdent[] getIndent(){
		SourceIdent indent[]= new SourceIdent[4];
		for(int i=0;i<4;i++){
			indent[i]= mVideoViewSet[i].getIndet();
		}
		return indent;
	}
		
	/*
	 * 返回是否在播放
	 */
	
	public boolean  isRunning()
	{
		int      viewTotal = mVideoViewSet.length;
		for(int i= 0; i< viewTotal; i++)
		{
			EyeVideoView videoView = mVideoViewSet[i];
			if(videoView != null && videoView.isRunning() == true) 
			{
				return true;
			}
		}

		return false;
	}
	/*
	 * play all
	 */
	@Override
	public void reAllPlay() {
		allPlayIdent++;
		if(allPlayIdent== allPlayCount){
			for(int i= 0; i< allPlayCount; i++){
				mVideoViewSet[i].rePlay();
			}
		}
	}
	/**
	 * Sets the resource only when the button's current background is not the drawable just loaded
	 * for rid.
	 */
	private void  setButtonBackground(Button button, int rid){
		if(button.getBackground()!= getResources().getDrawable(rid)){
			button.setBackgroundResource(rid);
		}
	}
	
	/**
	 * Taken from padUiActivity when this view is constructed, before init runs.
	 */
	private SharedPreferences.Editor editor= padUiActivity.getEditor();
	/**
	 * Stores the tile's record name, channel and running flag under that tile's keys. commit
	 * writes them at once.
	 */
	private  void  setVideoRecord( int viewId, String  recordName, byte channelIndex) {
		editor.putString(EditorKey.RECORDNAME[viewId], recordName);
		editor.putInt(EditorKey.CHANNELID[viewId], channelIndex);
		editor.putBoolean(EditorKey.ISRUNING[viewId], true);
		editor.commit();
	}
	/**
	 * Updates only the running flag. The record name and channel stay as they were.
	 */
	private  void  setVideoRecord(int viewId, boolean isRun) {
		editor.putBoolean(EditorKey.ISRUNING[viewId], isRun);
		editor.commit();
	}
	/**
	 * Clears the record names of tiles 0-3 only. Channel and running flags keep their values.
	 */
	public void  clearVideoRecord() {
		for(int i=0;i<4;i++){
			editor.putString(EditorKey.RECORDNAME[i], null);
		}
		editor.commit();
	}

}
