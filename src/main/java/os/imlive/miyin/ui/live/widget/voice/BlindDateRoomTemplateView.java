/*
 * Shows a room-template switcher for a voice room: the view stays hidden until updateUI finds more
 * than one template and an admin user, and a click opens a top dialog that lists the templates in
 * a horizontal row. Choosing a template other than the current room mode stores its type, may ask
 * for confirmation, then requests the change and closes the dialog. The template list, the adapter
 * and dialogLayer are state shared by these callbacks. dialogLayer is cleared on dismiss, so the
 * next click builds a new dialog and reloads the list.
 */
package os.imlive.miyin.ui.live.widget.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.R;
import os.imlive.miyin.data.http.response.BaseResponse;
import os.imlive.miyin.data.model.RoomTemplate;
import os.imlive.miyin.data.repository.AppConfigSharedPreferences;
import os.imlive.miyin.kt.ExtKt;
import os.imlive.miyin.kt.SpanBuilderKt;
import os.imlive.miyin.ui.base.BaseActivity;
import os.imlive.miyin.ui.live.adapter.BlindDateTemplateAdapter;
import os.imlive.miyin.ui.live.manager.LiveVoiceManager;
import os.imlive.miyin.ui.widget.LinearItemDecoration;
import os.imlive.miyin.ui.widget.dialog.CommDialog;
import os.imlive.miyin.util.DensityUtil;
import os.imlive.miyin.vm.RoomViewModel;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

public final class BlindDateRoomTemplateView extends ConstraintLayout {
    /**
     * Dialog currently shown, or null; set in showTemplateSelectDialog and reset to null on
     * pre-dismiss, on an empty template list and after a change request answers.
     */
    public DialogLayer dialogLayer;
    /**
     * Template type picked in the list; changeRoomTemplate sends this value, so it is set before
     * the confirmation step runs.
     */
    public int templateTypeSelected;
    public final Lazy mContext$delegate;
    public final Lazy roomViewModel$delegate;
    public final Lazy blindDateTemplateAdapter$delegate;
    /**
     * Same list object handed to the adapter, so item-click positions index into it directly.
     */
    public List<RoomTemplate> blindDateTemplateList;
    public String templateNameSelected;
    public BlindDateRoomTemplateView(Context context) {
        this(context, null);
    }

    public BlindDateRoomTemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Kotlin default-argument constructor: bits 2 and 4 of the mask select the defaults
    public BlindDateRoomTemplateView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public BlindDateRoomTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The context must be a BaseActivity; the cast waits until the first getMContext call,
        // where any other context type fails with ClassCastException.
        mContext$delegate = LazyKt.lazy(() -> (BaseActivity) context);
        // ViewModel scoped to the activity, so this view shares one RoomViewModel instance with
        // everything else in that activity.
        roomViewModel$delegate = LazyKt.lazy(() -> new ViewModelProvider(getMContext()).get(RoomViewModel.class));

