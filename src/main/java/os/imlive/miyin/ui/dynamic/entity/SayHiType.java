/*
 * Enumerates three constants, TEXT, IMG and AUDIO, with no fields or methods.
 */
package os.imlive.miyin.ui.dynamic.entity;

public enum SayHiType {
    TEXT,
    IMG,
    AUDIO
}
