/*
 * Shows the gym board, a three-column grid of members with the now and day counts and the
 * start–end time, and turns location arrive and leave events into check-in records. initViews
 * registers the fragment with LocationService and MqttService and onDestroyView removes it, while
 * initData asks the presenter for page 0 of the members. The stored FITSTATUS value (0 nothing, 1
 * only a start, 2 both ends) is written by setTimeView and onRecordVBack and read by onArrive,
 * onLeave and onMemberListVBack to decide whether setRecord is called. A returned record stores
 * the new status, publishes a fit message on the gym topic and reloads the list, and a fit message
 * received over MQTT reloads it too.
 */
package com.renvivan.b_main.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renvivan.b_common.base.fragment.BaseFragment;
import com.renvivan.b_common.entity.chat.MqttMessageEntity;
import com.renvivan.b_common.entity.gym.RecordEntity;
import com.renvivan.b_common.loadmore.HeaderAndFooterRecyclerViewAdapter;
import com.renvivan.b_common.loadmore.HeaderSpanSizeLookup;
import com.renvivan.b_common.location.RecordListener;
import com.renvivan.b_common.mqtt.Constants;
import com.renvivan.b_common.mqtt.MqttListener;
import com.renvivan.b_common.service.location.LocationService;
import com.renvivan.b_common.service.mqtt.MqttService;
import com.renvivan.b_common.utils.gps.GpsUtil;
import com.renvivan.b_common.widget.HomeDividerDecoration;
import com.renvivan.b_main.R;
import com.renvivan.b_main.R2;
import com.renvivan.b_main.activity.gym.CoachActivity;
import com.renvivan.b_main.activity.gym.GymClassTableActivity;
import com.renvivan.b_main.activity.gym.RankingActivity;
import com.renvivan.b_main.adapter.gym.GymMemberAdapter;
import com.renvivan.b_main.contract.gym.GymContract;
import com.renvivan.b_main.entity.gym.GymMemberEntity;
import com.renvivan.b_main.entity.gym.GymMemberList;
import com.renvivan.b_main.entity.message.AddressBookEntity;
import com.renvivan.b_main.entity.message.AddressBookList;
import com.renvivan.b_main.presenter.gym.GymPresenter;

