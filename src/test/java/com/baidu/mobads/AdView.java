package com.baidu.mobads;

/** Present without AdService: an integrated SDK version that checkBaiduSdkVersion warns about. */
public class AdView {
}
