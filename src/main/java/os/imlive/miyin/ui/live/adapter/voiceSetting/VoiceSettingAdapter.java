/*
 * Multi-type list adapter for ListItemData rows that routes each row to an item provider by the
 * index of the row's setting type. The constructor registers the Normal, Image, Text, Check and
 * Radio providers, whose view types are 0 to 4.
 */
package os.imlive.miyin.ui.live.adapter.voiceSetting;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.CheckProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.ImageProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.NormalProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.RadioProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.TextProvider;

public final class VoiceSettingAdapter extends BaseProviderMultiAdapter<ListItemData> {

    public VoiceSettingAdapter(List<ListItemData> list) {
        super(list);

        addItemProvider(new NormalProvider());
        addItemProvider(new ImageProvider());
        addItemProvider(new TextProvider());
        addItemProvider(new CheckProvider());
        addItemProvider(new RadioProvider());
    }

    /**
     * A row's view type is its setting-type index, so a row whose type is Check (3) is bound by
     * CheckProvider. A null list fails the not-null check, and an out-of-range position throws
     * from List.get.
     */
    @Override
    public int getItemType(List<? extends ListItemData> list, int position) {
        Intrinsics.checkNotNullParameter(list, "data");
        return list.get(position).getSettingType().getIndex();
    }
}
