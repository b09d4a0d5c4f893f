// Stand-in for JD Kepler's KeplerAttachParameter (extra affiliate parameters; the app sets none).
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
