/*
 * Shows PromoviewDialogs one at a time through a single shared instance. add queues a dialog and
 * calls show, and show polls the next dialog only when none is current. Each shown dialog's
 * dismiss listener clears the current slot and calls show again. For example, adding A then B
 * shows A and leaves B queued, and dismissing A shows B. remove dismisses the current dialog,
 * while onDestroy forgets it and empties the queue.
 */
package os.imlive.miyin.ui.live.dialog;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import os.imlive.miyin.ui.widget.dialog.BaseDialog;

public final class PromoviewDialogQueue {

    /**
     * The dialog now showing, or null. A non-null value stops show from taking another dialog off
     * the queue.
     */
    public PromoviewDialog promoviewDialog;

    public DialogQueue dialogQueue = new DialogQueue();

    public PromoviewDialogQueue() {
    }

    /**
     * These marker constructors only delegate to the no-argument ones.
     */
    public PromoviewDialogQueue(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        /**
         * Single instance created when Holder is first used; Companion.getInstance returns it.
         */
        public static final PromoviewDialogQueue instance = new PromoviewDialogQueue(null);

        public final PromoviewDialogQueue getInstance() {
            return instance;
        }
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PromoviewDialogQueue getInstance() {
            return Holder.INSTANCE.getInstance();
        }
    }

    public final void add(FragmentActivity activity, PromoviewDialog promoviewDialogOffer) {
        // A null dialog is rejected with an exception before anything is queued.
        Intrinsics.checkNotNullParameter(promoviewDialogOffer, "promoviewDialogOffer");
        // When the activity is null, destroyed or finishing, the dialog is dropped rather than
        // queued.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            DialogQueue dialogQueue1 = this.dialogQueue;
            if (dialogQueue1 != null) {
                dialogQueue1.offer(promoviewDialogOffer);
            }
            show(activity);
        }
    }

    private final void show(final FragmentActivity fragmentActivity) {
        if (fragmentActivity != null && !fragmentActivity.isDestroyed() && !fragmentActivity.isFinishing()) {
            final WeakReference activity = new WeakReference(fragmentActivity);
            if (promoviewDialog == null) {
                // poll returns null on an empty queue, which leaves nothing shown.
                promoviewDialog = dialogQueue != null ? dialogQueue.poll() : null;
                if (promoviewDialog != null) {
                    FragmentActivity fragmentActivity1 = (FragmentActivity) activity.get();
                    if (fragmentActivity1 != null) {
                        BaseDialog baseDialog = promoviewDialog;
                        if (baseDialog != null) {
                            baseDialog.show(fragmentActivity1.getSupportFragmentManager(), "PromoviewDialog");
                        }

                        PromoviewDialog promoviewDialog2 = promoviewDialog;
                        if (promoviewDialog2 != null) {
                            // The listener is set after show. On dismiss it frees the slot and
                            // retries with the activity captured here, so the next dialog appears
                            // only if that activity is still alive.
                            promoviewDialog2.setDialogDismissListener(new PromoviewDialog.PromoviewDialogDismissListener() {
                                @Override
                                public void onDismiss() {
                                    promoviewDialog = null;
                                    show(fragmentActivity);
                                }
                            });
                        }

                    }
                }
            }
        }

    }

    public final void remove() {
        BaseDialog baseDialog = promoviewDialog;
        if (baseDialog != null) {
            // Only dismisses the current dialog; pending dialogs stay in the queue.
            baseDialog.dismissWithoutIsShowing();
        }
    }

    public final void onDestroy() {
        // Drops the reference without dismissing the dialog, so a later add shows its dialog
        // immediately.
        promoviewDialog = null;
        DialogQueue dialogQueue1 = dialogQueue;
        if (dialogQueue1 != null) {
            dialogQueue1.clear();
        }
    }

    public final class DialogQueue {

        /**
         * LinkedList gives first-in, first-out order, and poll returns null once it is empty.
         */
        public final Queue<PromoviewDialog> promoviewDialogs = new LinkedList();

        public final void offer(PromoviewDialog dialog) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            promoviewDialogs.offer(dialog);
        }

        public final PromoviewDialog poll() {
            return promoviewDialogs.poll();
        }

        public final void clear() {
            promoviewDialogs.clear();
        }
    }
}
