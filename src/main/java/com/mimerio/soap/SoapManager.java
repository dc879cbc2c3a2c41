/*
 * Routes remote operations through one shared object. A caller passes a listener and request data
 * to a method here, and the method gives that listener to the single request object kept for the
 * operation before calling that object's request method. A flag fixed when the object is first
 * built decides where that pair of calls runs. Either it runs on a fresh thread and the method
 * returns at once, or it runs on the caller's thread and the method returns only after request
 * returns. The service address, app key and context sit in public static fields that other code
 * can read. Login is the one chained operation: it asks for the server address first and sends the
 * login request only from that step's success callback.
 */
package com.mimerio.soap;

import android.content.Context;

import com.mimerio.soap.bean.BillingAccountReq;
import com.mimerio.soap.bean.ChangePuSnReq;
import com.mimerio.soap.bean.CheckAuthCodeReq;
import com.mimerio.soap.bean.CloudFilesOperReq;
import com.mimerio.soap.bean.CustomAddReq;
import com.mimerio.soap.bean.DelGroupAndMpReq;
import com.mimerio.soap.bean.DelMPReq;
import com.mimerio.soap.bean.FeedBackReq;
import com.mimerio.soap.bean.FormatSDCardReq;
import com.mimerio.soap.bean.GetAlarmInListReq;
import com.mimerio.soap.bean.GetAlarmInfoReq;
import com.mimerio.soap.bean.GetAlarmListReq;
import com.mimerio.soap.bean.GetAlarmTimeReq;
import com.mimerio.soap.bean.GetAreaInfoReq;
import com.mimerio.soap.bean.GetCloudFilesReq;
import com.mimerio.soap.bean.GetImageEncodeParamReq;
import com.mimerio.soap.bean.GetMpListForMapReq;
import com.mimerio.soap.bean.GetMpListReq;
import com.mimerio.soap.bean.GetSDCardInfoReq;
import com.mimerio.soap.bean.GetVauUrlReq;
import com.mimerio.soap.bean.GroupAndMpInfo;
import com.mimerio.soap.bean.ModifyMpNameReq;
import com.mimerio.soap.bean.MpRecordOperReq;
import com.mimerio.soap.bean.PreAcceptanceReq;
import com.mimerio.soap.bean.PuAddReq;
import com.mimerio.soap.bean.QueryFlowReq;
import com.mimerio.soap.bean.QureyMpRecordReq;
import com.mimerio.soap.bean.ResetPswdReq;
import com.mimerio.soap.bean.SetAlarmStatusReq;
import com.mimerio.soap.bean.SetAlarmTimeReq;
import com.mimerio.soap.bean.SetImageEncodeParamReq;
import com.mimerio.soap.bean.SetMpBillingStatReq;
import com.mimerio.soap.bean.SetWifiInfoReq;
import com.mimerio.soap.bean.TestPuNetworkReq;
import com.mimerio.soap.listener.SoapListener;
import com.mimerio.soap.soap.AddBillingAccountSoap;
import com.mimerio.soap.soap.ChangePasswordSoap;
import com.mimerio.soap.soap.ChangePuSnSoap;
import com.mimerio.soap.soap.CheckAuthCodeSoap;
import com.mimerio.soap.soap.CheckVersionSoap;
import com.mimerio.soap.soap.CloudFilesOperSoap;
import com.mimerio.soap.soap.CustomAddSoap;
import com.mimerio.soap.soap.DelBillingAccountSoap;
import com.mimerio.soap.soap.DelGroupAndMpSoap;
import com.mimerio.soap.soap.DelMPSoap;
import com.mimerio.soap.soap.EditBillingAccountSoap;
import com.mimerio.soap.soap.FeedBackSoap;
import com.mimerio.soap.soap.FormatSDCardSoap;
import com.mimerio.soap.soap.GetAlarmInListSoap;
import com.mimerio.soap.soap.GetAlarmInfoSoap;
import com.mimerio.soap.soap.GetAlarmListSoap;
import com.mimerio.soap.soap.GetAlarmTimeSoap;
import com.mimerio.soap.soap.GetAreaInfoSoap;
import com.mimerio.soap.soap.GetBillingAccountSoap;
import com.mimerio.soap.soap.GetBusinessCtntSoap;
import com.mimerio.soap.soap.GetCityListSoap;
import com.mimerio.soap.soap.GetCloudListSoap;
import com.mimerio.soap.soap.GetGroupAndMpListSoap;
import com.mimerio.soap.soap.GetGroupListSoap;
import com.mimerio.soap.soap.GetImageEncodeParamSoap;
import com.mimerio.soap.soap.GetMpListByGroupIdSoap;
import com.mimerio.soap.soap.GetMpListForAlarmSoap;
import com.mimerio.soap.soap.GetMpListForMapSoap;
import com.mimerio.soap.soap.GetMpListSoap;
import com.mimerio.soap.soap.GetMpPhoneNumListSoap;
import com.mimerio.soap.soap.GetNoticeInfoSoap;
import com.mimerio.soap.soap.GetNoticeListSoap;
import com.mimerio.soap.soap.GetSDCardInfoSoap;
import com.mimerio.soap.soap.GetServerAddrSoap;
import com.mimerio.soap.soap.GetUserAccpInfoSoap;
import com.mimerio.soap.soap.GetUserSettingSoap;
import com.mimerio.soap.soap.GetVauUrlSoap;
import com.mimerio.soap.soap.GetWifiInfoSoap;
import com.mimerio.soap.soap.LoginSoap;
import com.mimerio.soap.soap.ModifyMpNameSoap;
import com.mimerio.soap.soap.MpRecordOperSoap;
import com.mimerio.soap.soap.PhoneAuthSoap;
import com.mimerio.soap.soap.PreAcceptanceSoap;
import com.mimerio.soap.soap.PuAddSoap;
import com.mimerio.soap.soap.QueryFlowSoap;
import com.mimerio.soap.soap.QureyMpRecordSoap;
import com.mimerio.soap.soap.ResetPswdSoap;
import com.mimerio.soap.soap.SearchMpListSoap;
import com.mimerio.soap.soap.SecurityScanSoap;
import com.mimerio.soap.soap.SetAlarmNoticeSoap;
import com.mimerio.soap.soap.SetAlarmStatusSoap;
import com.mimerio.soap.soap.SetAlarmTimeSoap;
import com.mimerio.soap.soap.SetImageEncodeParamSoap;
import com.mimerio.soap.soap.SetMpBillingStatSoap;
import com.mimerio.soap.soap.SetPuLogoutNoticeSoap;
import com.mimerio.soap.soap.SetUserLoginNoticeSoap;
import com.mimerio.soap.soap.SetWifiInfoSoap;
import com.mimerio.soap.soap.StoreGroupAndMpSoap;
import com.mimerio.soap.soap.TestPuNetworkSoap;
import com.mimerio.soap.soap.isZJCTMobileNumSoap;

