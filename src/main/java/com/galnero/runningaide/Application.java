/*
 * Process-wide singleton that creates a SharePreferenceUtil at startup and holds references to the
 * MusicService and StepService so that activities can share them.
 */
package com.galnero.runningaide;

import com.galnero.util.SharePreferenceUtil;

public class Application extends android.app.Application {

    // sharePreference操作类
    private SharePreferenceUtil mSpUtil;
    // application实例
    private static Application mApplication;
    
    private MusicService musicService;

    private StepService mService;
    
    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    private void initData() {
        // getInstance returns null until this line runs in onCreate.
        mApplication = this;
        mSpUtil = new SharePreferenceUtil(this);
    }

    public static synchronized Application getInstance() {
        return mApplication;
    }

    /**
     * Recreates the helper lazily if it is null. The method is synchronized so that concurrent
     * callers get the same instance.
     */
    public synchronized SharePreferenceUtil getSharePreferenceUtil() {
        if (mSpUtil == null) {
        	mSpUtil = new SharePreferenceUtil(this);
        }
        return mSpUtil;
    }

    public MusicService getMusicService() {

        return musicService;
    }

    /**
     * Holds whatever reference was set last, so getMusicService returns null until some caller
     * sets it.
     */
    public void setMusicService(MusicService musicService) {
        this.musicService = musicService;
    }

    public StepService getStepService() {

        return mService;
    }

    public void setStepService(StepService mService) {
        this.mService = mService;
    }
}
