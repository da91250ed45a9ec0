package os.imlive.miyin.ui.me.income.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import os.imlive.miyin.R;
import os.imlive.miyin.vm.UserViewModel;

/**
 * The income pages of one kind of glamour (the "glamourType" extra: 0 live, 1 invite, 2 family):
 * the exchange catalogue and the records. The kind names the page and the account it asks for.
 */
public abstract class GlamourListActivity<T> extends IncomeListActivity<T> {

    public int glamourType;
    public UserViewModel userViewModel;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        glamourType = getIntent().getIntExtra("glamourType", 0);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return getString(glamourType == 0 ? R.string.live_glamour : glamourType == 1 ? R.string.invite_glamour : R.string.family_glamour);
    }

    public String getAccountType() {
        return glamourType == 0 ? "SCORE" : glamourType == 1 ? "INVITESCORE" : "GUILDSCORE";
    }
}