/**
 * Only getInstance makes an instance, because the constructor is private. So the static operation
 * fields below are filled when the first instance is built and are never reassigned by this class
 * afterwards.
 */
public class SoapManager {
	/**
	 * Nothing in this class reads it; it is only set through setWsdl and returned by getWsdl.
	 * Being static, the last value set is seen by all code that reads it, whatever instance that
	 * code holds.
	 */
	public static String wsdl = null;
	/**
	 * Written by setAppKey; nothing in this class reads it.
	 */
	public static String appKey = null;
	/**
	 * Stored only when getInstance builds the instance. The context passed on any later
	 * getInstance call is dropped, so the first caller's context stays here.
	 */
	public static Context mContext = null;
	/**
	 * Null until the first getInstance call; after that, getInstance returns this same object
	 * every time.
	 */
	private static SoapManager instance = null;
	/**
	 * Checked by every operation method to choose between a new thread and the caller's thread.
	 * Only the constructor sets it, so it keeps the value of the first getInstance call; a later
	 * call passing a different flag does not change it.
	 */
	private static boolean isUseThread=false;
	  /**
	   * Builds one request object per operation and stores each in a static field. Because of
	   * this, the operation methods never create request objects and never test them for null.
	   */
	  private  SoapManager(boolean UseThread){
		isUseThread=UseThread;
		  loginSoap = new LoginSoap();
		  getServerAddrSoap=new GetServerAddrSoap();
		  checkVersionSoap=new CheckVersionSoap();
		  getMpListSoap=new GetMpListSoap();
		  getMpPhoneNumListSoap=new GetMpPhoneNumListSoap();
		  getGroupAndMpListSoap=new GetGroupAndMpListSoap();
		  getVauUrlSoap=new GetVauUrlSoap();
		  getAlarmListSoap=new GetAlarmListSoap();
		  getNoticeListSoap=new GetNoticeListSoap();
		  getMpListForAlarmSoap=new GetMpListForAlarmSoap();
		  getAlarmInListSoap=new GetAlarmInListSoap();
		  setAlarmStatusSoap=new SetAlarmStatusSoap();
		  getCityListSoap=new GetCityListSoap();
		  getGroupListSoap=new GetGroupListSoap();
		  getMpListByGroupIdSoap=new GetMpListByGroupIdSoap();
		  searchMpListSoap=new SearchMpListSoap();
		  getMpListForMapSoap=new GetMpListForMapSoap();
		  changePasswordSoap=new ChangePasswordSoap();
		  getBusinessCtntSoap=new GetBusinessCtntSoap();
		  preAcceptanceSoap=new PreAcceptanceSoap();
		  puAddSoap=new PuAddSoap();
		  testPuNetworkSoap=new TestPuNetworkSoap();
		  getAreaInfoSoap=new GetAreaInfoSoap();
		  customAddSoap=new CustomAddSoap();
		  phoneAuthSoap=new PhoneAuthSoap();
		  resetPswdSoap=new ResetPswdSoap();
		  modifyMpNameSoap=new ModifyMpNameSoap();
		  checkAuthCodeSoap=new CheckAuthCodeSoap();
		  getWifiInfoSoap=new GetWifiInfoSoap();
		  setWifiInfoSoap=new SetWifiInfoSoap();
		  getUserSettingSoap=new GetUserSettingSoap();
		  setUserLoginNoticeSoap=new SetUserLoginNoticeSoap();
		  setPuLogoutNoticeSoap=new SetPuLogoutNoticeSoap();
		  getBillingAccountSoap=new GetBillingAccountSoap();
		  addBillingAccountSoap=new AddBillingAccountSoap();
		  editBillingAccountSoap=new EditBillingAccountSoap();
		  delBillingAccountSoap=new DelBillingAccountSoap();
		  delMPSoap=new DelMPSoap();
		  setMpBillingStatSoap=new SetMpBillingStatSoap();
		  setAlarmNoticeSoap=new SetAlarmNoticeSoap();
		  getAlarmTimeSoap=new GetAlarmTimeSoap();
		  setAlarmTimeSoap=new SetAlarmTimeSoap();
		  getSDCardInfoSoap=new GetSDCardInfoSoap();
		  formatSDCardSoap=new FormatSDCardSoap();
		  getImageEncodeParamSoap=new GetImageEncodeParamSoap();
		  setImageEncodeParamSoap=new SetImageEncodeParamSoap();
		  feedBackSoap=new FeedBackSoap();
		  getUserAccpInfoSoap=new GetUserAccpInfoSoap();
		  changePuSnSoap = new ChangePuSnSoap();
		  storeGroupAndMpSoap = new StoreGroupAndMpSoap();
		  delGroupAndMpSoap = new DelGroupAndMpSoap();
		  getAlarmInfoSoap = new GetAlarmInfoSoap();
		  getNoticeInfoSoap = new GetNoticeInfoSoap();
		  queryFlowSoap=new QueryFlowSoap();
		  securityScanSoap = new SecurityScanSoap();
		  // The field and the class share the name isZJCTMobileNumSoap. Java keeps type names and
		  // variable names apart, so the new expression still names the class and the assignment
		  // targets the field.
		  isZJCTMobileNumSoap = new isZJCTMobileNumSoap();
		  getCloudListSoap = new GetCloudListSoap();
		  cloudFilesOperSoap = new CloudFilesOperSoap();
		  qureyMpRecordSoap = new QureyMpRecordSoap();
		  mpRecordOperSoap = new MpRecordOperSoap();
	  }
	  /**
	   * Creates the instance on the first call only, and both arguments matter only then. For
	   * example, getInstance(true, ctxA) followed by getInstance(false, ctxB) returns the same
	   * object both times. That object still starts threads, and mContext is still ctxA.
	   */
	  public  static SoapManager getInstance(boolean UseThread,Context context) {
		  if(instance == null) {
			  instance = new SoapManager(UseThread);
			  mContext = context;
		  }
		  return instance;
	  }
	  
