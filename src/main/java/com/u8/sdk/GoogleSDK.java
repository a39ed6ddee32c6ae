/*
 * Connects the U8SDK framework to Google sign-in, Naver OAuth login and Google billing through a
 * process-wide singleton whose state lives mostly in static fields. Initialization registers an
 * activity-result callback, sets up Naver OAuth and the GoogleTools billing service, then replays
 * any login that was requested before init finished. A successful login from either provider
 * reports the token with result code 4 and passes a JSON summary, tagged with the provider type,
 * to onLoginResult. Logout later uses that recorded type to pick which provider to sign out of.
 * Payment results are posted to a server and reported with codes 10 or 11.
 */
package com.u8.sdk;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;
import com.u8.sdk.utils.U8HttpUtils;

import gpay_login.com.gpayloginlib.util.GoogleTools;
import gpay_login.com.gpayloginlib.util.listener.PayListener;
import gpay_login.com.gpayloginlib.util.listener.SignOutListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSDK {
    /**
     * Lifecycle stages in ascending order, so login() can compare ordinals; any stage before
     * StateInited means init has not completed.
     */
    enum SDKState{
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined
    }
    protected static final String TAG = "u8sdk";

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static GoogleSDK instance = null;

    private static  boolean initSuccess = false;

    private static SDKState state = SDKState.StateDefault;

    public static GoogleSDK getInstance(){
        if(instance == null){
            instance = new GoogleSDK();
        }
        return instance;
    }
    private GoogleSDK(){

    }
    /**
     * The keys are parsed first because initSDK() passes them to Naver OAuth and to GoogleTools.
     */
    public void initSDK(SDKParams params){
        parseSDKParams(params);
        initSDK();
    }

    /**
     * Billing license key handed to GoogleTools.initGoogleService; filled by parseSDKParams.
     */
    private String GoogleKey = "";
    private static String NaverClientID = "";
    private static String NaverClientSecret = "";

    private void parseSDKParams(SDKParams params) {
        GoogleKey = params.getString("KG_LICENSE_KEY");
        NaverClientID = params.getString("NAVER_CLIENTID");
        NaverClientSecret = params.getString("NAVER_CLIENT_SECRET");
    }


    /**
     * Request codes matched in onActivityResult: RC_REQUEST results are forwarded to GoogleTools,
     * and RC_GET_TOKEN results are decoded as a Google sign-in.
     */
    private static final int RC_SIGN_IN = 9001;
	private static final int RC_GET_TOKEN = 9002;
    public static final int RC_REQUEST = 10001;
	/**
	 * Set by login() when it is called before init completes; initSDK() clears it and calls
	 * login() again once setup succeeds, so the deferred request is replayed a single time.
	 */
	private static boolean loginAfterInit = false;


    /**
     * The activity callback and Naver OAuth are set up before the state becomes StateInited and
     * code 1 is reported, then the billing service is started. Any exception resets the state to
     * StateDefault and reports code 2 with the exception message, and initSuccess stays false, so
     * a later login() runs init again.
     */
    private void initSDK(){
        state = SDKState.StateIniting;
        try{
            // Replaces the U8SDK activity callback so that activity results delivered to the host
            // activity reach this class.
            U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(requestCode, resultCode, data);
                    Log.e("u8sdk", "---googleSDK-----onActivityResult-------" + requestCode);

                    switch (requestCode) {
                        case RC_REQUEST:
                            GoogleTools.getInstance().onActivityResult(requestCode, resultCode, data);
                            break;
                        case RC_GET_TOKEN:
                            Log.e("u8sdk", "---googleSDK-----onActivityResult-------google---getToken-----");
                            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                            // A null sign-in result is reported as failure code 5 before any
                            // account is read.
                            if(result==null){
                                U8SDK.getInstance().onResult(5, "google login fail");
                                return;
                            }
                            Log.e("u8sdk", "---googleSDK-----onActivityResult-------isSuccess:" + result.isSuccess());
                            if(result.isSuccess()){
                                if(result.getSignInAccount()!=null){
                                    Log.e("u8sdk", "---googleSDK-----onActivityResult-------account:" + result.getSignInAccount().getAccount());
                                }
                                // LoginType is recorded before reporting so that a later logout()
                                // signs out of Google rather than Naver.
                                LoginType = LOGIN_TYPE_GOOGLE;
                                String token = result.getSignInAccount().getIdToken();
                                // Code 4 carries the raw ID token; onLoginResult then receives the
                                // same token wrapped, for example token "abc" becomes
                                // {"token":"abc","loginType":1}.
                                U8SDK.getInstance().onResult(4, token);
                                String loginResult = encodeGoogleLoginResult(token, LoginType);
                                U8SDK.getInstance().onLoginResult(loginResult);
                            }else{
                                Log.e("u8sdk", "--------GoogleLogin Fail-----------");
                                U8SDK.getInstance().onResult(5, "google login result is false");
                            }
                            break;
                    }
                }
            });
            Log.e("u8sdk", "---googleSDK----naverClientID:" + NaverClientID);
            // Kept in a static field because the Naver login handler and logout() read tokens from
            // and sign out through this same instance.
            mOAuthLoginInstance = OAuthLogin.getInstance();
            mOAuthLoginInstance.init(U8SDK.getInstance().getContext(), NaverClientID, NaverClientSecret, "naver login");


            state = SDKState.StateInited;
            U8SDK.getInstance().onResult(1, "init success");
            Log.e("u8sdk", "---googleSDK----googleKey:" + GoogleKey);
            GoogleTools.getInstance().setListener(payListener);
            GoogleTools.getInstance().initGoogleService(U8SDK.getInstance().getContext(), GoogleKey, "");
            initSuccess = true;
            // The flag is cleared before login() runs; because the state is now StateInited,
            // login() goes on to the network check and the chooser instead of re-entering init.
            if(loginAfterInit){
                loginAfterInit = false;
                login();
            }
            Log.e("u8sdk", "-----googleSDK-----init--------end---------------");
        }catch (Exception e) {
            Log.e("U8SDK", "--------googleSDK------------------Init failed .... e = " + e.getCause()
                    +"-----"+e.getLocalizedMessage()+"-----"+e.getMessage());
            state = SDKState.StateDefault;
            U8SDK.getInstance().onResult(2, e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Provider tags written into the JSON login result and stored in LoginType; LoginType stays 0
     * until a login succeeds.
     */
    public static final int LOGIN_TYPE_GOOGLE = 1;
    public static final int LOGIN_TYPE_NAVER = 2;
	private static int LoginType = 0;

    /**
     * Starts the flow of the chosen provider; Naver completion is delivered to mOAuthLoginHandler,
     * and a type other than LOGIN_TYPE_GOOGLE or LOGIN_TYPE_NAVER does nothing.
     */
    public void login(final int loginType){

        Log.e("U8SDK", "---------login------------22222-----loginType:" + loginType);
        switch (loginType)
        {
            case LOGIN_TYPE_GOOGLE:
                Log.e("U8SDK", "---------login------------google");
                //谷歌账号登录
                GoogleTools.getInstance().GoogleLogin(U8SDK.getInstance().getContext());

                break;
            case LOGIN_TYPE_NAVER:
                Log.e("U8SDK", "---------login------------naver");
                //NAVER登录 传入回调
                OAuthLogin.getInstance().startOauthLoginActivity(U8SDK.getInstance().getContext(), mOAuthLoginHandler);
                break;
        }
    }

	//登录，若尚未初始化则先初始化，初始化成功后再调登录接口
    public void login(){
        Log.d(TAG, "googleSDK---login-start---");
        // With state StateDefault (ordinal 0) or StateIniting (1), both below StateInited (2), the
        // request is deferred: init runs and replays login() from inside initSDK().
        if (state.ordinal() < SDKState.StateInited.ordinal()) {
            loginAfterInit = true;
            initSDK();
            Log.d(TAG, "googleSDK---login----not ---init sdk-");
            return;
        }
        // The network is checked only once init has completed, so a deferred login also gets this
        // check when it is replayed.
        if(!SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext())){
            U8SDK.getInstance().onResult(0, "The network now is unavailable");
            Log.d(TAG, "googleSDK---login----not ---The network now is unavailable-");
            return;
        }


        // StateLogin marks the chooser as shown; a failed Naver login resets the state to
        // StateInited.
        state = SDKState.StateLogin;


        /**
         * 弹出选择登录类型窗口
         * */
        Intent intent = new Intent(U8SDK.getInstance().getContext(), ChooseLoginTypeActivity1.class);

        // Nothing is awaited here; the login outcome arrives later through the provider callbacks.
        U8SDK.getInstance().getContext().startActivity(intent);
    }

	
    /**
     * Assigned in initSDK(); both the handler and logout() dereference it, so they rely on
     * initSDK() having reached that assignment.
     */
    private static OAuthLogin mOAuthLoginInstance;
    /**
     * startOAuthLoginActivity() 호출시 인자로 넘기거나, OAuthLoginButton 에 등록해주면 인증이 종료되는 걸 감지할 수 있다.
     */
    private OAuthLoginHandler mOAuthLoginHandler = new OAuthLoginHandler() {
        @Override
        public void run(boolean success) {
            if (success) {
				LoginType = LOGIN_TYPE_NAVER;
                String accessToken = mOAuthLoginInstance.getAccessToken(U8SDK.getInstance().getContext());
                String refreshToken = mOAuthLoginInstance.getRefreshToken(U8SDK.getInstance().getContext());
                long expiresAt = mOAuthLoginInstance.getExpiresAt(U8SDK.getInstance().getContext());
                String tokenType = mOAuthLoginInstance.getTokenType(U8SDK.getInstance().getContext());
                Log.e("u8sdk", "---googleSDK-----naver login success.---expiresAt:" + expiresAt + " tokenType:" + tokenType);
                U8SDK.getInstance().onResult(4, accessToken);

                String loginResult = encodeNaverLoginResult(accessToken, refreshToken, expiresAt, tokenType, LoginType);
                U8SDK.getInstance().onLoginResult(loginResult);

            } else {
                String errorCode = mOAuthLoginInstance.getLastErrorCode(U8SDK.getInstance().getContext()).getCode();
                String errorDesc = mOAuthLoginInstance.getLastErrorDesc(U8SDK.getInstance().getContext());
                Log.e("u8sdk", "---googleSDK-----naver login fail errcode:" + errorCode + " errDesc:" + errorDesc);
                state = SDKState.StateInited;
                U8SDK.getInstance().onResult(5, "login fail");
            }
        }
    };

    /**
     *return naver login json format as follow:
     *     loginResultJson  = {
     *                             "accessToken": "accessToken",
     *                             "refreshToken": "refreshToken",
     *                             "expireAt": "expires",
     *                             "tokenType": "tokenType",
	 *                             "loginType": "loginType",
     *                            }
     * @param accessToken
     * @param refreshToken
     * @param expiresAt
     * @param tokenType
	 * @param loginType
     * @return
     */
    protected String encodeNaverLoginResult(String accessToken, String refreshToken, long expiresAt, String tokenType, int loginType) {
        // expireAt is stored as a JSON number, not a string. If any put throws, an empty string is
        // returned instead of partial JSON.
        JSONObject json= new JSONObject();
        String result = "";
        try {
            json.put("accessToken", accessToken);
            json.put("refreshToken", refreshToken);
            json.put("expireAt", expiresAt);
            json.put("tokenType", tokenType);
			json.put("loginType", loginType);
            Log.d(TAG, "googleSDK--naverLogin--encodeLoginResult----json==-"+json.toString());
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "googleSDK--naverLogin--encodeLoginResult----json--put is Exception err:"+e.getMessage());
            return "";
        }

        return result;
    }

    /**
     *return google login json format as follow:
     *     loginResultJson  = {
     *                             "token": "token",
	 *                             "loginType": "loginType"
     *                            }
     * @param token
	 * @param loginType
     * @return
     */
    protected String encodeGoogleLoginResult(String token, int loginType) {
        // loginType is stored as a JSON number; if any put throws, an empty string is returned.
        JSONObject json= new JSONObject();
        String result = "";
        try {
            json.put("token", token);
			json.put("loginType", loginType);

            Log.d(TAG, "googleSDK--googleLogin--encodeLoginResult----json==-"+json.toString());
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "googleSDK--googleLogin--encodeLoginResult----json--put is Exception err:"+e.getMessage());
            return "";
        }

        return result;
    }

    /**
     * 登出
     */

    public void logout(){
        Log.e("u8sdk", "-------googleSDK-------logout------start------");
        // Sign-out is posted to the main thread, so this method may return before onLogout is
        // delivered.
        U8SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.e("u8sdk", "-------oneStoreSDK-------logout------start1111------");
                // Any LoginType other than LOGIN_TYPE_GOOGLE, including 0 before any login, takes
                // the Naver branch. Google sign-out reports onLogout only when signOut reports
                // success, while Naver logout reports it unconditionally.
                if(LoginType == LOGIN_TYPE_GOOGLE){
                    Log.e("u8sdk", "-------oneStoreSDK-------google---logout----------");
                    GoogleTools.getInstance().signOut(U8SDK.getInstance().getContext(), new SignOutListener() {
                        @Override
                        public void onSignOutResult(boolean b) {
                            if(b)U8SDK.getInstance().onLogout();
                        }
                    });
                }else{
                    Log.e("u8sdk", "-------oneStoreSDK-------naver---logout----------");
                    mOAuthLoginInstance.logout(U8SDK.getInstance().getContext());
                    U8SDK.getInstance().onLogout();
                }

            }
        });
        Log.e("u8sdk", "-------googleSDK-------logout------end------");
    }


    /**
     * Only logs the data; nothing is forwarded anywhere.
     */
    public void submitGameData(UserExtraData data) {
        Log.e("u8sdk", "-------googleSDK-------submitData------begin------DataType:" + data.getDataType()
                + "  price:" + data.getPrice() + "  Currencytype:" + data.getCurrencytype());

        Log.e("u8sdk", "-------googleSDK-------submitData------end------");
    }


    /**
     * Code 0 means success: the order id, transaction data and product name are sent as the JSON
     * fields payid, trans_data and sign through U8HttpUtils, then code 10 is reported. If building
     * the JSON fails, the error is logged and code 10 is still reported. Any non-zero code reports
     * 11.
     */
    private PayListener payListener = new PayListener(){
        @Override
        public void onPayResult(int code, String message, String sdkOrderID, String productTransId, String productName) {
            if( code == 0)
            {
                Log.e("U8SDK", "--------googleSDK------------------pay successs....");

                try {
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("payid" , sdkOrderID);
                    jsonObject.put("trans_data" , productTransId);
                    jsonObject.put("sign" , productName);


                    String action = "https://pay.example:30027/pay_kgpay";

                    Log.e("u8sdk" , "------------googleSDK Send payment success params: " + jsonObject.toString());
                    U8HttpUtils.pushData(action, jsonObject.toString());
                    U8HttpUtils.startThread();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("u8sdk", "-----consumeAsync onSuccess catch---msg:"+e.getMessage());
                }
                U8SDK.getInstance().onResult(10, "pay success");
            }else {
                Log.e("U8SDK", "--------googleSDK------------------pay failed....");
                U8SDK.getInstance().onResult(11, "pay fail");
            }
        }
    };

    /**
     * The U8 order id is set on GoogleTools before the purchase starts. The purchase result
     * arrives asynchronously through payListener, so code 11 is reported here only when starting
     * the purchase throws.
     */
    public void pay(final PayParams data) {
        try{
            Log.d(TAG, "googleSDK---pay----begin--params:"+ data.getJsonString());

            Log.e("u8sdk", "googleSDK---pay----getProductId:" + data.getProductId());
            GoogleTools.getInstance().setSdkoOrderId(data.getOrderID());
            GoogleTools.getInstance().pay(U8SDK.getInstance().getContext(), data.getProductId(), payListener);
            Log.d(TAG, "googleSDK---pay----finish-");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "googleSDK---pay--callback---sdk---is ---pay---fail err message=="+e.getMessage());
            U8SDK.getInstance().onResult(11, "pay fail--err message=="+e.getMessage());

        }
        Log.d(TAG, "googleSDK---pay----finish-");
    }
}
