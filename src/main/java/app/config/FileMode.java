/*
 * File kinds, plain, cached or encrypted, coded 0 to 2; there is no getter, so callers read value
 * directly.
 */
package app.config;

public enum FileMode {
    NORMAL("NORMAL", 0),          // 普通文件
    BUFFER("BUFFER", 1),          // 缓存文件
    ENCRYPT_FILE("ENCRYPT_FILE", 2);  //加密文件

    public String type;

    public int value;

    FileMode(String type, int value) {
        this.type = type;
        this.value = value;
    }
}
