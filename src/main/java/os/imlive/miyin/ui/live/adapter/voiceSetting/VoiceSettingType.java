/*
 * Base for the setting-type markers. Each subclass fixes one integer index in its constructor, the
 * adapter returns that index as a row's view type, and each provider returns its marker's index to
 * claim those rows.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VoiceSettingType {

    public final int index;

    public VoiceSettingType(int index) {
        this.index = index;
    }

    /**
     * Forwards to the one-argument constructor and ignores the marker argument; every subclass
     * shown passes null for it.
     */
    public /* synthetic */ VoiceSettingType(int index, DefaultConstructorMarker defaultConstructorMarker) {
        this(index);
    }

    public int getIndex() {
        return this.index;
    }
}
