/*
 * Shows a full-screen bottom popup with three linked wheels for province, city and district, whose
 * data is a JSON tree read from the assets file region.json and parsed with Gson. getInstance must
 * run before showPopw, because it sets the activity and fills dateList. The popup is built once,
 * on the first show, and reused after that. When a parent wheel turns, wheelListener refills the
 * child lists and arrays and resets the child wheels to index 0. The id and name fields always
 * hold the current choice, and the confirm button hands them to the callback; a level with no
 * children shows one blank item with id "-1".
 */
package com.alvatix.selectarealib;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.selectarealib.bean.CityAreaBean;
import com.alvatix.selectarealib.bean.ProvAreaBean;
import com.alvatix.selectarealib.bean.RegionAreaBean;
import com.alvatix.selectarealib.utils.FileUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 省选择的PopW
 */
public class SelectProvinceWheelPopW {

	////////////////////////////////////////////////	VIEW
	private WheelView wheel1, wheel2, wheel3;

	////////////////////////////////////////////////	DATA

	private int type = 0;
	/**
	 * Passing this as type to showPopw hides the district wheel, but the region id and name are
	 * still filled from the data and still passed to sureOnClick.
	 */
	public static int NOREGION = -999;//选择省市，不需要区县
	
	
	// 当前选中 id和名字 ***
	private String provinceId = "-1", cityId = "-1", regionId = "-1";
	private String provinceName = "", cityName = "", regionName = "";
	//数据集
	ArrayList<ProvAreaBean> dateList = new ArrayList<ProvAreaBean>();
	ArrayList<CityAreaBean> cityList = new ArrayList<CityAreaBean>();
	ArrayList<RegionAreaBean> regionList = new ArrayList<RegionAreaBean>();
	
	
	/**
	 * Label arrays parallel to the lists, with null names replaced by " " so each wheel row has
	 * text.
	 */
	private String provinceArray[];// 省名字
	private String cityArray[];// 城市名字
	private String regionArray[];// 区县名字
	
	
	Activity activity;
	PopupWindow popW;
	///////////////////////////////////////////////	INTERFACE
	SelectProvinceWheelPopWonClick onClick;
	
	///////////////////////////////////////////////	BACK CALL
	public void getInstance(Activity act) {
		activity=act;
		
		dateList= getProCity(FileUtil.readAssets(activity,"region.json"));
		cityList=new ArrayList<CityAreaBean>();
	}
	
	/**
	 * Replaces the callback on every call but leaves type unchanged.
	 */
	public PopupWindow showPopw(View rootView,SelectProvinceWheelPopWonClick onclick){
		onClick =onclick;
		if(null == popW){
			initPopw();
		}
		popW.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		return popW;
	}

	/**
	 * The new type only takes effect if the popup has not been built yet; after the first show,
	 * wheel3's visibility stays as it was set then.
	 */
	public PopupWindow showPopw(View rootView,int type,SelectProvinceWheelPopWonClick onclick){
		onClick =onclick;
		this.type=type;
		if(null == popW){
			initPopw();
		}
		popW.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
		return popW;
	}
	
