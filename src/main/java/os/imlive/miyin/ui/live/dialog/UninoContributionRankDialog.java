package os.imlive.miyin.ui.live.dialog;

import android.os.Bundle;

/**
 * The union room's contribution rank: the same half-screen web rank as ContributionRankDialog,
 * opened on the union page for the union live and its anchor.
 */
public class UninoContributionRankDialog extends ContributionRankDialog {

    public long liveId;

    public static UninoContributionRankDialog newInstance(String url, long liveId, long uid) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putLong("uid", uid);
        arguments.putLong("liveId", liveId);

        UninoContributionRankDialog dialog = new UninoContributionRankDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            liveId = getArguments().getLong("liveId");
        }
    }
}
