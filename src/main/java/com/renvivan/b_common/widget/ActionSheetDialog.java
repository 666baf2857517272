/*
 * Bottom action sheet with a fixed cancel button. builder() inflates the layout and creates the
 * dialog, and it must run before setCancelable, setCanceledOnTouchOutside or show, which use what
 * it creates. addSheetItem only queues entries. show() turns the queue into rows in add order, and
 * tapping a row dismisses the sheet and reports that row's index.
 */
package com.renvivan.b_common.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvivan.b_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表，最下面是“取消”。
 * 用法：new ActionSheetDialog(ctx).builder().addSheetItem(...).show()
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    /**
     * Container for the item rows; it is null until builder() runs.
     */
    private LinearLayout itemLayout;
    /**
     * Entries in add order; the list index becomes the which passed to listeners.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Inflated with no parent, so the root's layout params are ignored. The window settings
        // below control size and position instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        itemLayout = view.findViewById(R.id.action_sheet_items);
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.action_sheet_dialog);
        dialog.setContentView(view);
        // 贴底、横向铺满
        Window window = dialog.getWindow();
        // The window is pinned to the bottom of the screen and stretched to full width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Rows are rebuilt from sheetItems on each call, so calling show() again doesn't duplicate
        // them.
        itemLayout.removeAllViews();
        // 50dp row height converted to pixels for the current screen.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < sheetItems.size(); i++) {
            // Copied into finals for the click listener; which is 0 for the first item added.
            final int which = i;
            final SheetItem item = sheetItems.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            // The colour is resolved from the enum's resource at show time.
            textView.setTextColor(ContextCompat.getColor(context, item.color.colorRes));
            textView.setBackgroundResource(R.color.action_sheet_item_bg);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height);
            if (i > 0) {
                params.topMargin = 1;   // 1px 分隔线（露出背景色）
            }
            textView.setLayoutParams(params);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then calls the listener. A null listener only closes the
                    // sheet.
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(which);
                    }
                }
            });
            itemLayout.addView(textView);
        }
        dialog.show();
    }

    /**
     * 选项文字颜色
     */
    public enum SheetItemColor {
        /**
         * Blue is the only constant, and each constant carries a colour resource id.
         */
        Blue(R.color.action_sheet_blue);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    /**
     * which：选项的序号，从 0 开始
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Immutable entry queued by addSheetItem until show() builds its row.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
