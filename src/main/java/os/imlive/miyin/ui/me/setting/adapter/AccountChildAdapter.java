/*
 * Supplies a multi-type list adapter for account setting rows: each ListItemData row is drawn by
 * one of three registered providers, picked by the index of the row's setting type.
 */
package os.imlive.miyin.ui.me.setting.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.MarginProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.NormalProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.TextProvider;

public final class AccountChildAdapter extends BaseProviderMultiAdapter<ListItemData> {

    public AccountChildAdapter(List<ListItemData> data) {
        super(data);
        addItemProvider(new NormalProvider());
        addItemProvider(new TextProvider());
        addItemProvider(new MarginProvider());
    }

    @Override
    public int getItemType(List data, int position) {
        // The view type is the row's setting-type index, so it must match the item type that one
        // of the registered providers reports.
        return ((ListItemData) data.get(position)).getSettingType().getIndex();
    }
}
