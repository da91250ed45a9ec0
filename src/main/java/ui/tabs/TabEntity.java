package ui.tabs;

import androidx.annotation.DrawableRes;

/**
 * 自定义TabEntity，只要能够提供TabTitle的实体都可以通过传统方式跟TabLayout联动
 */
public interface TabEntity {

    /**
     * @return 显示的TabTitle
     */
    String getTabTitle();

    /**
     * @return 选中时的图标
     */
    @DrawableRes
    int getSelectedIcon();

    /**
     * @return 未选中时的图标
     */
    @DrawableRes
    int getUnselectedIcon();

}
