/*
 * Wraps one private preferences file holding the user's body measurements, UI flags and login
 * details. Each setter commits at once, and each getter returns a fixed default when the key was
 * never written.
 */
package com.galnero.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	private SharedPreferences sp;
	/**
	 * One editor is kept and reused by every setter.
	 */
	private SharedPreferences.Editor editor;
	public SharePreferenceUtil(Context context){
		sp=context.getSharedPreferences("rasharefile", Context.MODE_PRIVATE);
		editor=sp.edit();
	}

	/**设置身高！*/
	public void setHeight(int height){
		editor.putInt("RAHEIGHT", height);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
	/**获得身高！*/
	public int getHeight(){
		// Returns 168 until a height is saved.
		return sp.getInt("RAHEIGHT", 168);
	}
	
	/**设置体重！*/
	public void setWeight(int weight){
		editor.putInt("RAWEIGHT", weight);
		editor.commit();
	}
	/**获得体重！*/
	public int getWeight(){
		// Returns 60 until a weight is saved.
		return sp.getInt("RAWEIGHT", 60);
	}
	
	/**设置是否首次运行!*/
	public void setIsFirst(boolean isrun){
		editor.putBoolean("FIRSTRUN", isrun);
		editor.commit();
	}
	public boolean getIsFirst(){
		// Reports true until setIsFirst(false) is stored.
		return sp.getBoolean("FIRSTRUN", true);
	}
	
	/**设置是否为圆形按钮！*/
	public void setIsRound(boolean isround){
		editor.putBoolean("ROUND", isround);
		editor.commit();
	}
	public boolean getIsRound(){
		return sp.getBoolean("ROUND", true);
	}
	
	/**设置是否登陆！*/
	public void setIsLogin(boolean islogin){
		editor.putBoolean("ISLOGIN", islogin);
		editor.commit();
	}
	public boolean getIsLogin(){
		// Reports false until a login is stored.
		return sp.getBoolean("ISLOGIN", false);
	}
	
	/**设置email！*/
	public void setEmail(String email){
		editor.putString("EMAIL", email);
		editor.commit();
	}
	public String getEmail(){
		// Returns an empty string when unset; ZoneActivity skips auto-login on that value.
		return sp.getString("EMAIL", "");
	}
	
	/**设置nick！*/
	public void setNick(String nick){
		editor.putString("NICK", nick);
		editor.commit();
	}
	public String getNick(){
		return sp.getString("NICK", "");
	}
	
	/**设置password！*/
	public void setPassword(String password){
		editor.putString("PASSWORD", password);
		editor.commit();
	}
	public String getPassword(){
		return sp.getString("PASSWORD", "");
	}
	
}
