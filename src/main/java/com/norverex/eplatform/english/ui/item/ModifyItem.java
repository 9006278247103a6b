/*
 * Bundles the group rows and child rows of the plan editing list into one object; both lists start
 * null and are stored by reference, and nothing checks that their sizes match.
 */
package com.norverex.eplatform.english.ui.item;

import java.util.List;

/**
 * 学习计划修改页面列表数据实体类
 */
public class ModifyItem {
	private List<ModifyGroupItem> mGroupArray;//一级列表数据
	private List<List<ModifyChildItem>> mChildArray;//二级列表数据
	
	public List<ModifyGroupItem> getmGroupArray() {
		return mGroupArray;
	}
	public void setmGroupArray(List<ModifyGroupItem> mGroupArray) {
		this.mGroupArray = mGroupArray;
	}
	public List<List<ModifyChildItem>> getmChildArray() {
		return mChildArray;
	}
	public void setmChildArray(List<List<ModifyChildItem>> mChildArray) {
		this.mChildArray = mChildArray;
	}
	
}
