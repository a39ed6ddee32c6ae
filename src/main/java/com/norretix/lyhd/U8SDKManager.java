/*
 * Bridges the game to the U8SDK channel SDK through the SDKManager hooks, using the inherited
 * activity field. Activity lifecycle calls are handed unchanged to the U8SDK singleton. Game
 * requests for login, logout, exit, purchase and role data go to U8User or U8Pay, and purchase and
 * role-data JSON is parsed later on the main thread by the two inner Runnables. InitGlink sets up
 * the Glink community widget, registers its listeners and captures screenshots for it. onCreate
 * must run first, because it registers the listener and initialises the SDK that every other
 * method uses.
 */
package com.norretix.lyhd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.igaworks.liveops.IgawLiveOps;
import com.naver.glink.android.sdk.Glink;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

public class U8SDKManager extends SDKManager {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener is registered before init and onCreate, so it is in place before the SDK
        // starts; init reads the inherited activity field, which must already be set.
        U8SDK.getInstance().setSDKListener(new MyU8SDKListener());
        U8SDK.getInstance().init(activity);
        U8SDK.getInstance().onCreate();
        Log.e("[==U8SDKManager==]", "OnCreate调用了！！！！！");
    }

    @Override
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {
        // Each lifecycle override from here to onRequestPermissionsResult only passes its
        // arguments unchanged to the U8SDK singleton.
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void OnStart() {
        U8SDK.getInstance().onStart();
    }

    @Override
    public void OnPause() {
        U8SDK.getInstance().onPause();
    }

    @Override
    public void OnResume() {
        U8SDK.getInstance().onResume();
    }

    @Override
    public void OnNewIntent(Intent newIntent) {
        U8SDK.getInstance().onNewIntent(newIntent);
    }

    @Override
    public void OnStop() {
        U8SDK.getInstance().onStop();
    }

    @Override
    public void OnDestroy() {
        U8SDK.getInstance().onDestroy();
    }

    @Override
    public void OnRestart() {
        U8SDK.getInstance().onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        U8SDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        U8SDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void OnBackPressedSDK() {
        // When the channel supports exit, the game is told first and then the SDK's own exit runs,
        // both on the main thread; otherwise the game handles the back press itself.
        if (U8User.getInstance().isSupport("exit")) {
            Log.e("[==U8SDKManager==]", "U8User支持exit! 调用SDK的exit!");
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    SDKManager.getInstance().SendGameOnSDKExit();
                    U8User.getInstance().exit();

                }
            });
        } else {
            Log.e("[==U8SDKManager==]", "U8User不支持exit!，调用游戏的OnBackPressed");
            SDKManager.getInstance().SendGameOnBackPressed();
        }
    }

    @Override
    public void LogoutCurAccount() {
        Log.e("[==U8SDKManager==]", "LogoutCurAccount！！！！！");
        // The Glink widget is stopped before the U8User logout, so it does not stay open for the
        // account being logged out.
        StopGlink();
        U8User.getInstance().logout();
    }


    @Override
    public void YYBSDKLogout() {

    }


    @Override
    public void OnLoginFromGame() {
        Log.e("[==U8SDKManager==]", "OnLoginFromGame！！！！！");
        U8User.getInstance().login();
    }

    @Override
    public void OnGameBuyGood(String buyInfoJson) {
        // Returns at once; the JSON is parsed and payment starts later on the main thread, and a
        // parse failure there is only logged.
        U8SDK.getInstance().runOnMainThread(new PayRunnable(buyInfoJson));
    }



    @Override
    public void OnGameSubmitExtraData(String extraDataJson) {
        Log.e("[==U8SDKManager==]", "OnGameSubmitExtraData:" + extraDataJson);
        // As with purchases, parsing and submission happen later on the main thread, so the caller
        // never sees a parse error.
        U8SDK.getInstance().runOnMainThread(new ExtraDataRunnable(extraDataJson));
    }

    @Override
    public void StopGlink() {
        Log.e("Glink","---u8sdkManager------naverCafe-----stopWidget-------");
        Glink.stop(U8SDK.getInstance().getContext());
    }

    @Override
    public void InitGlink(String userID) {
        Log.e("Glink","---u8sdkManager------naverCafe-----init-------");
        // Setup order is init, then user id sync, screenshot on, video recording off, and only
        // then the home screen; all listeners below are registered after startHome.
        Glink.init(U8SDK.getInstance().getContext(), "YOUR_NAVER_CLIENT_ID", "YOUR_NAVER_CLIENT_SECRET", 0);
        Glink.syncGameUserId(U8SDK.getInstance().getContext(),userID);
        Glink.setUseScreenshot(U8SDK.getInstance().getContext(), true);
        Glink.setUseVideoRecord(U8SDK.getInstance().getContext(), false);
        Glink.startHome(U8SDK.getInstance().getContext());
        Log.e("u8sdk","---UnityPlayerActivity-----naverCafe---start----");


        Glink.setOnSdkStartedListener(new Glink.OnSdkStartedListener() {

            @Override

            public void onSdkStarted() {

                Log.e("u8sdk","----UnityPlayerActivity----setOnSdkStartedListener-----");
            }

        });
        Glink.setOnSdkStoppedListener(new Glink.OnSdkStoppedListener() {

            public void onSdkStopped() {

                // When the Glink SDK unloads, the floating widget is shown again over the
                // inherited activity.
                Glink.showWidgetWhenUnloadSdk(activity, true);
                Log.e("u8sdk","----UnityPlayerActivity----setOnSdkStoppedListener-----");
            }

        });
        Glink.setOnClickAppSchemeBannerListener(new Glink.OnClickAppSchemeBannerListener() {

            public void onClickAppSchemeBanner(String appScheme) {

                Log.e("u8sdk","----UnityPlayerActivity----setOnClickAppSchemeBannerListener-----appScheme:"+appScheme);
            }

        });
        Glink.setOnJoinedListener(new Glink.OnJoinedListener() {

            public void onJoined() {

                Log.e("u8sdk","----UnityPlayerActivity----setOnJoinedListener-----");
            }

        });
        Glink.setOnPostedArticleListener(new Glink.OnPostedArticleListener() {
            @Override

            public void onPostedArticle(int menuId, int imageCount, int videoCount) {

                // The formatted message is only written to the log; nothing is shown to the user.
                String msg = String.format("게시글이 작성되었습니다. (from listener, 메뉴: %d)", menuId);
                Log.e("u8sdk","----UnityPlayerActivity----setOnPostedArticleListener-----msg:"+msg);
            }

        });
        Glink.setOnPostedCommentListener(new Glink.OnPostedCommentListener() {

            public void onPostedComment(int articleId) {

                String msg = String.format("댓글이 작성되었습니다. (from listener, 게시글: %d)", articleId);
                Log.e("u8sdk","----UnityPlayerActivity----setOnPostedCommentListener-----msg:"+msg);
            }

        });
        Glink.setOnVotedListener(new Glink.OnVotedListener() {

            public void onVoted(int articleId) {

                String msg = String.format("투표가 완료 되었습니다. (from listener, 게시글: %d)", articleId);
                Log.e("u8sdk","----UnityPlayerActivity----setOnVotedListener-----msg:"+msg);
            }

        });
        Glink.setOnWidgetScreenshotClickListener(new Glink.OnWidgetScreenshotClickListener() {

            @Override

            public void onScreenshotClick() {

                // getContext() is passed where an Activity is required, so it yields the host
                // Activity; the path handed to the image editor is null only when the file could
                // not be created.
                String path = screenshot(U8SDK.getInstance().getContext());
                Glink.startImageWrite(U8SDK.getInstance().getContext(), path);
                Log.e("u8sdk","----UnityPlayerActivity----setOnWidgetScreenshotClickListener-----path:"+path);
            }

        });
    }

    @Override
    public void RestartCafePlugin() {
        Log.e("u8sdk","----UnityPlayerActivity----RestartCafePlugin-----");
        // Reopens only the home screen; the settings and listeners from InitGlink are not applied
        // again here.
        Glink.startHome(U8SDK.getInstance().getContext());
    }

    /**
     * Captures the whole window into a PNG in the app's internal files directory, named
     * screenshot<millis>.png, and returns its file URI string.
     */
    public String screenshot(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // getRootView climbs from the content view to the window's top view, so the capture covers
        // the whole window and not only the content area.
        View targetView = decorView.findViewById(android.R.id.content).getRootView();
        targetView.setDrawingCacheEnabled(true);
        // The cache must be enabled and built before getDrawingCache returns a bitmap of the
        // current screen.
        targetView.buildDrawingCache(true);
        Bitmap bm = targetView.getDrawingCache(true);
        String bitmapPath = "screenshot" + System.currentTimeMillis() + ".png";

        String fileUri = null;
        try
        {
            File file = new File(activity.getFilesDir(), bitmapPath);
            file.createNewFile();
            // The URI is taken before writing, so it is returned even if the PNG write below then
            // fails.
            fileUri = file.toURI().toString();

            OutputStream out = new FileOutputStream(file);
            // The quality value of 100 has no effect for PNG, which is lossless.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        // Turning the cache off after writing makes the next capture rebuild it from the screen as
        // it is then.
        targetView.setDrawingCacheEnabled(false);

        return fileUri;
    }

    @Override
    public void OnGamePushTurnOnOff(boolean status) {
            // Turns the push service on or off for the SDK context, following the flag sent by the
            // game.
            IgawLiveOps.enableService(U8SDK.getInstance().getContext(), status);
            Log.e("[==U8SDKManager==]", "OnGamePushTurnOnOff status : " + status);
    }


    /**
     * Turns the game's purchase JSON into PayParams. Every key is required, because get throws on
     * a missing key. Numeric fields go through toString and parseInt, so both "price": 600 and
     * "price": "600" give 600, while 6.5 makes the whole purchase be skipped with only a log line.
     */
    class PayRunnable implements Runnable {

        private String buyInfoJson;

        public PayRunnable(String buyInfoJson) {
            this.buyInfoJson = buyInfoJson;
        }

        @Override
        public void run() {
            Log.i("【pay info json】", this.buyInfoJson);
            try {
                JSONObject json = new JSONObject(this.buyInfoJson);
                PayParams params = new PayParams();
                params.setBuyNum(Integer.parseInt(json.get("buyNum").toString()));
                params.setCoinNum(Integer.parseInt(json.get("coinNum").toString()));
                params.setPrice(Integer.parseInt(json.get("price").toString()));
                params.setProductId(json.get("productId").toString());
                params.setProductName(json.get("productName").toString());
                params.setProductDesc(json.get("productDesc").toString());
                params.setRoleId(json.get("roleId").toString());
                params.setRoleLevel(Integer.parseInt(json.get("roleLevel").toString()));
                params.setRoleName(json.get("roleName").toString());
                params.setServerId(json.get("serverId").toString());
                params.setServerName(json.get("serverName").toString());
                params.setVip(json.get("vip").toString());
                params.setOrderID(json.get("orderID").toString());
                params.setPayNotifyUrl(json.get("payNotifyUrl").toString());
                params.setRatio(Integer.parseInt(json.get("ratio").toString()));
                params.setCurrencyType(json.get("currencyType").toString());

                //CPExtension
                params.setCPExtension(json.get("cpExtension").toString());

                // Reached only when every field above parsed, so the SDK never gets a partly
                // filled PayParams.
                U8Pay.getInstance().pay(params);
            } catch (Exception e) {
                Log.e("[==U8SDKManager==]", "传入购买信息的Json错误！");
            }
        }
    }

    /**
     * Turns the game's role-data JSON into UserExtraData. As in PayRunnable, each key read with
     * get is required, and one bad value drops the whole submission.
     */
    class ExtraDataRunnable implements Runnable {


        private String extraDataJson;

        public ExtraDataRunnable(String extraDataJson) {
            this.extraDataJson = extraDataJson;
        }

        @Override
        public void run() {
            try {
                JSONObject json = new JSONObject(this.extraDataJson);
                UserExtraData dt = new UserExtraData();
                // dataType is read first because it decides below whether rechargePrice is read at
                // all.
                int dataType = Integer.parseInt(json.get("dataType").toString());
                dt.setDataType(dataType);
                dt.setServerID(Integer.parseInt(json.get("serverID").toString()));
                dt.setServerName(json.get("serverName").toString());
                dt.setRoleID(json.get("roleID").toString());
                dt.setRoleName(json.get("roleName").toString());
                // Role level is passed as a string here, unlike setRoleLevel in PayRunnable, which
                // takes a parsed int.
                dt.setRoleLevel(json.get("roleLevel").toString());
                dt.setVipLevel(Integer.parseInt(json.get("vip").toString()));
                dt.setMoneyNum(Integer.parseInt(json.get("roleGold").toString()));
                dt.setMoney(Integer.parseInt(json.get("roleMoney").toString()));
                dt.setRoleCreateTime(Long.parseLong(json.get("roleCreateTime").toString()));
                dt.setRoleLevelUpTime(Long.parseLong(json.get("roleLevelUpTime").toString()));
                dt.setUnion_id(json.get("unionId").toString());
                dt.setUnion_name(json.get("unionName").toString());
                // For dataType 6, firstCharge is fixed to "2" and rechargePrice is never read, so
                // that key may be absent; every other type requires it.
                if (dataType == 6) {
                    dt.setFirstCharge("2");
                } else {
                    dt.setFirstCharge(json.get("rechargePrice").toString());
                }
                U8User.getInstance().submitExtraData(dt);
            } catch (Exception e) {
                Log.e("[==U8SDKManager==]", "解析extraDataJson错误！");
            }
        }
    }


}
