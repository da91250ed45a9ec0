/*
 * Shows a room fight's end ranking as two lists, red team and blue team, each paired with an
 * empty-state group. newInstance puts the RoomFightEndIM into the arguments. onCreate keeps the
 * activity, and onViewCreated calls initViewData. initViewData gives each list its own adapter,
 * filled with that team's members, and shows a team's empty group when its member list is missing
 * or empty. Tapping a row opens the user info screen for that row's uid.
 */
package os.imlive.miyin.ui.live.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import os.imlive.miyin.R;
import os.imlive.miyin.data.im.payload.live.RoomFightEndIM;
import os.imlive.miyin.data.im.payload.live.RoomFightScore;
import os.imlive.miyin.ui.live.adapter.RoomFightRankAdapter;
import os.imlive.miyin.ui.me.info.activity.UserInfoActivity;

/**
 * 房间pk排名页面
 */
public final class RoomFightFightFragment extends Fragment {

    /**
     * The event's delegate gets its value from RoomFightEndIMGetter. The view getters run their
     * getter class on each call, so they find the current view; they return null while getView()
     * is null, so every view use below is null-checked.
     */
    public static final Companion Companion = new Companion();
    /**
     * Kotlin's lazy reads the arguments once, on first use, and caches the result, so later
     * changes to the arguments are not seen.
     */
    public final Lazy roomFightEndIM$delegate = LazyKt.lazy(new RoomFightEndIMGetter());
    /**
     * Captured in onCreate. While it is null, row taps open nothing.
     */
    public FragmentActivity fragmentActivity;

    /** Kotlin callers write RoomFightFightFragment.newInstance(im), as for a companion object. */
    public static RoomFightFightFragment newInstance(RoomFightEndIM roomFightEndIM) {
        // Delegates to the Companion, which builds the fragment and stores the event in its
        // arguments.
        return Companion.newInstance(roomFightEndIM);
    }

    private final Group getGpEmptyBlue() {
        return new GpEmptyBlueGetter().invoke();
    }

    private final Group getGpEmptyRed() {
        return new GpEmptyRedGetter().invoke();
    }

    private final RoomFightEndIM getRoomFightEndIM() {
        // Null when the fragment has no arguments or no event stored under the expected key.
        return (RoomFightEndIM) this.roomFightEndIM$delegate.getValue();
    }

    private final RecyclerView getRvBlue() {
        return new RvBlueGetter().invoke();
    }

    private final RecyclerView getRvRed() {
        return new RvRedGetter().invoke();
    }

