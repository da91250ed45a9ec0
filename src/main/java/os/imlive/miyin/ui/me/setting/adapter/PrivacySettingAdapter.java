package os.imlive.miyin.ui.me.setting.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

import os.imlive.miyin.ui.live.adapter.voiceSetting.entity.ListItemData;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.CheckProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.ImageProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.MarginProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.NormalProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.RadioProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.TextProvider;
import os.imlive.miyin.ui.live.adapter.voiceSetting.provider.TitleProvider;

public final class PrivacySettingAdapter extends BaseProviderMultiAdapter<ListItemData> {

    public PrivacySettingAdapter(List<ListItemData> data) {
        super(data);
        // Each provider serves one item type. A row whose type index no provider claims cannot be
        // drawn, so every setting type used in the data needs a provider here.
        addItemProvider(new NormalProvider());
        addItemProvider(new ImageProvider());
        addItemProvider(new TextProvider());
        addItemProvider(new CheckProvider());
        addItemProvider(new RadioProvider());
        addItemProvider(new TitleProvider());
        addItemProvider(new MarginProvider());
    }

    @Override
    public int getItemType(List data, int position) {
        // As in the account adapter, the view type is the row's setting-type index.
        return ((ListItemData) data.get(position)).getSettingType().getIndex();
    }
}
