// Hand-on for Universal Image Loader: scale types, named as UIL's ImageScaleType.
package com.a.a.b.a;

public enum e {
	NONE, NONE_SAFE, IN_SAMPLE_POWER_OF_2, IN_SAMPLE_INT, EXACTLY, EXACTLY_STRETCHED
}