	/** 
	* @effect :选择城市框 
	 */
	private void initPopw() {
		View myView = LayoutInflater.from(activity).inflate(R.layout.popw_select_area, null);
		// Fills the whole screen; focus plus a background drawable lets the popup take key events
		// such as back.
		popW = new PopupWindow(myView, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		popW.setFocusable(true);
		popW.setBackgroundDrawable(new BitmapDrawable());
		wheel1 = (WheelView) myView.findViewById(R.id.wheel1);
		wheel2 = (WheelView) myView.findViewById(R.id.wheel2);
		wheel3 = (WheelView) myView.findViewById(R.id.wheel3);


		if(type== NOREGION){
			wheel3.setVisibility(View.GONE);
		}else{
			wheel3.setVisibility(View.VISIBLE);
		}
		
		// One listener class serves all three wheels and tells them apart by comparing the wheel
		// reference.
		wheel1.addChangingListener(new wheelListener());
		wheel2.addChangingListener(new wheelListener());
		wheel3.addChangingListener(new wheelListener());
		
		
		
		Button cancleBunt = (Button) myView.findViewById(R.id.no);
		Button sureBunt = (Button) myView.findViewById(R.id.yes);
		
		cancleBunt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popW.dismiss();
				// The popup is dismissed before either callback runs.
				onClick.cancleOnClick();
			}
		});
		
		sureBunt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popW.dismiss();
				// Sends the fields last written by initPopw or the listener; the wheels' positions
				// are not read here.
				onClick.sureOnClick(provinceId, cityId, regionId, provinceName, cityName, regionName);
			}
		});
		
		
		//初始化默认选中的内容 省
		provinceArray=new String[dateList.size()];
		int forNum=0;
		for(ProvAreaBean temp : dateList){
			if(temp.getRegionName()!=null){
				provinceArray[forNum] = temp.getRegionName();
			}else{
				provinceArray[forNum] = " ";
			}
			forNum+=1;
		}
		
		// The default is the first province, so dateList must hold at least one entry.
		provinceName = dateList.get(0).getRegionName();
		provinceId = dateList.get(0).getRegionId();
			
		
		wheel1.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinceArray));
		wheel1.setCurrentItem(0);
		wheel1.setVisibleItems(7);
		
		
		// 初始化默认选中的内容 市
		for(int i = 0;i<dateList.size();i++){
			if(provinceId.equals(dateList.get(i).getRegionId())&& dateList.get(i).getSysRegionList()!=null){
				cityList.addAll(dateList.get(i).getSysRegionList());
			}
		}
		// Example: a first province with three cities gives a cityArray of length 3 and selects
		// the first city; with no cities the wheel shows a single " " and cityId is "-1".
		if(cityList!=null && cityList.size()>0){
			cityArray=new String[cityList.size()];
			int forNum1=0;
			for(CityAreaBean temp : cityList){
				if(temp.getRegionName()!=null){
					cityArray[forNum1] = temp.getRegionName();
				}else{
					cityArray[forNum1] = " ";
				}
				forNum1+=1;
			}
			cityName = cityList.get(0).getRegionName();
			cityId = cityList.get(0).getRegionId();
		}else{
			cityArray = new String[1];
			cityArray[0]= " ";
			cityName =" ";
			cityId = "-1";
		}
		
		wheel2.setViewAdapter(new ArrayWheelAdapter<String>(activity, cityArray));
		wheel2.setCurrentItem(0);
		wheel2.setVisibleItems(7);
		
		// Same step one level down: the districts of the default city fill regionList.
		for(int i = 0;i<cityList.size();i++){
			if(cityId.equals(cityList.get(i).getRegionId())&& cityList.get(i).getSysRegionList()!=null){
				regionList.addAll(cityList.get(i).getSysRegionList());
			}
		}
		if(regionList!=null && regionList.size()>0){
			regionArray =new String[regionList.size()];
			int arrnum=0;
			for(RegionAreaBean temp : regionList){
				if(temp.getRegionName()!=null){
					regionArray[arrnum] = temp.getRegionName();
				}else{
					regionArray[arrnum] = " ";
				}
				arrnum+=1;
			} 
			regionName = regionList.get(0).getRegionName();
			regionId = regionList.get(0).getRegionId();
		}else{
			regionArray = new String[1];
			regionArray[0]= " ";
			regionName =" ";
			regionId = "-1";
		}
		wheel3.setViewAdapter(new ArrayWheelAdapter<String>(activity, regionArray));
		wheel3.setCurrentItem(0);
		wheel3.setVisibleItems(7);
	}

	
	
	
	class wheelListener implements OnWheelChangedListener{
	///////////////////////////////////////////////	OVERRIDE&CALL_BACK
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// A province change refills cityList from that province alone, resets the city wheel
			// to 0, and then rebuilds the districts from the first city.
			if(wheel == wheel1){//省 子集 市
				provinceName = dateList.get(newValue).getRegionName();
				provinceId = dateList.get(newValue).getRegionId();
				
				cityList.clear();
				// The id check always passes here, since provinceId was just read from the same
				// entry, so only the null check filters.
				if(provinceId.equals(dateList.get(newValue).getRegionId())&& dateList.get(newValue).getSysRegionList()!=null){
					cityList.addAll(dateList.get(newValue).getSysRegionList());
				}
				if(cityList!=null && cityList.size()>0){
					cityArray=new String[cityList.size()];
					int arrnum=0;
					for(CityAreaBean temp : cityList){
						if(temp.getRegionName()!=null){
							cityArray[arrnum] = temp.getRegionName();
						}else{
							cityArray[arrnum] = " ";
						}
						arrnum+=1;
					}
					cityName = cityList.get(0).getRegionName();
					cityId = cityList.get(0).getRegionId();
				}else{
					cityArray =new String[1];
					cityArray[0]= " ";
					cityName =" ";
					cityId = "-1";
				}
				
				wheel2.setViewAdapter(new ArrayWheelAdapter<String>(activity, cityArray));
				wheel2.setCurrentItem(0);
				
				// The districts are rebuilt here from cityList entry 0, matching the city wheel
				// that was just reset to index 0.
				regionList.clear();
				if(cityList!=null&& cityList.size()>0 &&cityId.equals(cityList.get(0).getRegionId())&& cityList.get(0).getSysRegionList()!=null){
					regionList.addAll(cityList.get(0).getSysRegionList());
				}
				if(regionList!=null && regionList.size()>0){
					regionArray =new String[regionList.size()];
					int arrnum=0;
					for(RegionAreaBean temp : regionList){
						if(temp.getRegionName()!=null){
							regionArray[arrnum] = temp.getRegionName();
						}else{
							regionArray[arrnum] = " ";
						}
						arrnum+=1;
					} 
					regionName = regionList.get(0).getRegionName();
					regionId = regionList.get(0).getRegionId();
				}else{
					regionArray = new String[1];
					regionArray[0]= " ";
					regionName =" ";
					regionId = "-1";
				}
				wheel3.setViewAdapter(new ArrayWheelAdapter<String>(activity, regionArray));
				wheel3.setCurrentItem(0);
			}else if(wheel == wheel2){//市 - 子集 区县
				// When the city wheel shows the blank placeholder, cityList is empty and the "
				// "/"-1" city values are kept.
				if(cityList.size()!=0){
					cityName = cityList.get(newValue).getRegionName();
					cityId = cityList.get(newValue).getRegionId();
				}
				
				regionList.clear();
				// Example: moving the city wheel from 0 to 2 loads the districts of cityList entry
				// 2 and selects its first district.
				if(cityList.size()!=0 && cityId.equals(cityList.get(newValue).getRegionId())&& cityList.get(newValue).getSysRegionList()!=null){
					regionList.addAll(cityList.get(newValue).getSysRegionList());
				}
				if(regionList!=null && regionList.size()>0){
					regionArray =new String[regionList.size()];
					int arrnum=0;
					for(RegionAreaBean temp : regionList){
						if(temp.getRegionName()!=null){
							regionArray[arrnum] = temp.getRegionName();
						}else{
							regionArray[arrnum] = " ";
						}
						arrnum+=1;
					} 
					regionName = regionList.get(0).getRegionName();
					regionId = regionList.get(0).getRegionId();
				}else{
					regionArray = new String[1];
					regionArray[0] = " ";
					regionName =" ";
					regionId = "-1";
				}
				wheel3.setViewAdapter(new ArrayWheelAdapter<String>(activity, regionArray));
				wheel3.setCurrentItem(0);
			}else{
				// A district change only updates the region fields; on the placeholder row they
				// stay " " and "-1".
				if(regionList.size()!=0){
					regionName = regionList.get(newValue).getRegionName();
					regionId = regionList.get(newValue).getRegionId();
				}
			}
		}

	}
	 
	
	/**
	 * Turns the JSON text into the province list; if parsing throws, the stack trace is printed
	 * and the empty list created first is returned.
	 */
	public ArrayList<ProvAreaBean> getProCity(String jsonResult) {
		
		ArrayList<ProvAreaBean> proCity = new ArrayList<ProvAreaBean>();
		try {
			Gson gs = new Gson();
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// ProvAreaBean objects rather than maps.
			Type typeOfT = new TypeToken<ArrayList<ProvAreaBean>>() {}.getType();
			proCity = gs.fromJson(jsonResult, typeOfT);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return proCity;
	}
	
}
