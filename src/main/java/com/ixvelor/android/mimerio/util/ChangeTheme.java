/*
 * Looks up drawables, strings, resource ids and layouts in a theme package whose name is read from
 * shared preferences at construction, and falls back to the app's own resources. getThemeContext
 * must run before the other lookups, because it alone assigns themeContext.
 */
package com.ixvelor.android.mimerio.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 主题更换包
 */
public class ChangeTheme {

	Context mContext;
	Context themeContext = null;
	Resources  themeResource = null;
	String pkgName="";

	public ChangeTheme(Context context){
		this.mContext = context;
		pkgName = SESharedPerferencesUtil.getInstance(mContext).getThemeName();
	}
	

	 public Context getThemeContext() {
		try {
			themeContext = mContext.createPackageContext(pkgName,2);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is missing, a theme context from an earlier successful call is kept;
			// only when there is none does the app's own context take its place.
			if(themeContext == null){
				themeContext = mContext;
			}
			e.printStackTrace();
		}
		return themeContext;
	}


	public Drawable getDrawable(int id){
		 Drawable drawable = null;
		try {
			drawable = themeContext.getResources().getDrawable(id);
		} catch (Resources.NotFoundException e) {
			drawable = mContext.getResources().getDrawable(id);
		}
		return drawable;

	}

	public String getStrings(int id){
		String stringName = "";
		try {

			stringName = themeContext.getString(id);
		} catch (Exception e) {
			stringName = mContext.getString(id);
		}

		return stringName;
	}


	public int getResId(String resName,String defType){

		// A result of 0 means the name is not in the theme package, so the lookup is repeated in
		// the app's own package.
		int id = themeContext.getResources().getIdentifier(resName, defType, pkgName);
		if(id == 0){
			id = mContext.getResources().getIdentifier(resName, defType, mContext.getPackageName());
		}
		return id;
	}

	public View inflaterView(Context context,String name){

		int id = themeContext.getResources().getIdentifier(name, "layout", pkgName);
		View view = null;
		// With no theme layout, getResId returns the app's id, so the layout is inflated with the
		// caller's context; otherwise the theme context is used so the layout's references resolve
		// against theme resources.
		if(id == 0){

			view = LayoutInflater.from(context).inflate(getResId(name,"layout"), null);

		}else{

			view = LayoutInflater.from(themeContext).inflate(getResId(name,"layout"), null);

		}
		return view;
	}
	
	public static void setThemePackageName(Context context,String packageName){
		SESharedPerferencesUtil.getInstance(context).setThemeName(packageName);
	}
}
