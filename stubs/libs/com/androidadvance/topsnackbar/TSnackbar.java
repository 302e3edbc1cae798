// Replacement for TopSnackbar (com.androidadvance.topsnackbar), which no registry serves: a bar
// with a message and an action at the top of the screen that stays until it is dismissed.
package com.androidadvance.topsnackbar;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elraRio.ZeeGwatTV.mobile.R;

/**
 * Builds a dark bar with a message and an optional action, added at the top of the window's
 * content frame by show and removed by dismiss or by an action click; no animation runs.
 */
public final class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView messageView;
    private final TextView actionView;

    private TSnackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.parseColor("#323232"));
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        messageView = new TextView(parent.getContext());
        messageView.setId(R.id.snackbar_text);
        messageView.setText(text);
        messageView.setCompoundDrawablePadding(pad);
        view.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actionView = new TextView(parent.getContext());
        actionView.setVisibility(View.GONE);
        actionView.setPadding(pad, 0, 0, 0);
        view.addView(actionView);
    }

    /** The bar goes into the content frame of the window that holds the given view. */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        // The duration is ignored, unlike TopSnackbar, whose bar hides after its duration; here it
        // stays until dismissed.
        View root = view.getRootView();
        View content = root.findViewById(android.R.id.content);
        return new TSnackbar((ViewGroup) (content != null ? content : root), text);
    }

    public TSnackbar setAction(CharSequence text, final View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    /** Shows the bitmap drawable resId, scaled to sizePx, before the message. */
    public TSnackbar addIcon(int resId, int sizePx) {
        Bitmap bitmap = ((BitmapDrawable) parent.getResources().getDrawable(resId)).getBitmap();
        BitmapDrawable icon = new BitmapDrawable(parent.getResources(),
                Bitmap.createScaledBitmap(bitmap, sizePx, sizePx, true));
        messageView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        return this;
    }

    public View getView() {
        return view;
    }

    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void dismiss() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
