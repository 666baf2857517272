/*
 * Builds a bottom-anchored, full-width booking dialog that shows a coach's photo and name, a class
 * time, a count and two date strings. When its button is pressed, it hands the time and dates back
 * through onItemClickListener. The constructor stores the context and listener, builds the window
 * in initDialog, then fills the views in initView. That order matters because initView looks up
 * views in the dialog that initDialog creates. Callers then use show and dismiss, which forward to
 * the wrapped Dialog.
 */
package com.renvivan.b_common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.R;
import com.renvivan.b_common.utils.UIUtils;

public class OrderClassDialog {
    private Dialog dialog;
    private Context context;

     TextView class_time_view;
     SimpleDraweeView coach_icon_view;
     TextView class_count_view;
     TextView coach_name_view;
     TextView gym_class_name;
     Button button;

    /**
     * Views are filled once here and no setter is shown to change them later, so showing other
     * data needs a new dialog.
     */
    public OrderClassDialog(Context context,onItemClickListener onItemClickListener,final String coach_url,final String class_date,
                            final String the_date,final String class_time,String remind_count,String coach_name) {
        this.context = context;
        this.onClickListener = onItemClickListener;
        initDialog();
        initView(coach_url,class_date,the_date,class_time,remind_count,coach_name);

    }

//   参数类型回调
    public interface onItemClickListener {
        void onItemClick(String class_time,String class_date,String the_date);
    }

    onItemClickListener onClickListener;

    //初始化
    private void initDialog() {

        // The null guard keeps the window from being built twice; the constructor is the only
        // caller shown.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.time_dialog);

            dialog.setCancelable(true);
            // The title feature has to be requested before setContentView, because Android rejects
            // feature requests once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_order_class);

            Window window = dialog.getWindow();//得到对话框
            window.setGravity(Gravity.BOTTOM);    //底部显示
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of zero leaves the screen behind undimmed, and the width is the
            // display's full pixel width, so the transparent bottom-gravity window spans edge to
            // edge.
            lp.dimAmount = 0f;
            lp.width = metrics.widthPixels;

            window.setAttributes(lp);
        }
    }


    //初始化控件
    private void initView(String coach_url,final String class_date,final String the_date,final String class_time,String remind_count,
                          String coach_name) {

        coach_icon_view = (SimpleDraweeView) dialog.findViewById(R.id.coach_icon);
        class_time_view = (TextView) dialog.findViewById(R.id.class_time);
        class_count_view = (TextView) dialog.findViewById(R.id.class_count);
        coach_name_view = (TextView) dialog.findViewById(R.id.coach_name);
        gym_class_name = (TextView) dialog.findViewById(R.id.gym_class_name);
        button = (Button) dialog.findViewById(R.id.order);

        class_time_view.setText(class_time);
        class_count_view.setText(remind_count);
        coach_name_view.setText(coach_name);
        // Both dates share one view, joined by three spaces; for example "a" and "b" show as "a
        // b".
        gym_class_name.setText(class_date + "   " + the_date);
        UIUtils.loadImage(coach_icon_view,coach_url);
        //        立即预约
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes back the values given at construction, not what the views currently show,
                // in the order time, class_date, the_date.
                onClickListener.onItemClick(class_time,class_date,the_date);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public void initData() {


    }

}
