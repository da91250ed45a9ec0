/*
 * Transport mode for a stream: none, UDP or TCP, with codes 0 to 2 that getValue returns; code 0
 * is the default.
 */
package app.config;

public enum TransportModel {
    //传输模式
    TRANSPORT_MODEL_NONE("TRANSPORT_MODEL_NONE", 0),//默认值
    TRANSPORT_MODEL_UDP("TRANSPORT_MODEL_UDP", 1),
    TRANSPORT_MODEL_TCP("TRANSPORT_MODEL_TCP", 2);

    public String transportModel;
    public int value;

    TransportModel(String transportModel, int value) {
        this.transportModel = transportModel;
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
    ;

}