	  /**
	   * Writes through the class name because the parameter has the same name as the field and
	   * would otherwise shadow it. The key is static, so it is shared by all code that reads
	   * SoapManager.appKey.
	   */
	  public void setAppKey(String appKey){
		  SoapManager.appKey = appKey;
	  }
	  
	  /**
	   * The value lands in the static wsdl field and replaces any earlier one; passing null clears
	   * it.
	   */
	  public void setWsdl(String wsdls){
		  wsdl = wsdls;
	  }
	  
	  /**
	   * Returns the static field, so it reflects the most recent setWsdl call made anywhere, or
	   * null if none was made.
	   */
	  public String getWsdl(){
		  return wsdl;
	  }
	  
	  
	  /**
	   * Every operation method below follows the same rule. The listener is set on the shared
	   * request object before request is called, so the reply is reported to this caller's
	   * listener. setListener also holds the object for this caller until request ends, so a
	   * second caller of the same operation waits for the first.
	   */
	  public void AddBillingAccount(final BillingAccountReq billingAccountReq,final SoapListener soapListener){
		  // In threaded mode, the two calls move into a Runnable on a new thread and this method
		  // returns before the request is sent. The parameters are final so the anonymous class
		  // can capture them. In the other branch, the same two calls run on the caller's thread.
		  // The request comes first and the listener second here, unlike most methods below.
		  if(isUseThread){
			  new Thread(new Runnable(){
					public void run() {
						addBillingAccountSoap.setListener(soapListener);
						addBillingAccountSoap.request(billingAccountReq);
					}
			  }).start();
		  }else{
				  // Order matters: request is called only after this caller's listener is on the
				  // shared object, so the request does not start while an earlier caller's
				  // listener is still set from this call's side.
				  addBillingAccountSoap.setListener(soapListener);
				  addBillingAccountSoap.request(billingAccountReq); 
		  }
	  }
	  /**
	   * Shared by every AddBillingAccount call. The listener set on it stays in place until the
	   * next call for this operation replaces it; overlapping calls take it in turn.
	   */
	  private static AddBillingAccountSoap addBillingAccountSoap;
	  
	  /**
	   * Data first, listener second. The request reference is passed on as given; this method
	   * neither checks nor changes it.
	   */
	  public void DelGroupAndMp(final DelGroupAndMpReq delGroupAndMpReq,final SoapListener soapListener){
		  if(isUseThread){
			  new Thread(new Runnable(){
					public void run() {
						delGroupAndMpSoap.setListener(soapListener);
						delGroupAndMpSoap.request(delGroupAndMpReq);
					}
			  }).start();
		  }else{
			  delGroupAndMpSoap.setListener(soapListener);
			  delGroupAndMpSoap.request(delGroupAndMpReq); 
		  }
	  }
	  /**
	   * Assigned once in the constructor and used by every DelGroupAndMp call.
	   */
	  private static DelGroupAndMpSoap delGroupAndMpSoap;
	  
	  /**
	   * Sends a GroupAndMpInfo rather than a type ending in Req. The order is still data first,
	   * listener second.
	   */
	  public void StoreGroupAndMp(final GroupAndMpInfo groupAndMpInfo,final SoapListener soapListener){
		  if(isUseThread){
			  new Thread(new Runnable(){
					public void run() {
						storeGroupAndMpSoap.setListener(soapListener);
						storeGroupAndMpSoap.request(groupAndMpInfo);
					}
			  }).start();
		  }else{
			  storeGroupAndMpSoap.setListener(soapListener);
			  storeGroupAndMpSoap.request(groupAndMpInfo); 
		  }
	  }
	  private static StoreGroupAndMpSoap storeGroupAndMpSoap;
	  
