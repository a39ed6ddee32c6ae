/*
 * Displays a list of permission explanations, one row per PermissionItem, using a layout, ids and
 * a color that are all looked up by name at runtime. getView inflates a new row for the position,
 * tints its icon with a color resource through a color-matrix filter, then fills the icon and
 * three text fields from the item. The constructor's list is read on every call, so it must be
 * filled before the list view asks for rows.
 */
package com.u8.sdk.utils.showPermission;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 权限提示页面适配器
 *
 */
public class PermissionAdapter extends BaseAdapter {

	/**
	 * Held by reference, so getCount and getView see the caller's list as it is at each call.
	 */
	private List<PermissionItem> mData;
	private int mFilterColor;
	private Context cxt;

	public PermissionAdapter(List<PermissionItem> data,Context cxt) {
		mData = data;
		this.cxt = cxt;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, giving ids 0 to getCount() - 1.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PermissionItem item = mData.get(position);
		View view = View.inflate(parent.getContext(),
				cxt.getResources().getIdentifier("permission_info_item", "layout", cxt.getPackageName()), null);

		// 修改图片颜色
		mFilterColor = parent.getContext().getResources().getColor(cxt.getResources().getIdentifier("permissionColorGreen", "color", cxt.getPackageName()));
		int filterB = Color.blue(mFilterColor);
		int filterG = Color.green(mFilterColor);
		int filterR = Color.red(mFilterColor);
		ImageView imageView = view.findViewById(cxt.getResources().getIdentifier("imageView", "id", cxt.getPackageName()));
		// This is the identity matrix with the color added as offsets, so each channel becomes
		// itself plus the filter component, clamped to 255. For example, red 100 with filterR 60
		// gives 160.
		float[] matrix = new float[] {
				1, 0, 0, 0, 0 + filterR,
				0, 1, 0, 0, 0 + filterG,
				0, 0, 1, 0, 0 + filterB,
				0, 0, 0, 1, 1 };
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
		imageView.setColorFilter(colorFilter);

		TextView name = view.findViewById(cxt.getResources().getIdentifier("name", "id", cxt.getPackageName()));
		TextView name1 = view.findViewById(cxt.getResources().getIdentifier("name1", "id", cxt.getPackageName()));
		TextView name2 = view.findViewById(cxt.getResources().getIdentifier("name2", "id", cxt.getPackageName()));

		imageView.setImageResource(item.PermissionIconRes);
		name.setText(item.Permission);
		name1.setText(item.PermissionName);
		name2.setText(item.PermissionDesc);

		return view;
	}

}
