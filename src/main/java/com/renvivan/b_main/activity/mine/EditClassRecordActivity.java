/*
 * Builds and saves a class record for the member whose id arrives as the "userId" extra. Six
 * category tabs each request that category's actions from the lazily created MemberPresenter and
 * store the category in type, and onActionListVBack fills a three-column grid of
 * ClassActionAdapter items. The editor_select view joins the names of the checked items, then
 * sends type, those names, the trimmed note and the user id through setClassRecord while a
 * full-screen dialog is shown. On success the screen closes; on failure or with no network, only
 * the dialog is dismissed.
 */
package com.renvivan.b_main.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.loadmore.HeaderSpanSizeLookup;
import com.renvivan.b_common.utils.ToastUtil;
import com.renvivan.b_common.widget.HomeDividerDecoration;
import com.renvivan.b_common.widget.dialog.FullScreenDialog;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.adapter.mine.ClassActionAdapter;
import com.renvivan.b_main.contract.mine.MemberContract;
import com.renvivan.b_main.entity.gym.CoachList;
import com.renvivan.b_main.entity.mine.ActionEntity;
import com.renvivan.b_main.entity.mine.ActionList;
import com.renvivan.b_main.entity.mine.ClassRecordList;
import com.renvivan.b_main.presenter.mine.MemberPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑上课记录
 */
