/*
 * Builds Universal Image Loader display options that show bg_loading_default both while loading
 * and when the image URI is empty, cached in memory and on disc. getDefaultOptions builds a new
 * options object on each call and also keeps the latest one in the static field. getDefaultBuild
 * returns the same settings as an unbuilt Builder, so callers can add options before calling
 * build().
 */
package com.velralio.android.group.utils;

import com.velralio.android.group.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderUtils {

	private static DisplayImageOptions options;

	public static DisplayImageOptions getHouseImageOptions(){
	   return getDefaultOptions(R.drawable.bg_loading_default,R.drawable.bg_loading_default);
	}
	
	/**
	 * ImageLoader 参数设置 默认的DisplayImageOptions
	 * 
	 * @param showImageForEmptyUri
	 *            图片地址为空时的图片
	 * @param showStubImage
	 *            加载图片时的图片
	 */
	public static DisplayImageOptions getDefaultOptions(
			int showImageForEmptyUri, int showStubImage) {
		// A fresh object is built on every call; the static field only keeps whichever was built
		// last.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(showImageForEmptyUri)
				.showStubImage(showStubImage).cacheInMemory().cacheOnDisc()
				.build();
		return options;
	}
	
	public static DisplayImageOptions.Builder getDefaultBuild(){
		 return new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.bg_loading_default)
	.showStubImage(R.drawable.bg_loading_default).cacheInMemory()
	.cacheOnDisc();	}

}