	  /**
	   * Listener first and request second, the order most methods below use. In threaded mode, an
	   * exception thrown by request is thrown on the worker thread, not in the caller, so a try
	   * block around this call does not catch it.
	   */
	  public void ChangePuSn(final SoapListener soapListener, final ChangePuSnReq changePuSnReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						changePuSnSoap.setListener(soapListener);
						changePuSnSoap.request(changePuSnReq);
					}
				}).start();
			} else {
				changePuSnSoap.setListener(soapListener);
				changePuSnSoap.request(changePuSnReq);
			}
		}
	  private static ChangePuSnSoap changePuSnSoap;
	  
	  /**
	   * request takes no arguments here, so the call carries only the listener.
	   */
	  public void GetUserAccpInfo(final SoapListener soapListener) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getUserAccpInfoSoap.setListener(soapListener);
						getUserAccpInfoSoap.request();
					}
				}).start();
			} else {
				getUserAccpInfoSoap.setListener(soapListener);
				getUserAccpInfoSoap.request();
			}
		}
	  private static GetUserAccpInfoSoap getUserAccpInfoSoap;
	  
	  /**
	   * In unthreaded mode this blocks the calling thread until request returns. A caller whose
	   * thread must keep running has to rely on the threaded setting chosen at getInstance.
	   */
	  public void FormatSDCard(final SoapListener soapListener, final FormatSDCardReq formatSDCardReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						formatSDCardSoap.setListener(soapListener);
						formatSDCardSoap.request(formatSDCardReq);
					}
				}).start();
			} else {
				formatSDCardSoap.setListener(soapListener);
				formatSDCardSoap.request(formatSDCardReq);
			}
		}
	  private static FormatSDCardSoap formatSDCardSoap;
	  
	  /**
	   * Same two-step pattern as the others; the FeedBackReq reference is passed on unchanged.
	   */
	  public void Feedback(final SoapListener soapListener, final FeedBackReq feedBackReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						feedBackSoap.setListener(soapListener);
						feedBackSoap.request(feedBackReq);
					}
				}).start();
			} else {
				feedBackSoap.setListener(soapListener);
				feedBackSoap.request(feedBackReq);
			}
		}
	  private static FeedBackSoap  feedBackSoap;
	  
	  /**
	   * Data first, listener second, like AddBillingAccount and DelGroupAndMp.
	   */
	  public void DelMP(final DelMPReq delMPReq,final SoapListener soapListener){
		  if(isUseThread){
			  new Thread(new Runnable(){
					public void run() {
						delMPSoap.setListener(soapListener);
						delMPSoap.request(delMPReq);
					}
			  }).start();
		  }else{
			  delMPSoap.setListener(soapListener);
			  delMPSoap.request(delMPReq); 
		  }
	  }
	  private static DelMPSoap delMPSoap;
	  
	  /**
	   * Uses the same BillingAccountReq type as AddBillingAccount and EditBillingAccount, but each
	   * of the three sends through its own request object. Setting a listener for one of them
	   * therefore does not replace the listener of the other two.
	   */
	  public void DelBillingAccount(final BillingAccountReq billingAccountReq, final SoapListener soapListener) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						delBillingAccountSoap.setListener(soapListener);
						delBillingAccountSoap.request(billingAccountReq);
					}
				}).start();
			} else {
				delBillingAccountSoap.setListener(soapListener);
				delBillingAccountSoap.request(billingAccountReq);
			}
		}
	  /**
	   * Separate from the add and edit request objects even though all three take the same request
	   * type.
	   */
	  private static DelBillingAccountSoap delBillingAccountSoap;
		
	  /**
	   * Only the request object differs from DelBillingAccount: editBillingAccountSoap instead of
	   * delBillingAccountSoap.
	   */
	  public void EditBillingAccount(final BillingAccountReq billingAccountReq, final SoapListener soapListener) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						editBillingAccountSoap.setListener(soapListener);
						editBillingAccountSoap.request(billingAccountReq);
					}
				}).start();
			} else {
				editBillingAccountSoap.setListener(soapListener);
				editBillingAccountSoap.request(billingAccountReq);
			}
		}
	  private static EditBillingAccountSoap editBillingAccountSoap;
	  
	  /**
	   * No request data is passed; request() is called with no arguments.
	   */
	  public void GetBillingAccount(final SoapListener soapListener){
		  if(isUseThread){
			  new Thread(new Runnable(){
					public void run() {
						getBillingAccountSoap.setListener(soapListener);
						getBillingAccountSoap.request();
					}
			  }).start();
		  }else{
			 
			  getBillingAccountSoap.setListener(soapListener);
			  getBillingAccountSoap.request(); 
		  }
		  
	  }
	  private static GetBillingAccountSoap getBillingAccountSoap;
	  
	 /**
	  * Passes the four strings on in the order account, imsi, password, md5password. login also
	  * calls this method with its own adapter listener, so a direct call and a login both set the
	  * listener on the same getServerAddrSoap.
	  */
	 public void getServerAddr(final SoapListener soapListener,final String account,final String imsi,final String password,final String md5password){
		  if(isUseThread){
			  new Thread(new Runnable(){
					public void run() {
						getServerAddrSoap.setListener(soapListener);
						getServerAddrSoap.request(account, imsi, password, md5password);
					}
			  }).start();
		  }else{
				getServerAddrSoap.setListener(soapListener);
				getServerAddrSoap.request(account, imsi, password, md5password);
		  }
	  }
	  /**
	   * Used both by direct getServerAddr calls and, through getServerAddr, as the first step of
	   * every login.
	   */
	  private static GetServerAddrSoap getServerAddrSoap;
	  // Looks up the server address first, then logs in once it has answered
	 public  void login(final SoapListener soapListener,final String account,final String imsi,final String password,final String md5password,final String clientVersion,final int loginMode){
		  // In threaded mode, login starts one thread. getServerAddr sees the same flag and starts
		  // a second, and the first thread ends right after. Account, imsi and both passwords go
		  // only to the address lookup; loginSoap.request gets just clientVersion and loginMode.
		  if(isUseThread){
			  new Thread(new Runnable(){
					public void run() {
						// The adapter listener has an empty startRequest, so the address step
						// never calls the caller's startRequest. The result object passed to its
						// endRequest is ignored.
						SoapManager.this.getServerAddr(new SoapListener() {
							
							@Override
							public void startRequest() {
								
							}
							
							@Override
							public void error(int errCode, String errMessage) {
								// An error from the address step goes straight to the caller with
								// the same code and message, and loginSoap is then not called at
								// all.
								soapListener.error(errCode, errMessage);
								
							}
							
							@Override
							public void endRequest(Object obj) {
								// Runs only when the address step has ended without error.
								// Swapping in the caller's listener makes loginSoap report the
								// login result to the caller. loginSoap.request runs on whatever
								// thread delivers this endRequest.
								loginSoap.setListener(soapListener);
								loginSoap.request(clientVersion,loginMode);
							}
						}, account, imsi, password, md5password);
					
					}
			  }).start();
		  }else{
			  // Same chain as the threaded branch, but this class starts no thread, so the address
			  // lookup runs on the caller's thread.
			  getServerAddr(new SoapListener() {
					
					@Override
					public void startRequest() {
						
					}
					
					@Override
					public void error(int errCode, String errMessage) {
						soapListener.error(errCode, errMessage);
						
					}
					
					@Override
					public void endRequest(Object obj) {
						// As in the threaded branch, the login request is sent only from the
						// address step's endRequest.
						loginSoap.setListener(soapListener);
						loginSoap.request(clientVersion,loginMode);
					}
				}, account, imsi, password, md5password);
			  
		  }
		  
	  }
	  /**
	   * Gets the caller's listener from the login chain just before each login request is sent.
	   */
	  private static LoginSoap loginSoap;
	  
	  
	  /**
	   * Takes the same clientVersion and loginMode as the login step but sends through its own
	   * request object. It does not touch getServerAddrSoap or loginSoap.
	   */
	  public void checkVersion(final SoapListener soapListener, final String clientVersion,final int loginMode){
		  if(isUseThread){
			  new Thread(new Runnable(){
					public void run() {
						checkVersionSoap.setListener(soapListener);
						checkVersionSoap.request(clientVersion,loginMode);
					}
			  }).start();
		  }else{
				checkVersionSoap.setListener(soapListener);
				checkVersionSoap.request(clientVersion,loginMode);
		  }
	  }
	  private static CheckVersionSoap checkVersionSoap;

		/**
		 * Listener first, then the GetMpListReq, which is handed to request unchanged.
		 */
		public void getMpList(final SoapListener soapListener, final GetMpListReq getMpListReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getMpListSoap.setListener(soapListener);
						getMpListSoap.request(getMpListReq);
					}
				}).start();
			} else {
				getMpListSoap.setListener(soapListener);
				getMpListSoap.request(getMpListReq);
			}
		}
		private static GetMpListSoap getMpListSoap;

		/**
		 * No request data; only the listener is passed along.
		 */
		public void getMpPhoneNumList(final SoapListener soapListener) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getMpPhoneNumListSoap.setListener(soapListener);
						getMpPhoneNumListSoap.request();
					}
				}).start();
			} else {
				getMpPhoneNumListSoap.setListener(soapListener);
				getMpPhoneNumListSoap.request();
			}
		}
		private static GetMpPhoneNumListSoap getMpPhoneNumListSoap;
		
		  /**
		   * No request data. Unlike getMpList, this operation uses its own request object,
		   * getGroupAndMpListSoap.
		   */
		  public void getGroupAndMpList(final SoapListener soapListener){
			  if(isUseThread){
				  new Thread(new Runnable(){
						public void run() {
							getGroupAndMpListSoap.setListener(soapListener);
							getGroupAndMpListSoap.request();
						}
				  }).start();
			  }else{
				  getGroupAndMpListSoap.setListener(soapListener);
					getGroupAndMpListSoap.request(); 
			  }
		  }
		private static GetGroupAndMpListSoap getGroupAndMpListSoap;
		
		/**
		 * Same pattern; the GetVauUrlReq goes to getVauUrlSoap unchanged.
		 */
		public void GetVauUrl(final SoapListener soapListener, final GetVauUrlReq getVauUrlReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getVauUrlSoap.setListener(soapListener);
						getVauUrlSoap.request(getVauUrlReq);
					}
				}).start();
			} else {
				getVauUrlSoap.setListener(soapListener);
				getVauUrlSoap.request(getVauUrlReq);
			}
		}
	private static GetVauUrlSoap getVauUrlSoap;
		/**
		 * Listener first, then the GetAlarmListReq for getAlarmListSoap.
		 */
		public void GetAlarmList(final SoapListener soapListener, final GetAlarmListReq getAlarmListReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getAlarmListSoap.setListener(soapListener);
						getAlarmListSoap.request(getAlarmListReq);
					}
				}).start();
			} else {
				getAlarmListSoap.setListener(soapListener);
				getAlarmListSoap.request(getAlarmListReq);
			}
		}
	
	private static GetAlarmListSoap getAlarmListSoap;
		/**
		 * No request data; request() is called with no arguments.
		 */
		public void GetNoticeList(final SoapListener soapListener) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getNoticeListSoap.setListener(soapListener);
						getNoticeListSoap.request();
					}
				}).start();
			} else {
				getNoticeListSoap.setListener(soapListener);
				getNoticeListSoap.request();
			}
		}
	
	private static GetNoticeListSoap getNoticeListSoap;
	
	/**
	 * Reads through getAlarmTimeSoap, while SetAlarmTime below writes through a separate object,
	 * so the two never share a listener.
	 */
	public void GetAlarmTime(final SoapListener soapListener,final GetAlarmTimeReq getAlarmTimeReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getAlarmTimeSoap.setListener(soapListener);
						getAlarmTimeSoap.request(getAlarmTimeReq);
					}
				}).start();
			} else {
				getAlarmTimeSoap.setListener(soapListener);
				getAlarmTimeSoap.request(getAlarmTimeReq);
			}
		}
	
	private static GetAlarmTimeSoap getAlarmTimeSoap;
	public void SetAlarmTime(final SoapListener soapListener,final SetAlarmTimeReq setAlarmTimeReq) {
			if(isUseThread){
				new Thread(new Runnable(){
					public void run() {
						setAlarmTimeSoap.setListener(soapListener);
						setAlarmTimeSoap.request(setAlarmTimeReq);
					}
				}).start();
				
			}else{
			setAlarmTimeSoap.setListener(soapListener);
			setAlarmTimeSoap.request(setAlarmTimeReq);
			}
		}

	private static SetAlarmTimeSoap setAlarmTimeSoap;
	
	/**
	 * No request data; only the listener is passed.
	 */
	public void getMpListForAlarm(final SoapListener soapListener) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getMpListForAlarmSoap.setListener(soapListener);
						getMpListForAlarmSoap.request();
					}
				}).start();
			} else {
				getMpListForAlarmSoap.setListener(soapListener);
				getMpListForAlarmSoap.request();
			}
		}
	
	private static GetMpListForAlarmSoap getMpListForAlarmSoap;

	/**
	 * Listener first, then the GetAlarmInListReq for getAlarmInListSoap.
	 */
	public void GetAlarmInList(final SoapListener soapListener,final GetAlarmInListReq getAlarmInListReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getAlarmInListSoap.setListener(soapListener);
						getAlarmInListSoap.request(getAlarmInListReq);
					}
				}).start();
			} else {
				getAlarmInListSoap.setListener(soapListener);
				getAlarmInListSoap.request(getAlarmInListReq);
			}
		}

	private static GetAlarmInListSoap getAlarmInListSoap;
	
	/**
	 * Sends the SetAlarmStatusReq through setAlarmStatusSoap; the listener set here is the only
	 * one that object holds.
	 */
	public void SetAlarmStatus(final SoapListener soapListener, final SetAlarmStatusReq setAlarmStatusReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						setAlarmStatusSoap.setListener(soapListener);
						setAlarmStatusSoap.request(setAlarmStatusReq);
					}
				}).start();
			} else {
				setAlarmStatusSoap.setListener(soapListener);
				setAlarmStatusSoap.request(setAlarmStatusReq);
			}
		}
	
	private static SetAlarmStatusSoap setAlarmStatusSoap;
	
	/**
	 * The int type is passed to request exactly as given; no range is checked here.
	 */
	public void GetCityList(final SoapListener soapListener,final int type) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getCityListSoap.setListener(soapListener);
						getCityListSoap.request(type);
					}
				}).start();
			} else {
				getCityListSoap.setListener(soapListener);
				getCityListSoap.request(type);
			}
		}
	
	private static GetCityListSoap getCityListSoap;
	
		/**
		 * Named with a lowercase first letter, like getMpList, but otherwise follows the same
		 * pattern as the capitalised methods.
		 */
		public void getSDCardInfo(final SoapListener soapListener, final GetSDCardInfoReq getSDCardInfoReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getSDCardInfoSoap.setListener(soapListener);
						getSDCardInfoSoap.request(getSDCardInfoReq);
					}
				}).start();
			} else {
				getSDCardInfoSoap.setListener(soapListener);
				getSDCardInfoSoap.request(getSDCardInfoReq);
			}
		}
	
	private static GetSDCardInfoSoap getSDCardInfoSoap;
		
	/**
	 * No request data; only the listener is passed.
	 */
	public void GetGroupList(final SoapListener soapListener) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getGroupListSoap.setListener(soapListener);
						getGroupListSoap.request();
					}
				}).start();
			} else {
				getGroupListSoap.setListener(soapListener);
				getGroupListSoap.request();
			}
		}
	 
	private static GetGroupListSoap getGroupListSoap;
	/**
	 * The group id is a plain String passed on as given; a null or empty id is not checked here.
	 */
	public void GetMpListByGroupId(final SoapListener soapListener, final String groupId) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getMpListByGroupIdSoap.setListener(soapListener);
						getMpListByGroupIdSoap.request(groupId);
					}
				}).start();
			} else {
				getMpListByGroupIdSoap.setListener(soapListener);
				getMpListByGroupIdSoap.request(groupId);
			}
		}
	
	 private static GetMpListByGroupIdSoap getMpListByGroupIdSoap;
		 
	/**
	 * The name to search for is passed on as given, with no trimming or null check here.
	 */
	public void SearchMpList(final SoapListener soapListener, final String mpName) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						searchMpListSoap.setListener(soapListener);
						searchMpListSoap.request(mpName);
					}
				}).start();
			} else {
				searchMpListSoap.setListener(soapListener);
				searchMpListSoap.request(mpName);
			}
		}
	
	private static SearchMpListSoap searchMpListSoap;
	
	/**
	 * Listener first, then the GetMpListForMapReq for getMpListForMapSoap.
	 */
	public void GetMpListForMap(final SoapListener soapListener,
			final GetMpListForMapReq getMpListForMapReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getMpListForMapSoap.setListener(soapListener);
						getMpListForMapSoap.request(getMpListForMapReq);
					}
				}).start();
			} else {
				getMpListForMapSoap.setListener(soapListener);
				getMpListForMapSoap.request(getMpListForMapReq);
			}
		}
	
	private static GetMpListForMapSoap getMpListForMapSoap;
	
	/**
	 * Both the plain and the MD5 form of the new password are passed through, in that order. This
	 * class derives neither form from the other.
	 */
	public void ChangePassword(final SoapListener soapListener, final String newPassword,
			final String newMD5Password) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						changePasswordSoap.setListener(soapListener);
						changePasswordSoap.request(newPassword, newMD5Password);
					}
				}).start();
			} else {
				changePasswordSoap.setListener(soapListener);
				changePasswordSoap.request(newPassword, newMD5Password);
			}
		}
	
	private static ChangePasswordSoap changePasswordSoap;
	
	/**
	 * Listener first, then the CheckAuthCodeReq for checkAuthCodeSoap.
	 */
	public void CheckAuthCode(final SoapListener soapListener,
			final CheckAuthCodeReq checkAuthCodeReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						checkAuthCodeSoap.setListener(soapListener);
						checkAuthCodeSoap.request(checkAuthCodeReq);
					}
				}).start();
			} else {
				checkAuthCodeSoap.setListener(soapListener);
				checkAuthCodeSoap.request(checkAuthCodeReq);
			}
		}

	private static CheckAuthCodeSoap checkAuthCodeSoap;
	
	
	 /**
	  * No request data; request() is called with no arguments.
	  */
	 public void GetBusinessCtnt(final SoapListener soapListener) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getBusinessCtntSoap.setListener(soapListener);
						getBusinessCtntSoap.request();
					}
				}).start();
			} else {
				getBusinessCtntSoap.setListener(soapListener);
				getBusinessCtntSoap.request();
			}
		}

	 private static GetBusinessCtntSoap getBusinessCtntSoap;
		/**
		 * Listener first, then the PreAcceptanceReq for preAcceptanceSoap.
		 */
		public void PreAcceptance(final SoapListener soapListener, final PreAcceptanceReq preAcceptanceReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						preAcceptanceSoap.setListener(soapListener);
						preAcceptanceSoap.request(preAcceptanceReq);
					}
				}).start();
			} else {
				preAcceptanceSoap.setListener(soapListener);
				preAcceptanceSoap.request(preAcceptanceReq);
			}
		}
	
	private static PreAcceptanceSoap preAcceptanceSoap;
		
		/**
		 * Listener first, then the PuAddReq for puAddSoap.
		 */
		public void PuAdd(final SoapListener soapListener, final PuAddReq puAddReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						puAddSoap.setListener(soapListener);
						puAddSoap.request(puAddReq);
					}
				}).start();
			} else {
				puAddSoap.setListener(soapListener);
				puAddSoap.request(puAddReq);
			}
		}
	
	private static PuAddSoap puAddSoap;
		
	/**
	 * The method name differs from its request object: calls go to testPuNetworkSoap with a
	 * TestPuNetworkReq.
	 */
	public void PuTestWifi(final SoapListener soapListener,
			final TestPuNetworkReq testPuNetworkReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						testPuNetworkSoap.setListener(soapListener);
						testPuNetworkSoap.request(testPuNetworkReq);
					}
				}).start();
			} else {
				testPuNetworkSoap.setListener(soapListener);
				testPuNetworkSoap.request(testPuNetworkReq);
			}
		}
	
	private static TestPuNetworkSoap testPuNetworkSoap;
	
	/**
	 * Listener first, then the GetAreaInfoReq for getAreaInfoSoap.
	 */
	public void GetAreaInfo(final SoapListener soapListener,
			final GetAreaInfoReq getAreaInfoReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						getAreaInfoSoap.setListener(soapListener);
						getAreaInfoSoap.request(getAreaInfoReq);
					}
				}).start();
			} else {
				getAreaInfoSoap.setListener(soapListener);
				getAreaInfoSoap.request(getAreaInfoReq);
			}
		}
	
	private static GetAreaInfoSoap getAreaInfoSoap;
		

	/**
	 * Listener first, then the CustomAddReq for customAddSoap.
	 */
	public void CustomAdd(final SoapListener soapListener,
			final CustomAddReq customAddReq) {
			if (isUseThread) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						customAddSoap.setListener(soapListener);
						customAddSoap.request(customAddReq);
					}
				}).start();
			} else {
				customAddSoap.setListener(soapListener);
				customAddSoap.request(customAddReq);
			}
		}
	
	private static CustomAddSoap customAddSoap;
	/**
	 * The phone number and the int type are passed to request as given, in that order.
	 */
	public void PhoneAuth(final SoapListener soapListener,
			final String phoneNum,final int type) {
		if (isUseThread) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					phoneAuthSoap.setListener(soapListener);
					phoneAuthSoap.request(phoneNum,type);
				}
			}).start();
		} else {
			phoneAuthSoap.setListener(soapListener);
			phoneAuthSoap.request(phoneNum,type);
		}
		}
