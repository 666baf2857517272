/*
 * Builds the personal tab: the stored user's name, number and icon, and up to four entry rows
 * whose visibility depends on the user type. initViews sets the rows once from the stored user,
 * while onResume reads the user again each time the tab comes back, fills the header and closes
 * the activity when no user is stored. Taps on the icon, the settings entry and the rows open the
 * matching screens. The fragment is registered with AppBus between onStart and onStop.
 */
package com.renvivan.b_main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvivan.b_common.activity.ClassTableActivity;
import com.renvivan.b_common.base.fragment.BaseFragment;
import com.renvivan.b_common.db.shared.UserShared;
import com.renvivan.b_common.entity.user.UserEntity;
import com.renvivan.b_common.ottoEvent.AppBus;
import com.renvivan.b_common.utils.UIUtils;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.activity.PersonalActivity;
import com.renvivan.b_main.activity.SettingActivity;
import com.renvivan.b_main.activity.mine.FootPointActivity;
import com.renvivan.b_main.activity.mine.MemberActivity;
import com.renvivan.b_main.activity.mine.OrderClassActivity;
import com.renvivan.b_main.contract.PersonalContract;
import com.renvivan.b_main.presenter.PersonalPresenter;

public class MineFragment extends BaseFragment implements View.OnClickListener, PersonalContract.View {
    @BindView(R2.id.roundImageView)
    SimpleDraweeView mUserIcon;

    @BindView(R2.id.userName)
    TextView mUser_name;

    @BindView(R2.id.number)
    TextView numberView;

    @BindView(R2.id.mine_class_table)
    RelativeLayout mine_class_table;
    @BindView(R2.id.mine_foot)
    RelativeLayout mine_foot;
    @BindView(R2.id.mine_order)
    RelativeLayout mine_order;
    @BindView(R2.id.mine_member)
    RelativeLayout mine_member;

    /**
     * Last user read from UserShared; replaced on each onResume, so a later tap sees the newest
     * stored data.
     */
    UserEntity entity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_revise;
    }

    @Override
    public void initViews() {
        entity = UserShared.getInstance().getUserData();
        // With no stored user the entries are left as laid out; onResume then closes the activity.
        if (entity == null) {
            return;
        }
        // Type 0 hides all four rows; types 1 and 3 show footprints and orders; type 2 shows class
        // table and members. Any other value keeps the layout's own visibility, e.g. type 4
        // changes nothing.
        if(entity.getUserType()==0){
            mine_class_table.setVisibility(View.GONE);
            mine_foot.setVisibility(View.GONE);
            mine_order.setVisibility(View.GONE);
            mine_member.setVisibility(View.GONE);
        }else if(entity.getUserType()==1){
            mine_class_table.setVisibility(View.GONE);
            mine_foot.setVisibility(View.VISIBLE);
            mine_order.setVisibility(View.VISIBLE);
            mine_member.setVisibility(View.GONE);
        }else if(entity.getUserType()==2){
            mine_class_table.setVisibility(View.VISIBLE);
            mine_foot.setVisibility(View.GONE);
            mine_order.setVisibility(View.GONE);
            mine_member.setVisibility(View.VISIBLE);
        }else if(entity.getUserType()==3){
            mine_class_table.setVisibility(View.GONE);
            mine_foot.setVisibility(View.VISIBLE);
            mine_order.setVisibility(View.VISIBLE);
            mine_member.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R2.id.roundImageView, R2.id.mine_set, R2.id.mine_foot, R2.id.mine_class_table, R2.id.mine_order,
            R2.id.mine_member})
    @Override
    public void onClick(View v) {
        int vid = v.getId();//对应资源id
        // The tapped view's id picks the screen; mine_set is handled here though it has no bound
        // field. The class table opens for the user id read from UserShared at tap time rather
        // than from entity.
        if (vid == R.id.roundImageView) {
//            跳转个人信息
            PersonalActivity.startPerDataActivity(getActivity());
        } else if (vid == R.id.mine_set) {
//            跳转设置
            SettingActivity.startSettingActivity(getActivity());
        } else if (vid == R.id.mine_class_table) {
//            跳转课表
            ClassTableActivity.startClassTableActivity(getActivity(), UserShared.getInstance().getUserId());
        } else if (vid == R.id.mine_foot) {
//            跳转足迹
            FootPointActivity.startFootPointActivity(getActivity());
        } else if (vid == R.id.mine_order) {
//            跳转已预约课程
            OrderClassActivity.startOrderClassActivity(getActivity());
        } else if (vid == R.id.mine_member) {
//            跳转成员
            MemberActivity.startMemberActivity(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    PersonalContract.Presenter mPresenter;

    @Override
    public PersonalContract.Presenter getPresenter() {
        // Created on first call, so every caller shares one PersonalPresenter; setPresenter below
        // ignores its argument.
        if (mPresenter == null)
            mPresenter = new PersonalPresenter(this);
        return mPresenter;
    }

    @Override
    public void setPresenter(PersonalContract.Presenter presenter) {

    }

    @Override
    public void oPersonalFailure() {

    }

    @Override
    public void oPersonalNoMore() {

    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onPersonal(Object result) {

    }

    @Override
    public void onPersonalInfo(Object info) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on start and unregistered on stop, so AppBus events reach this fragment only
        // while it is started, and registration never happens twice in a row.
        AppBus.getInstance().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again here, so changes stored by the profile screens show when the tab comes back.
        entity = UserShared.getInstance().getUserData();
        if (entity == null) {
            // Closes the host activity when no stored user exists and returns before the header
            // views are touched.
            getActivity().finish();
            return;
        }
        mUser_name.setText(entity.getUsername());
        numberView.setText(entity.getUserNumber());
        UIUtils.loadImage(mUserIcon, entity.getUserIcon());
    }

}
