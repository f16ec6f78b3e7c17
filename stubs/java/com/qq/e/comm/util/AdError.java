// Stand-in for the Tencent GDT (YLH) ad SDK (not served by any registry; no ads are fetched): the
// error handed to onError. The stand-in loads never fail, so none is ever made.
package com.qq.e.comm.util;

public class AdError {
}