private static PhoneAuthSoap phoneAuthSoap;

/**
 * Listener first, then the ResetPswdReq for resetPswdSoap. This is separate from ChangePassword,
 * which uses changePasswordSoap.
 */
public void ResetPswd(final SoapListener soapListener,
		final ResetPswdReq resetPswdReq) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				resetPswdSoap.setListener(soapListener);
				resetPswdSoap.request(resetPswdReq);
			}
		}).start();
	} else {
		resetPswdSoap.setListener(soapListener);
		resetPswdSoap.request(resetPswdReq);
	}
}
	private static ResetPswdSoap resetPswdSoap;
	
	/**
	 * Listener first, then the ModifyMpNameReq for modifyMpNameSoap.
	 */
	public void ModifyMpName(final SoapListener soapListener,
		 final ModifyMpNameReq modifyMpNameReq) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				modifyMpNameSoap.setListener(soapListener);
				modifyMpNameSoap.request(modifyMpNameReq);
			}
		}).start();
	} else {
		modifyMpNameSoap.setListener(soapListener);
		modifyMpNameSoap.request(modifyMpNameReq);
	}
}
		
	private static ModifyMpNameSoap modifyMpNameSoap;

	/**
	 * The Puid string is the only request data and is passed on as given.
	 */
	public void GetWifiInfo(final SoapListener soapListener,final String Puid) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				getWifiInfoSoap.setListener(soapListener);
				getWifiInfoSoap.request(Puid);
			}
		}).start();
	} else {
		getWifiInfoSoap.setListener(soapListener);
		getWifiInfoSoap.request(Puid);
	}
}
		
	private static GetWifiInfoSoap getWifiInfoSoap;

	/**
	 * Writes through setWifiInfoSoap, separate from GetWifiInfo's object, so a read and a write
	 * each keep their own listener.
	 */
	public void SetWifiInfo(final SoapListener soapListener,
		 final SetWifiInfoReq setWifiInfoReq) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				setWifiInfoSoap.setListener(soapListener);
				setWifiInfoSoap.request(setWifiInfoReq);
			}
		}).start();
	} else {
		setWifiInfoSoap.setListener(soapListener);
		setWifiInfoSoap.request(setWifiInfoReq);
	}
}
		
	private static SetWifiInfoSoap setWifiInfoSoap;
	
	/**
	 * No request data; request() is called with no arguments.
	 */
	public void GetUserSetting(final SoapListener soapListener) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				getUserSettingSoap.setListener(soapListener);
				getUserSettingSoap.request();
			}
		}).start();
	} else {
		getUserSettingSoap.setListener(soapListener);
		getUserSettingSoap.request();
	}
}	
	private static GetUserSettingSoap getUserSettingSoap;
	
	/**
	 * The flag string is passed through unchanged; this class gives it no meaning.
	 */
	public void SetUserLoginNotice(final SoapListener soapListener,final String noticeFlag) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				setUserLoginNoticeSoap.setListener(soapListener);
				setUserLoginNoticeSoap.request(noticeFlag);
			}
		}).start();
	} else {
		setUserLoginNoticeSoap.setListener(soapListener);
		setUserLoginNoticeSoap.request(noticeFlag);
	}
}
	private static SetUserLoginNoticeSoap setUserLoginNoticeSoap;
	
	/**
	 * Same shape as SetUserLoginNotice but uses its own request object, setPuLogoutNoticeSoap.
	 */
	public void SetPuLogoutNotice(final SoapListener soapListener,final String noticeFlag) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				setPuLogoutNoticeSoap.setListener(soapListener);
				setPuLogoutNoticeSoap.request(noticeFlag);
			}
		}).start();
	} else {
		setPuLogoutNoticeSoap.setListener(soapListener);
		setPuLogoutNoticeSoap.request(noticeFlag);
	}
}
	private static SetPuLogoutNoticeSoap setPuLogoutNoticeSoap;
	
	/**
	 * The method name is spelled SetAlarmNoice; it sends through setAlarmNoticeSoap with the flag
	 * string unchanged.
	 */
	public void SetAlarmNoice(final SoapListener soapListener,final String noticeFlag) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				setAlarmNoticeSoap.setListener(soapListener);
				setAlarmNoticeSoap.request(noticeFlag);
			}
		}).start();
	} else {
		setAlarmNoticeSoap.setListener(soapListener);
		setAlarmNoticeSoap.request(noticeFlag);
	}
}
		
	private static SetAlarmNoticeSoap setAlarmNoticeSoap;

	/**
	 * Listener first, then the SetMpBillingStatReq for setMpBillingStatSoap.
	 */
	public void SetMpBillingStat(final SoapListener soapListener,
			final SetMpBillingStatReq setMpBillingStatReq) {
		if (isUseThread) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					setMpBillingStatSoap.setListener(soapListener);
					setMpBillingStatSoap.request(setMpBillingStatReq);
				}
			}).start();
		} else {
			setMpBillingStatSoap.setListener(soapListener);
			setMpBillingStatSoap.request(setMpBillingStatReq);
		}
	}
	
	private static SetMpBillingStatSoap setMpBillingStatSoap;
	
	/**
	 * Reads through getImageEncodeParamSoap, separate from the object SetImageEncodeParam uses.
	 */
	public void GetImageEncodeParam(final SoapListener soapListener, final GetImageEncodeParamReq getImageEncodeParamReq) {
		if (isUseThread) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					getImageEncodeParamSoap.setListener(soapListener);
					getImageEncodeParamSoap.request(getImageEncodeParamReq);
				}
			}).start();
		} else {
			getImageEncodeParamSoap.setListener(soapListener);
			getImageEncodeParamSoap.request(getImageEncodeParamReq);
		}
	}
	
	private static GetImageEncodeParamSoap getImageEncodeParamSoap;
	
	/**
	 * Listener first, then the SetImageEncodeParamReq for setImageEncodeParamSoap.
	 */
	public void SetImageEncodeParam(final SoapListener soapListener, final SetImageEncodeParamReq setImageEncodeParamReq) {
		if (isUseThread) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					setImageEncodeParamSoap.setListener(soapListener);
					setImageEncodeParamSoap.request(setImageEncodeParamReq);
				}
			}).start();
		} else {
			setImageEncodeParamSoap.setListener(soapListener);
			setImageEncodeParamSoap.request(setImageEncodeParamReq);
		}
	}
	
	private static SetImageEncodeParamSoap setImageEncodeParamSoap;
	
