/* Stand-in for the Baidu location SDK's LocationClientOption: the request settings LocationClient reads. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;
    boolean isNeedAddress;

    // Both the GPS and the network provider are asked, as in high-accuracy mode.
    public void setLocationMode(LocationMode mode) {
    }

    // Android's coordinates are handed on as they are; there is no Baidu coordinate system here.
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    // Nobody reads the direction.
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    // Only the Baidu service used the product name.
    public void setProdName(String prodName) {
    }
}