public class GymFragment extends BaseFragment implements View.OnClickListener, GymContract.View, RecordListener , MqttListener{

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.gym_class)
    TextView classNameView;
    @BindView(R2.id.gym_coach)
    TextView coachView;
    @BindView(R2.id.gym_week)
    TextView weekView;
    @BindView(R2.id.gym_month)
    TextView monthView;
    @BindView(R2.id.now_view)
    TextView now_view;
    @BindView(R2.id.day_view)
    TextView day_view;
    @BindView(R2.id.time_view)
    TextView time_view;

    private GymMemberAdapter gymMemberAdapter;
    /**
     * One Gson instance serves both building the published message in onRecordVBack and parsing
     * incoming messages in onReceive.
     */
    private Gson gson=new Gson();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gym;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the add calls in initViews, so location and MQTT callbacks stop reaching the
        // fragment once its views are destroyed.
        MqttService.removeMqttListener(this);
        LocationService.removeLocationListener(this);
    }

    @Override
    public void initViews() {
        LocationService.addLocationListener(this);
        MqttService.addMqttListener(this);
        GpsUtil.INSTANCE.openGPSSettings(getActivity());
        gymMemberAdapter = new GymMemberAdapter(getActivity());
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions at or past the member count are extra rows after the members and take
                // all three columns; e.g. with 5 members, position 5 spans 3 while positions 0 to
                // 4 span 1.
                return position >= gymMemberAdapter.getItemCount() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(gymMemberAdapter);
        recyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        // Replaces the lookup set above, so the span sizes in effect come from
        // HeaderSpanSizeLookup built on the wrapping adapter.
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter(), gridLayoutManager.getSpanCount()));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new HomeDividerDecoration(getActivity()));
        // The tapped member is kept in gymMemberEntity before the address book request, because
        // onAddressBookVList reads it when the reply arrives.
        gymMemberAdapter.setOnItemClickListener(entity -> {
            gymMemberEntity=entity;
            getPresenter().getAddressBook(0);
        });
    }

    @Override
    public void initData() {
        getPresenter().getMemberList(0);
    }

    @OnClick({R2.id.gym_class, R2.id.gym_coach, R2.id.gym_week, R2.id.gym_month})
    @Override
    public void onClick(View v) {
        int vid = v.getId();

        // Week and month both open RankingActivity and differ only in the title text passed; an id
        // matching no branch does nothing.
        if (vid == R.id.gym_class) {
//            跳转班级
            GymClassTableActivity.startGymClassTableActivity(getActivity());
        } else if (vid == R.id.gym_coach) {
//            跳转教练
            CoachActivity.startCoachActivity(getActivity());
        } else if (vid == R.id.gym_week) {
//            跳转周榜
            RankingActivity.startRankingActivity(getActivity(), "周榜");
        } else if (vid == R.id.gym_month) {
//            跳转月榜
            RankingActivity.startRankingActivity(getActivity(), "月榜");
        }
    }

    /**
     * Member last tapped in the grid, set by the adapter listener and read in onAddressBookVList;
     * null until the first tap.
     */
    GymMemberEntity gymMemberEntity;



    GymContract.Presenter mPresenter;

    @Override
    public GymContract.Presenter getPresenter() {
        // Created on first call, so every caller shares one GymPresenter; setPresenter below
        // ignores its argument.
        if (mPresenter == null)
            mPresenter = new GymPresenter(this);
        return mPresenter;
    }

    @Override
    public void setPresenter(GymContract.Presenter presenter) {

    }

    /**
     * Last values passed to setTimeView, with null turned into empty text so the equals checks
     * cannot throw.
     */
    private String startTime="";
    private String endTime="";
    /**
     * Shows the start–end range and stores FITSTATUS from which ends are present. E.g. start
     * "08:00" with end null gives "08:00--00:00" and status 1; both empty gives "00:00--00:00" and
     * status 0; an end without a start also gives status 0.
     */
    private void setTimeView(String startTime,String endTime){
        this.startTime=startTime==null?"":startTime;
        this.endTime=endTime==null?"":endTime;
        if(this.startTime.equals("")){
            time_view.setText("00:00--00:00");
            mSharePreferenceUtil.setInt("FITSTATUS",0);//完全没有检测到进退校的状态
        }else if(!this.startTime.equals("")&&this.endTime.equals("")){
            time_view.setText(this.startTime+"--00:00");
            mSharePreferenceUtil.setInt("FITSTATUS",1);//只打上进校状态
        }else{
            time_view.setText(this.startTime+"--"+this.endTime);
            mSharePreferenceUtil.setInt("FITSTATUS",2);//数据完全
        }
    }



    @Override
    public void onMemberListVBack(GymMemberList list) {
        now_view.setText(list.getNow());
        day_view.setText(list.getDay());
        // Must run before the arrived check below, because that check reads the FITSTATUS stored
        // here.
        setTimeView(list.getStartTime(), list.getEndTime());
        gymMemberAdapter.setData(list.getList());
        // arrived is true only after a location arrive event. At status 0 or 2 a new record is
        // requested.
        if(arrived){
            if(mSharePreferenceUtil.getInt("FITSTATUS")==0||mSharePreferenceUtil.getInt("FITSTATUS")==2){
                getPresenter().setRecord();//获取上次校运动定位成功是没有退校，可以签到区域打卡上课
            }
        }
    }

    @Override
    public void onMemberListVFailure() {

    }

    @Override
    public void onMemberListVNoMore() {

    }

    @Override
    public void onNoNetWork() {

    }

    @Override
    public void onAddressBookVList(AddressBookList list) {
        // 2 means the member can be added and 1 means already a friend: an entry with status 1,
        // on either side. A later entry cannot set it back to 2. getToUserId and getUserId are
        // dereferenced, so a null in either throws.
        Integer addType=2;//可加好友
        // The whole list is scanned; an empty list leaves addType at 2.
        for(AddressBookEntity entity:list.getList()){
            if(entity.getToUserId().equals(gymMemberEntity.getUserId())&&entity.getStatus()==1){
                addType=1;//好友
            }else if(entity.getUserId().equals(gymMemberEntity.getUserId())&&entity.getStatus()==1) {
                addType=1;//好友
            }
        }
        // Opens the user screen by route path with the tapped member's id, name, icon and the
        // status 1 or 2 computed above.
        ARouter.getInstance().build("/user/activity")
                .withString("userId", gymMemberEntity.getUserId())
                .withString("userName", gymMemberEntity.getUsername())
                .withString("userIcon", gymMemberEntity.getUserIcon())
                .withInt("status", addType)
                .navigation();
    }

    @Override
    public void onRecordVBack(RecordEntity res) {
        // That exact message means the session was too short, so the stored status is left
        // unchanged and nothing is published or reloaded.
        if(res.getFitStatus().equals("本次健身没有完成，时间不足一个小时")){
            return;
        }
        // Any other status must be numeric text, since Integer.parseInt throws
        // NumberFormatException otherwise; the parsed value becomes the FITSTATUS that onArrive
        // and onLeave read next.
        mSharePreferenceUtil.setInt("FITSTATUS",Integer.parseInt(res.getFitStatus()));
        MqttMessageEntity msg=new MqttMessageEntity();
        msg.setMessage("");
        msg.setType("fit");
        // Published with QoS 0 as a fit message, the type onReceive reacts to, so receivers of
        // this topic reload their member lists.
        MqttService.getMqttConfig().pubMsg(Constants.GYM_TOPIC, gson.toJson(msg),0);//更新所有用户打卡排名
        // Reloads this screen directly as well, which refreshes the time range and FITSTATUS
        // through setTimeView.
        getPresenter().getMemberList(0);

    }




    /**
     * 定位监听
     */
    private boolean arrived = false;//进入区域后的临时状态

    /**
     * The flag set here lasts until onLeave, so a list refresh at status 0 or 2 while in the area
     * requests another record.
     */
    @Override
    public void onArrive() {
        arrived=true;
        // Status 0 (nothing recorded) or 2 (start and end both recorded) means a new start record
        // is due; at status 1 arriving again requests nothing.
        if(mSharePreferenceUtil.getInt("FITSTATUS")==0||mSharePreferenceUtil.getInt("FITSTATUS")==2){
            getPresenter().setRecord();//获取上次校运动定位成功是没有退校，可以签到区域打卡上课
        }
    }

    @Override
    public void onLeave() {
        //用户退校打卡
        arrived=false;
        // Only status 1, a start without an end, sends the leave record; once onRecordVBack stores
        // the new status, a second leave requests nothing.
        if(mSharePreferenceUtil.getInt("FITSTATUS")==1){//进校打卡后，未退校只能退校一次
            getPresenter().setRecord();//退校打卡后
        }
    }


    /**
     * mqtt监听
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onSendSucc() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onReceive(String topic, String message) {
        // Only "fit" reloads the board; other types and malformed JSON are ignored, as on the main screen.
        MqttMessageEntity mqttMsgEntity;
        try {
            mqttMsgEntity = gson.fromJson(message, MqttMessageEntity.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        // The null check covers an empty message, for which Gson returns null, and the
        // constant-first equals handles a missing type.
        if(mqttMsgEntity != null && "fit".equals(mqttMsgEntity.getType())){
            getPresenter().getMemberList(0);//重新获取信息
        }
    }

    @Override
    public void onLost() {

    }
}
