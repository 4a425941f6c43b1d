/*
 * Holds what plugins share: an Android Context plus two debug flags, set and read through plain
 * accessors with no synchronization; realtime debug can only be switched on here, never off.
 */
package com.ut.mini.plugin;

import android.content.Context;

public class UTPluginContext {
	public static final int DEBUG_LOG_SWITCH = 1;
	/**
	 * Stays null until setContext is called.
	 */
	private Context mContext = null;
	private boolean debugLogFlag = false;
	
	private boolean realtimeDebugFlag = false;
	
	public void setContext(Context context) {
		mContext = context;
	}
	public Context getContext() {
		return mContext;
	}
	
	public void setDebugLogFlag(boolean flag) {
		debugLogFlag = flag;
	}
	public boolean isDebugLogEnable() {
		return debugLogFlag;
	}
	
	public void enableRealtimeDebug() {
		realtimeDebugFlag = true;
	}
	public boolean isRealtimeDebugEnable() {
		return realtimeDebugFlag;
	}
	
}