        blindDateTemplateAdapter$delegate = LazyKt.lazy(() -> new BlindDateTemplateAdapter());
        blindDateTemplateList = new ArrayList<>();
        templateNameSelected = "";
        View.inflate(context, R.layout.view_blind_date_room_template, this);
        setOnClickListener((view) -> {
            showTemplateSelectDialog();
        });
        // Hidden until updateUI decides the switcher applies.
        setVisibility(View.GONE);
    }

    private final BaseActivity getMContext() {
        return (BaseActivity) mContext$delegate.getValue();
    }

    private final RoomViewModel getRoomViewModel() {
        return (RoomViewModel) roomViewModel$delegate.getValue();
    }

    private final BlindDateTemplateAdapter getBlindDateTemplateAdapter() {
        return (BlindDateTemplateAdapter) blindDateTemplateAdapter$delegate.getValue();
    }

    private final void initTemplateSelectDialogData() {
        // Empties the list before the request so a reopened dialog never shows earlier entries
        // while loading; a failed response leaves it empty.
        blindDateTemplateList.clear();
        getBlindDateTemplateAdapter().setList(this.blindDateTemplateList);
        getRoomViewModel().templateList(LiveVoiceManager.Companion.getInstance().getUnRoomId())
                .observe(getMContext(), response -> {
                    if (response.succeed()) {
                        Collection data = (Collection) response.getData();
                        // No templates: closes the dialog instead of leaving an empty row open.
                        if (data == null || data.isEmpty()) {
                            Layer dialogLayer = this.dialogLayer;
                            if (dialogLayer != null) {
                                dialogLayer.dismiss();
                            }
                            this.dialogLayer = null;
                        } else {
                            List<RoomTemplate> list = this.blindDateTemplateList;
                            Intrinsics.checkNotNullExpressionValue(response.getData(), "it.data");
                            // Appends to the list cleared above, then refreshes the adapter with
                            // it.
                            list.addAll((Collection) response.getData());
                            getBlindDateTemplateAdapter().setList(this.blindDateTemplateList);
                        }
                    }
                });

    }

    private final void initTemplateSelectDialogView(RecyclerView rvView) {
        // Horizontal row with 10 dp transparent gaps between items.
        rvView.setLayoutManager(new LinearLayoutManager(getMContext(), RecyclerView.HORIZONTAL, false));
        rvView.addItemDecoration(new LinearItemDecoration(getMContext(), RecyclerView.HORIZONTAL, DensityUtil.dp2px(10), SpanBuilderKt.getResColor(R.color.transparent)));
        rvView.setAdapter(getBlindDateTemplateAdapter());
        getBlindDateTemplateAdapter().setOnItemClickListener((adapter, view, position) -> {
            Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
            // Picking the template the room already uses only shows a toast with its name; any
            // other choice records its type and name and moves on to confirmation.
            if (blindDateTemplateList.get(position).getTemplateType() == LiveVoiceManager.Companion.getInstance().getRoomMode()) {
                ExtKt.toast("已处于" + blindDateTemplateList.get(position).getTemplateName());
            } else {
                templateTypeSelected = blindDateTemplateList.get(position).getTemplateType();
                templateNameSelected = blindDateTemplateList.get(position).getTemplateName();
                changeRoomTemplateDialog();
            }
        });
        // Loads data after the adapter is attached, so the row fills in when the response arrives.
        initTemplateSelectDialogData();
    }

    private final void showTemplateSelectDialog() {
        // Builds the dialog only when none exists; the data-bind callback wires the RecyclerView
        // once the layer binds its content view.
        if (dialogLayer == null) {
            DialogLayer layer = AnyLayer.dialog(getContext());
            layer.contentView(R.layout.dialog_blind_date_template);
            layer.gravity(Gravity.TOP);
            layer.swipeDismiss(2);
            dialogLayer = (DialogLayer) layer.addDataBindCallback((boundLayer) -> {
                Intrinsics.checkNotNullParameter(boundLayer, "layer");
                View requireViewById = boundLayer.requireViewById(R.id.rv_template);
                Intrinsics.checkNotNullExpressionValue(requireViewById, "layer.requireViewById(R.id.rv_template)");
                initTemplateSelectDialogView((RecyclerView) requireViewById);
            });
        }
        if (dialogLayer != null) {
            dialogLayer.show();
        }
        if (dialogLayer != null) {
            // Clearing dialogLayer on pre-dismiss makes the next click build a fresh dialog and
            // reload the templates.
            dialogLayer.addOnDismissListener(new Layer.OnDismissListener() {
                @Override
                public void onPreDismiss(Layer layer) {
                    Intrinsics.checkNotNullParameter(layer, "layer");
                    dialogLayer = null;
                }

                @Override
                public void onPostDismiss(Layer layer) {
                    Intrinsics.checkNotNullParameter(layer, "layer");
                }
            });
        }
    }

    public final void updateUI() {
        getRoomViewModel().templateList(LiveVoiceManager.Companion.getInstance().getUnRoomId())
                .observe(getMContext(), response -> {
                    // Visible only if the request succeeded, returned more than one template and
                    // the user is an admin; a single template, a non-admin user or a failed
                    // request each give GONE.
                    this.setVisibility(response.succeed() && (response.getData() != null && ((List) response.getData()).size() > 1 && LiveVoiceManager.Companion.getInstance().isAdmin()) ? View.VISIBLE : View.GONE);
                });
    }

    private final void changeRoomTemplateDialog() {
        // A stored 1 skips the prompt and switches at once; the default -1 or any other value
        // shows the confirmation first.
        int appInfoInt = AppConfigSharedPreferences.getAppInfoInt(getMContext(), AppConfigSharedPreferences.ROOM_TEMPLATE_CHANGE_NOT_SHOW, -1);
        if (appInfoInt != 1) {
            CommDialog commDialog = new CommDialog(getMContext());
            // Confirm closes the prompt and then switches; cancel only closes it. The preference
            // key is passed to the dialog along with its texts.
            commDialog.showDialogComm((view -> {
                Intrinsics.checkNotNullParameter(commDialog, "$commDialog");
                commDialog.dismiss();
                changeRoomTemplate();
            }), ExtKt.getString(R.string.blinddate_room_template_tips), Gravity.CENTER, (view -> {
                Intrinsics.checkNotNullParameter(commDialog, "$commDialog");
                commDialog.dismiss();
            }), ExtKt.getString(R.string.cancel), ExtKt.getString(R.string.blinddate_room_template_continue), ExtKt.getString(R.string.warm_prompt), "", null, AppConfigSharedPreferences.ROOM_TEMPLATE_CHANGE_NOT_SHOW);
        } else {
            changeRoomTemplate();
        }
    }

    private final void changeRoomTemplate() {
        // Sends templateTypeSelected for the current room id.
        getRoomViewModel().templateChange(templateTypeSelected, LiveVoiceManager.Companion.getInstance().getUnRoomId())
                .observe(getMContext(), response -> {
                    // The template dialog closes whatever the outcome; success shows a fixed
                    // toast, failure shows the server's msg.
                    Layer dialogLayer = this.dialogLayer;
                    if (dialogLayer != null) {
                        dialogLayer.dismiss();
                    }
                    this.dialogLayer = null;
                    if (response.succeed()) {
                        ExtKt.toast("已切换房间模板");
                    } else {
                        ExtKt.toast(response.getMsg());
                    }
                });
    }
}
