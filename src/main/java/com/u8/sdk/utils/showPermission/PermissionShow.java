/*
 * Full-screen, untitled activity that explains two permissions before the SDK starts. onCreate
 * builds the permission list, shows it in a disabled list view through PermissionAdapter, and
 * wires the settings button. Both that button and the back key call U8SDK's initSDK and then close
 * the activity.
 */
package com.u8.sdk.utils.showPermission;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.u8.sdk.U8SDK;

import java.util.ArrayList;
import java.util.List;

public class PermissionShow extends Activity {

	private List<PermissionItem> mCheckPermissions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(getResources().getIdentifier("permission_show", "layout", getPackageName()));
		// Must run before the adapter is built, because the adapter keeps this list reference and
		// a null list would fail in getCount.
		initPermission();

		PermissionAdapter adapter = new PermissionAdapter(mCheckPermissions,this);

		ListView listView = findViewById(getResources().getIdentifier("list_view", "id", getPackageName()));

		// Disabled so the rows are display-only and cannot be selected.
		listView.setEnabled(false);
		listView.setAdapter(adapter);

		Button button = findViewById(getResources().getIdentifier("goto_settings", "id", getPackageName()));
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				U8SDK.getInstance().initSDK();
				finish();
			}
		});
	}

	/**
	 * 权限列表初始化
	 */
	private void initPermission() {
		mCheckPermissions = new ArrayList<PermissionItem>();
		PermissionItem permissionItem = new PermissionItem("   주소록 관리 허용",
				"고객님의 휴대폰 주소록을 확인하지 않으니 안심하세요.",
				"이 권한은 구글 로그인을 사용하기 위하여 필요한 권한입니다.",
				getResources().getIdentifier("permission_ic_phone", "drawable", getPackageName()));
		PermissionItem permissionItem2 = new PermissionItem("   기기사진, 미디어, 파일 사용",
				"고객님의 사진과 파일에는 접근하지 않으니 걱정하지 마세요.",
				"이 권한은 게임 설치 및 네이버 카페 기능을 사용하기 위하여 필요한 권한입니다.",
				getResources().getIdentifier("permission_ic_storage", "drawable", getPackageName()));

		mCheckPermissions.add(permissionItem);
		mCheckPermissions.add(permissionItem2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here by starting the SDK and finishing, with result left false. Every
		// other key goes to the default handling.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			U8SDK.getInstance().initSDK();
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
