/*
 * Base fragment that inflates the layout from getLayoutId(), binds views and reads the saved
 * access token in onCreateView, then calls findViews() and configViews() in that order once the
 * view exists. The token is read again on every resume. Subclasses share one progress dialog, a
 * toast helper that forces a new login on "error_description", keyboard hiding and a typed view
 * lookup.
 */
package com.gardalor.equipment.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gardalor.equipment.utils.MySharedPreference;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.login.LoginActivity;
import com.gardalor.equipment.view.fragment.shop.ShopFragment;

public abstract class BaseFragment extends Fragment {
    boolean isShowKeyBoard;
    /**
     * The text "null" marks a missing token, matching the preference default.
     */
    public String access_token="null";
    /**
     * At most one dialog at a time; null means none is showing.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        access_token=MySharedPreference.get("access_token","null",getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);access_token=MySharedPreference.get("access_token","null",getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        configViews();
    }

    protected abstract int getLayoutId();
    protected abstract void configViews();
    protected abstract void findViews();

    public void exit(){

    }

    /**
     * Casts unchecked to whatever T the caller expects, so a wrong type fails with
     * ClassCastException at the call site; getView() must already be non-null, so call it only
     * after onCreateView.
     */
    protected <T> T findById(int id) {
        View view = getView();
        T v1 = (T) view.findViewById(id);
        return v1;
    }

    /**
     * Creates and shows a dialog only when none exists, so repeated calls leave a single dialog on
     * screen.
     */
    public void showProgressDialog(){
        if(progressDialog==null){
            progressDialog=new ProgressDialog(getActivity());
            progressDialog.show();
        }
    }

    public void show_Toast(String str){
        // Same handling as AActivity.show_Toast: preferences go through getContext(), while toasts
        // and the login screen go through getActivity().
        if(str.equals("error_description")){
            MyToast.makeText(getActivity(),"请重新登录!");
            MySharedPreference.save("access_token","null",getContext());
            MySharedPreference.save("refresh_token","null",getContext());
            MySharedPreference.save("token_type","null",getContext());
            MySharedPreference.save("expires_in","null",getContext());
            MySharedPreference.save("username","null",getContext());
            MySharedPreference.save("userphone","null",getContext());
            MySharedPreference.save("userimg","null",getContext());
            MySharedPreference.save("equipmentId","null",getContext());
            MySharedPreference.save("equipmentSn","null",getContext());
            MySharedPreference.save("equipmentType","null",getContext());
            MySharedPreference.save("ringname","系统提示音",getContext());
            MySharedPreference.save("tishi","1",getContext());
            MySharedPreference.save("zhengdong","1",getContext());
            MySharedPreference.saveInt("ring",0,getContext());
            ShopFragment.count=0;
            Intent intent=new Intent(getActivity(),LoginActivity.class);
            startActivity(intent);
        }else{
            if(Tools.isNetworkAvailable(getActivity())){
                MyToast.makeText(getActivity(), str);
            }else{
                MyToast.makeText(getActivity(), "请检查网络!");
            }
        }
    }

    public void hideSoftInput()
    {
        // Requires an attached fragment, since each step goes through getActivity().
        if((getActivity().getCurrentFocus() != null) && (getActivity().getCurrentFocus().getWindowToken() != null))
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                isShowKeyBoard = !imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
        // Cleared even when no dialog existed, so the next showProgressDialog always builds a
        // fresh one.
        progressDialog=null;
    }
}