public class EditClassRecordActivity extends Activity implements MemberContract.View, View.OnClickListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.action_chest)
    TextView action_chest;
    @BindView(R2.id.action_back)
    TextView action_back;
    @BindView(R2.id.action_leg)
    TextView action_leg;
    @BindView(R2.id.action_shoulder)
    TextView action_shoulder;
    @BindView(R2.id.action_hand)
    TextView action_hand;
    @BindView(R2.id.action_abd)
    TextView action_abd;

    MemberContract.Presenter mPresenter;
    ClassActionAdapter classActionAdapter;
    FullScreenDialog fullScreenDialog;

    /**
     * The category sent with a save. It starts as the same string initData requests, the one
     * action_chest is highlighted for, and each tab click overwrites it.
     */
    String type = "胸部";
    /**
     * Collects the names of the checked actions for the save request. It is replaced with an empty
     * buffer whenever a new action list arrives and at each save.
     */
    StringBuffer stringBuffer = new StringBuffer();
    @BindView(R2.id.class_note)
    EditText class_note;

    public static void startEditClassRecordActivity(Context context, String userId) {
        context.startActivity(new Intent(context, EditClassRecordActivity.class).putExtra("userId", userId));
    }

    /**
     * View.setBackground needs API 16, which is why both methods that call it are marked for
     * JELLY_BEAN.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_class_record);
        // Binds the @BindView fields and the @OnClick handler; every view field is null before
        // this line.
        ButterKnife.bind(this);
        // Shown only by a save click, and dismissed by the success, failure and no-network
        // callbacks.
        fullScreenDialog = new FullScreenDialog(this);

        // Marks action_chest as selected at start, matching the first category that initData
        // loads.
        action_chest.setTextColor(getResources().getColor(R.color.gym_menu_select));
        action_chest.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu_select));
        initView();
        initData();
    }

    private void initView() {
        classActionAdapter = new ClassActionAdapter(this);
        // Three actions per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position >= classActionAdapter.getItemCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(classActionAdapter);
        recyclerView.setAdapter(adapter);
        // HeaderSpanSizeLookup works out span sizes from the wrapper adapter and the span count of
        // 3. The adapter must already be set, so that getAdapter returns that wrapper.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new HomeDividerDecoration(this));
    }

    private void initData() {
        // Loads the same category that type starts with, so a save before any tab click sends a
        // matching category.
        getPresenter().getActionList("胸部");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R2.id.showDraw, R2.id.action_chest, R2.id.action_back, R2.id.action_leg, R2.id.action_shoulder, R2.id.action_hand, R2.id.action_abd, R2.id.editor_select})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every tab is first reset to the unselected colour and shape, and the matching branch
        // below re-highlights only the clicked tab, so after a category click exactly that tab is
        // highlighted.
        action_chest.setTextColor(getResources().getColor(R.color.gym_menu));
        action_chest.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu));
        action_back.setTextColor(getResources().getColor(R.color.gym_menu));
        action_back.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu));
        action_leg.setTextColor(getResources().getColor(R.color.gym_menu));
        action_leg.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu));
        action_shoulder.setTextColor(getResources().getColor(R.color.gym_menu));
        action_shoulder.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu));
        action_hand.setTextColor(getResources().getColor(R.color.gym_menu));
        action_hand.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu));
        action_abd.setTextColor(getResources().getColor(R.color.gym_menu));
        action_abd.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu));
        if (id == R.id.showDraw) {
            finish();
        } else if (id == R.id.action_chest) {
            action_chest.setTextColor(getResources().getColor(R.color.gym_menu_select));
            action_chest.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu_select));
            // Each category branch does the same three things with its own tab and string: it
            // highlights the tab, requests that category's actions, and stores the category in
            // type for the save.
            getPresenter().getActionList("胸部");
            type = "胸部";
        } else if (id == R.id.action_back) {
            action_back.setTextColor(getResources().getColor(R.color.gym_menu_select));
            action_back.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu_select));
            getPresenter().getActionList("背部");
            type = "背部";
        } else if (id == R.id.action_leg) {
            action_leg.setTextColor(getResources().getColor(R.color.gym_menu_select));
            action_leg.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu_select));
            getPresenter().getActionList("腿部");
            type = "腿部";
        } else if (id == R.id.action_shoulder) {
            action_shoulder.setTextColor(getResources().getColor(R.color.gym_menu_select));
            action_shoulder.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu_select));
            getPresenter().getActionList("肩部");
            type = "肩部";
        } else if (id == R.id.action_hand) {
            action_hand.setTextColor(getResources().getColor(R.color.gym_menu_select));
            action_hand.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu_select));
            getPresenter().getActionList("手臂");
            type = "手臂";
        } else if (id == R.id.action_abd) {
            action_abd.setTextColor(getResources().getColor(R.color.gym_menu_select));
            action_abd.setBackground(getResources().getDrawable(R.drawable.shape_gym_menu_select));
            getPresenter().getActionList("腹肌");
            type = "腹肌";
        } else if (id == R.id.editor_select) {
            // Started fresh on each save click, so names from an earlier click are not repeated.
            stringBuffer = new StringBuffer();
            // Joins the names of the checked items in the adapter's current data with commas and
            // no spaces. For example, items A, B and C with A and C checked give "A,C".
            for (ActionEntity actionEntity : classActionAdapter.getData()) {
                if (actionEntity.isCheck()) {
                    if (stringBuffer.length() == 0) {
                        stringBuffer.append(actionEntity.getName());
                    } else {
                        stringBuffer.append("," + actionEntity.getName());
                    }
                }
            }
            // With nothing checked, the user is told to pick an action, and neither the dialog nor
            // a request starts.
            if (stringBuffer.length() == 0) {
                ToastUtil.showToast(this, "请选择动作分类");
                return;
            }
            // The dialog is dismissed in onClassRecordVBack, or on failure.
            fullScreenDialog.show();
            // The keys type, action, note and userId form the request given to setClassRecord;
            // note is the trimmed text and may be empty.
            Map<String, Object> map = new HashMap<>();
            map.put("type", type);
            map.put("action", stringBuffer.toString());
            map.put("note", class_note.getText().toString().trim());
            // Null if the screen was started without the extra.
            map.put("userId", getIntent().getStringExtra("userId"));
            getPresenter().setClassRecord(map);
        }
    }

    @Override
    public void setPresenter(MemberContract.Presenter presenter) {

    }

    @Override
    public MemberContract.Presenter getPresenter() {
        // Created on first use; setPresenter ignores its argument, so this is the only presenter
        // the class uses.
        if (mPresenter == null) {
            mPresenter = new MemberPresenter(this);
        }
        return mPresenter;
    }

    @Override
    public void onNoNetWork() {
        // Only the dialog closes, so the screen stays open with its selections for another try.
        fullScreenDialog.dismiss();
    }

    @Override
    public void onMemberVFailure() {
        fullScreenDialog.dismiss();
    }

    @Override
    public void onMemberVNoMore() {

    }

    @Override
    public void onClassRecordVBack(Object data) {
        // Finishing returns to the screen that started this one.
        ToastUtil.showToast(this, "保存成功");
        fullScreenDialog.dismiss();
        finish();
    }

    @Override
    public void onActionListVBack(ActionList actionList) {
        // A new category's list has arrived, so the buffer is cleared as the adapter data is
        // replaced.
        stringBuffer = new StringBuffer();
        classActionAdapter.setData(actionList.getList());
    }

    @Override
    public void onClassRecordListVBack(ClassRecordList classRecordList) {

    }

    @Override
    public void onMemberListVBack(CoachList memberList) {

    }
}