    /**
     * Both teams follow the same steps: give the list a vertical layout, attach a fresh adapter,
     * fill it with the team's members, then set the empty group's visibility.
     */
    private final void initViewData() {
        RecyclerView rvRed = getRvRed();
        if (rvRed != null) {
            rvRed.setLayoutManager(new LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false));
        }
        final RoomFightRankAdapter roomFightRankAdapter = new RoomFightRankAdapter(R.layout.item_room_fight_fight);
        RecyclerView rvRed2 = getRvRed();
        if (rvRed2 != null) {
            rvRed2.setAdapter(roomFightRankAdapter);
        }
        // The uid comes from the adapter's item at the tapped position when the tap happens, so it
        // matches the list currently shown.
        roomFightRankAdapter.setOnItemClickListener((baseAdapter, view, position) -> jumpToUserInfoActivity(roomFightRankAdapter.getItem(position).getUid()));
        RoomFightEndIM roomFightEndIM = getRoomFightEndIM();
        // A missing event or a missing red member list falls back to an empty list, so the adapter
        // always gets a non-null list.
        List<RoomFightScore> redMembers = roomFightEndIM == null ? null : roomFightEndIM.getRedTeamFightMembers();
        if (redMembers == null) {
            redMembers = CollectionsKt.emptyList();
        }
        roomFightRankAdapter.setList(redMembers);
        Group gpEmptyRed = getGpEmptyRed();
        if (gpEmptyRed != null) {
            RoomFightEndIM roomFightEndIM2 = getRoomFightEndIM();
            Collection<RoomFightScore> redTeamFightMembers = roomFightEndIM2 == null ? null : roomFightEndIM2.getRedTeamFightMembers();
            // For example, a null or zero-size red list shows gpEmptyRed, while a list of three
            // members hides it.
            gpEmptyRed.setVisibility((redTeamFightMembers == null || redTeamFightMembers.isEmpty()) ? View.VISIBLE : View.GONE);
        }
        RecyclerView rvBlue = getRvBlue();
        if (rvBlue != null) {
            rvBlue.setLayoutManager(new LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false));
        }
        final RoomFightRankAdapter roomFightRankAdapter2 = new RoomFightRankAdapter(R.layout.item_room_fight_fight);
        RecyclerView rvBlue2 = getRvBlue();
        if (rvBlue2 != null) {
            rvBlue2.setAdapter(roomFightRankAdapter2);
        }
        roomFightRankAdapter2.setOnItemClickListener((baseAdapter, view, position) -> jumpToUserInfoActivity(roomFightRankAdapter2.getItem(position).getUid()));
        RoomFightEndIM roomFightEndIM3 = getRoomFightEndIM();
        List<RoomFightScore> blueMembers = roomFightEndIM3 == null ? null : roomFightEndIM3.getBlueTeamFightMembers();
        if (blueMembers == null) {
            blueMembers = CollectionsKt.emptyList();
        }
        roomFightRankAdapter2.setList(blueMembers);
        Group gpEmptyBlue = getGpEmptyBlue();
        // Returning here skips only the blue empty group. Both lists have already been filled by
        // this point.
        if (gpEmptyBlue == null) {
            return;
        }
        RoomFightEndIM roomFightEndIM4 = getRoomFightEndIM();
        Collection<RoomFightScore> blueTeamFightMembers = roomFightEndIM4 != null ? roomFightEndIM4.getBlueTeamFightMembers() : null;
        gpEmptyBlue.setVisibility((blueTeamFightMembers == null || blueTeamFightMembers.isEmpty()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts UserInfoActivity from the activity kept in onCreate and passes the uid as a long
     * extra named "uid".
     */
    private final void jumpToUserInfoActivity(long uid) {
        Activity activity = fragmentActivity;
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, UserInfoActivity.class).putExtra("uid", uid));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        fragmentActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Kotlin's parameter check throws at once if inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_room_fight_fight, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Runs after onCreateView has returned the layout, so getView() is set and the view
        // getters can find the lists.
        initViewData();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The event is stored as a Parcelable under "roomFightEndIM". RoomFightEndIMGetter reads
         * it back under the same key.
         */
        public final RoomFightFightFragment newInstance(RoomFightEndIM roomFightEndIM) {
            RoomFightFightFragment roomFightFightFragment = new RoomFightFightFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("roomFightEndIM", roomFightEndIM);
            roomFightFightFragment.setArguments(bundle);
            return roomFightFightFragment;
        }
    }

    public final class GpEmptyBlueGetter extends Lambda<Group> implements Function0<Group> {

        public GpEmptyBlueGetter() {
            super(0);
        }

        @Override
        public final Group invoke() {
            View view = getView();
            // findViewById runs again on every call, so the group comes from whatever view the
            // fragment holds at that moment.
            return view == null ? null : (Group) view.findViewById(R.id.gpEmptyBlue);
        }
    }

    public final class GpEmptyRedGetter extends Lambda<Group> implements Function0<Group> {

        public GpEmptyRedGetter() {
            super(0);
        }

        @Override
        public final Group invoke() {
            View view = getView();
            return view == null ? null : (Group) view.findViewById(R.id.gpEmptyRed);
        }
    }

    public final class RoomFightEndIMGetter extends Lambda<RoomFightEndIM> implements Function0<RoomFightEndIM> {

        public RoomFightEndIMGetter() {
            super(0);
        }

        @Override
        public final RoomFightEndIM invoke() {
            Bundle arguments = getArguments();
            if (arguments == null) {
                return null;
            }
            // The key must match the one the Companion's newInstance writes, or this returns null
            // and both teams show as empty.
            return (RoomFightEndIM) arguments.getParcelable("roomFightEndIM");
        }
    }

    public final class RvBlueGetter extends Lambda<RecyclerView> implements Function0<RecyclerView> {

        public RvBlueGetter() {
            super(0);
        }

        @Override
        public final RecyclerView invoke() {
            View view = getView();
            return view == null ? null : (RecyclerView) view.findViewById(R.id.rvBlue);
        }
    }

    public final class RvRedGetter extends Lambda<RecyclerView> implements Function0<RecyclerView> {

        public RvRedGetter() {
            super(0);
        }

        @Override
        public final RecyclerView invoke() {
            View view = getView();
            return view == null ? null : (RecyclerView) view.findViewById(R.id.rvRed);
        }
    }
}
