/*
 * Plain bean with a getter and setter for the list of AreaCodeEntity items. The list stays null
 * until it is set.
 */
package com.velralio.android.group.entity.response;

import com.velralio.android.group.entity.AreaCodeEntity;

import java.util.List;

/**
 * getAreaCode 的响应，区号列表在 areaCodeEntities 下
 */
public class AreaCodeListResponse {

	private List<AreaCodeEntity> areaCodeEntities;

	public List<AreaCodeEntity> getAreaCodeEntities() {
		return areaCodeEntities;
	}

	public void setAreaCodeEntities(List<AreaCodeEntity> areaCodeEntities) {
		this.areaCodeEntities = areaCodeEntities;
	}
}
