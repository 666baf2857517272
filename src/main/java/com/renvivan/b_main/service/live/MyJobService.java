/*
 * Each start command schedules the job again under the same id. Each job run returns right after
 * starting OnePixLiveService, so no job stays open. START_STICKY asks the system to re-create the
 * service after it is killed.
 */
package com.renvivan.b_main.service.live;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 保活任务: started with startService, it schedules a periodic job (every 15 minutes) whose run
 * wakes the app and starts OnePixLiveService again.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {
    /**
     * Because the id is fixed, scheduling again replaces the pending job instead of adding a
     * second one.
     */
    private static final int JOB_ID = 17;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 15 * 60 * 1000 is 900,000 ms, the shortest period the platform allows from Android N.
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(this, MyJobService.class))
                .setPeriodic(15 * 60 * 1000)
                .build();
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(job);
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        OnePixLiveService.toLiveService(this);
        // false means the work is done on return, so no jobFinished call is needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means a stopped run is not rescheduled; the periodic schedule itself remains.
        return false;
    }
}
