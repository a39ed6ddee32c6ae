/*
 * One row of the permission page: the permission string, its shown name and description, and an
 * icon resource id, all filled in by the constructor.
 */
package com.u8.sdk.utils.showPermission;

/**
 * 权限提示页面的一行
 */
public class PermissionItem {

	public String Permission;
	public String PermissionName;
	public String PermissionDesc;
	public int PermissionIconRes;

	public PermissionItem(String permission, String permissionName, String permissionDesc, int permissionIconRes) {
		Permission = permission;
		PermissionName = permissionName;
		PermissionDesc = permissionDesc;
		PermissionIconRes = permissionIconRes;
	}
}
