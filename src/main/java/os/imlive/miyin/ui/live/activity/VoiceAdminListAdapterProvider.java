/*
 * A zero-argument function that builds a new RoomAdminListAdapter; its shared INSTANCE is passed
 * to a lazy holder, so each activity creates its adapter once, on first access.
 */
package os.imlive.miyin.ui.live.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.ui.me.info.adapter.RoomAdminListAdapter;

public final class VoiceAdminListAdapterProvider extends Lambda<RoomAdminListAdapter> implements Function0<RoomAdminListAdapter> {
    public static final VoiceAdminListAdapterProvider INSTANCE = new VoiceAdminListAdapterProvider();

    public VoiceAdminListAdapterProvider() {
        super(0);
    }

    @Override
    public final RoomAdminListAdapter invoke() {
        return new RoomAdminListAdapter();
    }
}
