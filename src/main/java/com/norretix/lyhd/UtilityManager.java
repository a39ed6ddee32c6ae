/*
 * Exposes device information, app restart, tracking reports and a web view launcher to the game
 * through one lazily created instance. Init must be given the Activity before any method that
 * reads the activity field is called, such as GetClientInfo, GetPackageName, GetMacAddress,
 * GetBatteryState and RestartGame. The reporting and web view methods use the U8SDK context
 * instead. Inputs from the game arrive as JSON strings, and parse errors are logged rather than
 * thrown.
 */
package com.norretix.lyhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.util.Log;

import com.igaworks.adbrix.IgawAdbrix;
import com.igaworks.commerce.IgawCommerce;
import com.igaworks.commerce.IgawCommerceProductAttrModel;
import com.igaworks.commerce.IgawCommerceProductCategoryModel;
import com.igaworks.commerce.IgawCommerceProductModel;
import com.u8.sdk.ClientInfo;
import com.u8.sdk.U8SDK;
import com.norretix.WebViewActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UtilityManager {

    /**
     * Created on the first GetInstance call and reused afterwards.
     */
    private static UtilityManager instance = null;

    /**
     * Set by Init; it stays null until then, so the methods that use it fail before Init.
     */
    private Activity activity;

    /**
     * 获取单例
     * @return 实例
     */
    public static UtilityManager GetInstance(){
        if(instance == null){
            instance = new UtilityManager();
        }

        return instance;
    }

    public void Init(Activity activity){
        this.activity = activity;
    }

    public String GetClientInfo(){
        ClientInfo clientInfo = ClientInfo.getInstance();
        // ClientInfo is initialised again with the stored activity on every call before its string
        // is read.
        clientInfo.init(this.activity);
        return clientInfo.getClientInfo();
    }

    public String U8SDKLogOut(){
        U8SDK.getInstance().onLogout();
        // Always returns "ok", whatever the SDK logout did.
        return "ok";

    }

    /**
     * 获取应用包名
     * @return packageName
     */
    public String GetPackageName(){
        return activity.getPackageName();
    }

    /**
     * 获取渠道名称
     * @return ChannelName
     */
    public String GetChannelName(){
        return U8SDK.getInstance().getChannelName();
    }

    /**
     * 获取mac地址
     */
    public String GetMacAddress(){
        WifiManager wimanager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String macAddress = wimanager.getConnectionInfo().getMacAddress();
        if (macAddress == null) {
            // A null address becomes the literal string "null", so the caller always gets a
            // non-null string.
            macAddress = "null";
        }
        return macAddress;
    }

    /**
     * 获取电池状态
     */
    public int GetBatteryState(){
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver registers nothing; it just returns the last sticky battery
        // broadcast.
        Intent batteryStatus = activity.getApplicationContext().registerReceiver(null, ifilter);

        //如果要监听电池的温度与电量，这里不能传入null，要传入一个BroadcastReceiver对象，在它的onReceive方法里面监听

        // 目前电量
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // 最大电量
        int scale = batteryStatus .getIntExtra(BatteryManager.EXTRA_SCALE, 0);

        int ret = 0;
        // Gives an integer percentage: level 45 with scale 100 gives 45, and level 3 with scale 4
        // gives 75. A missing or zero value gives 0, which also avoids dividing by zero.
        if(level > 0 && scale > 0){
            ret = (level * 100) / scale;
        }

        return ret;
    }

    /**
     * 获取wifi信号强度
     */
    private int GetWifiStrength() {
        WifiManager wifiManager = (WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // A null BSSID means no network is joined. With 101 levels, the RSSI maps onto 0 to 100,
        // which reads as a percentage.
        if (info.getBSSID() != null)
            return WifiManager.calculateSignalLevel(info.getRssi(), 101);//算出强度百分比
        return 0;
    }

    /**
     * int转化为IP地址
     * @param paramInt
     */
    private String intToIp(int paramInt) {
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "." + (0xFF & paramInt >> 16) + "."
                + (0xFF & paramInt >> 24);
    }

    /**
     * 重启游戏
     */
    public void RestartGame(){
        Log.e("[==UtilityManager==]","RestartGame");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The relaunch runs on a worker thread, while finish() below runs on the UI thread
                // right after start() without waiting for it.
                new Thread() {
                    @Override
                    public void run(){
                                String pkgName = activity.getBaseContext().getPackageName();
                                Intent restartIntent = activity.getBaseContext().getPackageManager()
                                        .getLaunchIntentForPackage(pkgName);
                                // CLEAR_TOP clears activities above the launch activity if it is
                                // already in the task.
                                restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(restartIntent);
                                Log. e("[==UtilityManager==]","RestartGame11111111");
                                // The current process is killed after the launch intent is sent,
                                // so the app starts again in a new process.
                                android.os.Process.killProcess(android.os.Process.myPid());

                    };
                }.start();
                activity.finish();

            }
        });

    }

    /**
     * 解析打开客服界面所需的参数
     * @param dataJson  app_name，接入app的名；
     *                  user_name，在游戏中角色的名称；
     *                  user_id，在游戏中角色的ID；
     *                  server_id，在游戏中角色所属的大区名；
     *                  vip（可选），在游戏中角色的VIP等级；
     *                  RechargeMoney（可选），在游戏中角色的充值金额；
     */
    public void ShowAIHelp(String dataJson) {
        try {
            JSONObject json = new JSONObject(dataJson);

            // Required keys use get and throw when missing. The optional ones use optInt and
            // optString, which give 0 and "" when the key is absent.
            String appName = json.get("app_name").toString(); // app名称
            // 必要参数
            String userName = json.get("user_name").toString(); // 游戏内的角色名称
            String userId = json.get("user_id").toString(); // 游戏内的角色ID
            String serverId = json.get("server_id").toString(); // 角色所在的大区名称

            // 可选参数
            int userLevel = json.optInt("vip"); // 游戏内的角色VIP等级
            String rechargeMoney = json.optString("RechargeMoney"); // 游戏内的角色充值金额

        }catch (Exception e){
            Log.e("[==ShowAIHelp==]","传入打开客服界面，json错误："+dataJson+" exception:"+e.toString());
        }
    }

    /**
     * IgawAdbrix上报接口
     */
    public  void IgawAdbrixFirstTimeExperience(String msg)
    {
        Log.e("[==U8SDKManager==]","FirstTimeExperience调用了:"+msg);
        // Passes the game's label straight to Adbrix as a first-time-experience event.
        IgawAdbrix.firstTimeExperience(msg);
    }

    public void IgawAdbrixRetention(String msg)
    {
        Log.e("[==U8SDKManager==]","IgawAdbrixRetention调用了："+msg);
        IgawAdbrix.retention(msg);
    }

    public void IgawAdbrixPurchase(String purchaseStr,String attrStr)
    {
        Log.e("[==UtilityManager==]","IgawAdbrixPurchase调用了！");
        JSONObject purchaseJson = null;

        // These defaults fill any field the JSON does not supply. Parsing stops at the first
        // failure: if "discount" is missing, orderID through price keep their parsed values, while
        // discount, quantity, currency and category keep the defaults.
        String orderID = "0";
        String productID = "0";
        String productName = "name";
        double price = 0;
        double discount = 0;
        int quantity = 0;
        String currency = "currency";
        String category = "category";
        try
        {
            purchaseJson = new JSONObject(purchaseStr);
            orderID = purchaseJson.getString("orderID");
            productID = purchaseJson.getString("productID");
            productName = purchaseJson.getString("productName");
            price = purchaseJson.getDouble("price");
            discount = purchaseJson.getDouble("discount");
            quantity = purchaseJson.getInt("quantity");
            currency = purchaseJson.getString("currency");
            category = purchaseJson.getString("category");
        }
        catch (Exception e)
        {
            Log.e("[==UtilityManager==]","IgawAdbrixPurchase传入购买信息的Json信息错误！purchaseStr:"+purchaseStr);
        }
        JSONObject attrJson = null;
        try
        {
            // Parsed independently of purchaseJson. A failure here only leaves the attribute map empty.
            attrJson = new JSONObject(attrStr);
        }
        catch (Exception e)
        {
            Log.e("[==UtilityManager==]","IgawAdbrixPurchase传入购买信息的Json信息错误！attrStr:"+attrStr);
        }

        Map<String,Object> params = new HashMap<String, Object>();

        // Every top-level key of attrJson is copied as a product attribute. Invalid JSON sends an
        // empty map.
        if(attrJson != null)
        {
            Iterator<String> it = attrJson.keys();
            while(it.hasNext()){
                String key = it.next();
                params.put(key,attrJson.opt(key));
            }
        }

        IgawCommerceProductAttrModel attrModel = new IgawCommerceProductAttrModel(params);
        // The report always uses the KR_KRW currency and the MobilePayment method, and the product
        // category is built from the category string.
        IgawAdbrix.purchase(U8SDK.getInstance().getContext(), orderID, IgawCommerceProductModel.create(productID, productName, price, discount, quantity,
                IgawCommerce.Currency.KR_KRW, IgawCommerceProductCategoryModel.create(category), attrModel), IgawCommerce.IgawPaymentMethod.MobilePayment);
    }

    public void IgawOpenWebView(String url)
    {
        // Opens WebViewActivity from the SDK context, passing the address in the "url" extra.
        Intent intent = new Intent(U8SDK.getInstance().getContext(), WebViewActivity.class);
        intent.putExtra("url",url);
        U8SDK.getInstance().getContext().startActivity(intent);
    }
}
