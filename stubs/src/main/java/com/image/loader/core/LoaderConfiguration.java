// Hand-on for Universal Image Loader: holds the UIL configuration the app passes around.
package com.image.loader.core;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class LoaderConfiguration {
	final ImageLoaderConfiguration config;

	LoaderConfiguration(ImageLoaderConfiguration config) {
		this.config = config;
	}
}
