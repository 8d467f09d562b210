// Hand-on for Universal Image Loader: display-options builder under the name the app calls.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** Image while loading. */
	public f c(int resId) {
		builder.showImageOnLoading(resId);
		return this;
	}

	/** Image for an empty uri. */
	public f b(int resId) {
		builder.showImageForEmptyUri(resId);
		return this;
	}

	/** Image on failure. */
	public f a(int resId) {
		builder.showImageOnFail(resId);
		return this;
	}

	public f a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public f a(com.a.a.b.a.e scaleType) {
		builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
		return this;
	}

	/** Cache in memory. */
	public f a() {
		builder.cacheInMemory(true);
		return this;
	}

	/** Cache on disk. */
	public f b() {
		builder.cacheOnDisk(true);
		return this;
	}

	public d_2 c() {
		return new d_2(builder.build());
	}
}
