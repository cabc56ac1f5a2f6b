/*
 * Each constant carries its request value, and the values skip 3, so use getValue rather than
 * ordinal(): CELLULAR_DATA_2G has ordinal 3 but value 4.
 */
package com.brarevio.internal.util.info;

/**
 * Connection types with the values of the OpenRTB "connectiontype" field sent as
 * device[connectiontype].
 */
public enum ConnectionType {
    UNKNOWN(0),
    ETHERNET(1),
    WIFI(2),
    CELLULAR_DATA_2G(4),
    CELLULAR_DATA_3G(5),
    CELLULAR_DATA_4G(6);

    private final int _value;

    ConnectionType(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }
}