/**
 * Listener first, then the GetAlarmInfoReq for getAlarmInfoSoap.
 */
public void getAlarmInfo(final SoapListener soapListener, final GetAlarmInfoReq getAlarmInfoReq) {
		if (isUseThread) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					getAlarmInfoSoap.setListener(soapListener);
					getAlarmInfoSoap.request(getAlarmInfoReq);
				}
			}).start();
		} else {
			getAlarmInfoSoap.setListener(soapListener);
			getAlarmInfoSoap.request(getAlarmInfoReq);
		}
	}

private static GetAlarmInfoSoap getAlarmInfoSoap;

/**
 * Takes the same GetAlarmInfoReq type as getAlarmInfo but sends it through getNoticeInfoSoap, so
 * the two operations keep separate listeners.
 */
public void getNoticeInfo(final SoapListener soapListener, final GetAlarmInfoReq getAlarmInfoReq) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				getNoticeInfoSoap.setListener(soapListener);
				getNoticeInfoSoap.request(getAlarmInfoReq);
			}
		}).start();
	} else {
		getNoticeInfoSoap.setListener(soapListener);
		getNoticeInfoSoap.request(getAlarmInfoReq);
	}
}

private static GetNoticeInfoSoap getNoticeInfoSoap;

/**
 * Listener first, then the QueryFlowReq for queryFlowSoap.
 */
