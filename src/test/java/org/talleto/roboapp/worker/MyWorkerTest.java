package org.talleto.roboapp.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.talleto.roboapp.SmsService;
import org.talleto.roboapp.classes.ScheduleList;
import org.talleto.roboapp.database.DbSchedule;

/** WorkManager runs MyWorker for a scheduled text, and DbSchedule keeps the rows. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DbSchedule schedule;

    @Before
    public void workManagerRunningAtOnce() {
        // work-testing is not served: WorkManager is set up as it sets it up, with executors that
        // run each task at once and a database that the test thread may use.
        SerialExecutor serial = new SerialExecutor() {
            @Override
            public boolean hasPendingTasks() {
                return false;
            }

            @Override
            public void execute(Runnable task) {
                task.run();
            }
        };
        TaskExecutor atOnce = new TaskExecutor() {
            @Override
            public Executor getMainThreadExecutor() {
                return Runnable::run;
            }

            @Override
            public SerialExecutor getSerialTaskExecutor() {
                return serial;
            }
        };
        Configuration configuration = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, atOnce, true));
        SmsService.install();
        shadowOf(SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
        schedule = new DbSchedule(app);
        schedule.addData("Ravi", "9876543210", "Happy birthday, Ravi!", 1_700_000_000_000L, "u1");
    }

    private WorkInfo.State run() throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MyWorker.class).setInputData(new Data.Builder()
                .putString("mobile", "9876543210").putString("message", "Happy birthday, Ravi!")
                .putString("name", "Ravi").putString("unid", "u1").build()).build();
        WorkManager.getInstance(app).enqueue(request).getResult().get();
        return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState();
    }

    @Test
    public void sendsTheTextAndMarksTheRowSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals(WorkInfo.State.SUCCEEDED, run());
        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("9876543210", sent.getDestinationAddress());
        assertEquals(List.of("Happy birthday, Ravi!"), sent.getParts());
        assertEquals(List.of("u1 Send"), rows());
    }

    @Test
    public void aChosenSimThatIsGoneSendsThroughTheDefault() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(2).buildSubscriptionInfo());
        app.getSharedPreferences("smsPanel", Context.MODE_PRIVATE).edit().putInt("subScriptionId", 1).commit();
        assertEquals(WorkInfo.State.SUCCEEDED, run());
        assertEquals("9876543210", shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(List.of("u1 Send"), rows());
    }

    @Test
    public void withoutPhoneStatePermissionNothingIsSent() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        run();
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams());
        assertEquals(List.of("u1 Pending"), rows());
    }

    @Test
    public void scheduleAddsListsCountsAndDeletes() {
        schedule.addData("Asha", "9123456789", "Shop opens at 10", 1_700_000_100_000L, "u2");
        assertEquals(2, schedule.getData());
        assertEquals(List.of("u1 Pending", "u2 Pending"), rows());
        schedule.deleteContact("u1");
        assertEquals(1, schedule.getData());
        assertEquals(List.of("u2 Pending"), rows());
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ScheduleList row : schedule.listContacts()) {
            rows.add(row.getUnid() + " " + row.getStatus());
        }
        return rows;
    }
}
