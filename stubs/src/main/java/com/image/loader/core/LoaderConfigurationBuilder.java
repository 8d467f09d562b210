// Hand-on for Universal Image Loader: builds a default UIL configuration.
package com.image.loader.core;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LoaderConfigurationBuilder {
	private final Context context;

	public LoaderConfigurationBuilder(Context context) {
		this.context = context;
	}

	public LoaderConfiguration build() {
		return new LoaderConfiguration(new ImageLoaderConfiguration.Builder(context).build());
	}
}