public void QueryFlow(final SoapListener soapListener, final QueryFlowReq queryFlowReq) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				queryFlowSoap.setListener(soapListener);
				queryFlowSoap.request(queryFlowReq);
			}
		}).start();
	} else {
		queryFlowSoap.setListener(soapListener);
		queryFlowSoap.request(queryFlowReq);
	}
}

private static QueryFlowSoap queryFlowSoap;

/**
 * The telephone number string is passed on as given, with no format check here.
 */
public void isZJCTMobileNum(final SoapListener soapListener, final String telnum) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				isZJCTMobileNumSoap.setListener(soapListener);
				isZJCTMobileNumSoap.request(telnum);
			}
		}).start();
	} else {
		isZJCTMobileNumSoap.setListener(soapListener);
		isZJCTMobileNumSoap.request(telnum);
	}
}

private static isZJCTMobileNumSoap isZJCTMobileNumSoap;

/**
 * No request data; request() is called with no arguments.
 */
public void SecurityScan(final SoapListener soapListener) {
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				securityScanSoap.setListener(soapListener);
				securityScanSoap.request();
			}
		}).start();
	} else {
		securityScanSoap.setListener(soapListener);
		securityScanSoap.request();
	}
}

private static SecurityScanSoap securityScanSoap;

/**
 * The method name differs from its request object: calls go to getCloudListSoap with a
 * GetCloudFilesReq.
 */
