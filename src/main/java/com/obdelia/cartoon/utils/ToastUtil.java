/*
 * Gives quick user feedback and checks connectivity. showToast keeps one toast and only changes
 * its text, so rapid calls update a single message. showToastFree builds a new toast with a
 * two-field custom layout on each call. isConnected reports whether an active network exists and
 * is connected.
 */
package com.obdelia.cartoon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obdelia.cartoon.R;
import com.obdelia.cartoon.application.TCApplication;

public class ToastUtil {

	private static Toast toast ;
	public static void showToast(Context mContext, String text){
        if(toast == null){
			// The cached toast is built from the application context rather than the passed one,
			// so the static reference holds no activity.
			toast = Toast.makeText(TCApplication.context, text , Toast.LENGTH_SHORT);
		}else{
			toast.setText(text);
		}
		// 17 is the value of Gravity.CENTER.
		toast.setGravity(17, 0, 0);
		toast.show();
		
	}
	
	/**
	 * 检查网络
	 */
	public static boolean isConnected(Context mContext) {
		ConnectivityManager mgrConn = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This returns null when no network is active, which the null check turns into false.
		NetworkInfo info = mgrConn.getActiveNetworkInfo();
		return (info != null && info.isConnected());
	}


	private static Toast  myToast;
	public static Toast showToastFree(Context cxt, String name, String vel) {
		// The placeholder text is never shown, because setView below replaces the toast's content.
		myToast = Toast.makeText(cxt.getApplicationContext(), "toast", Toast.LENGTH_SHORT);

		// Inflating with a null root means the layout's root layout parameters are not applied.
		LinearLayout ly = (LinearLayout) LayoutInflater.from(cxt).inflate(R.layout.toast_hor_view, null);

		TextView tvName = ly.findViewById(R.id.toast_tv_name);
		tvName.setText(name);

		TextView tvVel = ly.findViewById(R.id.toast_tv_vel);
		tvVel.setText(vel);
		myToast.setGravity(Gravity.CENTER, 0, 0);
		myToast.setView(ly);
		myToast.show();

		return myToast;
	}
	
}
