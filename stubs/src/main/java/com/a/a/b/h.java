// Hand-on for Universal Image Loader: displays images through UIL's single ImageLoader.
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class h {
	private static final h INSTANCE = new h();

	public static h a() {
		return INSTANCE;
	}

	public void a(String uri, ImageView view, d_2 options) {
		ImageLoader.getInstance().displayImage(uri, view, options.options);
	}
}
