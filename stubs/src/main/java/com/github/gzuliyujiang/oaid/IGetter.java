// Stand-in for Android_CN_OAID's IGetter (the OAID result or the error).
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