public void getCloudFiles(final SoapListener soapListener, final GetCloudFilesReq getCloudFilesReq){
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				getCloudListSoap.setListener(soapListener);
				getCloudListSoap.request(getCloudFilesReq);
			}
		}).start();
	} else {
		getCloudListSoap.setListener(soapListener);
		getCloudListSoap.request(getCloudFilesReq);
	}
	
}

private static GetCloudListSoap getCloudListSoap;

/**
 * Listener first, then the CloudFilesOperReq for cloudFilesOperSoap, separate from the object that
 * lists cloud files.
 */
public void cloudFilesOper(final SoapListener soapListener, final CloudFilesOperReq cloudFilesOperReq){
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				cloudFilesOperSoap.setListener(soapListener);
				cloudFilesOperSoap.request(cloudFilesOperReq);
			}
		}).start();
	} else {
		cloudFilesOperSoap.setListener(soapListener);
		cloudFilesOperSoap.request(cloudFilesOperReq);
	}
}

private static CloudFilesOperSoap cloudFilesOperSoap;

/**
 * Listener first, then the QureyMpRecordReq for qureyMpRecordSoap.
 */
public void QureyMpRecord(final SoapListener soapListener, final QureyMpRecordReq qureyMpRecordReq){
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				qureyMpRecordSoap.setListener(soapListener);
				qureyMpRecordSoap.request(qureyMpRecordReq);
			}
		}).start();
	} else {
		qureyMpRecordSoap.setListener(soapListener);
		qureyMpRecordSoap.request(qureyMpRecordReq);
	}
}


private static QureyMpRecordSoap qureyMpRecordSoap;

/**
 * Listener first, then the MpRecordOperReq for mpRecordOperSoap, separate from the object used by
 * QureyMpRecord.
 */
public void MpRecordOper(final SoapListener soapListener, final MpRecordOperReq mpRecordOperReq){
	if (isUseThread) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				mpRecordOperSoap.setListener(soapListener);
				mpRecordOperSoap.request(mpRecordOperReq);
			}
		}).start();
	} else {
		mpRecordOperSoap.setListener(soapListener);
		mpRecordOperSoap.request(mpRecordOperReq);
	}
}

/**
 * Assigned once in the constructor and used by every MpRecordOper call.
 */
private static MpRecordOperSoap mpRecordOperSoap;


}
