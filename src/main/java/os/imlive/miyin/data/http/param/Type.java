/*
 * Declares three constants, TEXT, IMG and AUDIO, with ordinals 0, 1 and 2.
 */
package os.imlive.miyin.data.http.param;

public enum Type {

    TEXT,

    IMG,

    AUDIO
}
